/*
 * Groups four dialog components, for exit, purchase, rate-us and user info, into one value; as a
 * data class, its equality and copy follow these four fields.
 */
package com.example.transcribe_text.data.remote.model

import com.example.transcribe_text.ui.component.dialog.ExitDialog
import com.example.transcribe_text.ui.component.dialog.PurchaseDialog
import com.example.transcribe_text.ui.component.dialog.RateUsDialog
import com.example.transcribe_text.ui.component.dialog.UserInfoDialog

data class Dialogs(
    val exit : ExitDialog,
    val purchase : PurchaseDialog,
    val rateUs : RateUsDialog,
    val userInfo : UserInfoDialog
)
