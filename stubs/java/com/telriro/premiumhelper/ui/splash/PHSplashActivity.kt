/*
 * Stand-in for the PremiumHelper SDK's splash screen. It waits for the subclass's own start-up
 * work when it has some, then opens the intro until the intro is complete, else the main screen.
 */
package com.telriro.premiumhelper.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.PremiumHelper

open class PHSplashActivity : AppCompatActivity() {

    protected open val hasCustomInitializationLogic: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasCustomInitializationLogic) onCustomInitializationLogicFinished()
    }

    fun onCustomInitializationLogicFinished() {
        if (isFinishing) return
        val next = if (PremiumHelper.getInstance().isIntroComplete()) PremiumHelper.MAIN_ACTIVITY
        else PremiumHelper.INTRO_ACTIVITY
        startActivity(PremiumHelper.intentFor(this, next))
        finish()
    }
}
