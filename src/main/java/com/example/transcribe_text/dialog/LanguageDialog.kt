/*
 * Shows a non-cancelable, full-width dialog that lists locales from ContextUtils in a
 * RecyclerView. A row click updates the pending language code, and the button passes that code to
 * onLanguageSelected and then dismisses. The saved languagePositionForResult preference both seeds
 * the code and sets the adapter's starting position, so the two agree only while that index lies
 * inside the list.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.adapter.LanguageAdapterResult
import com.example.transcribe_text.databinding.DialogLanguageBinding
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences

class LanguageDialog(
    private val activity: Activity,
    private val onLanguageSelected: (String) -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    private lateinit var binding: DialogLanguageBinding
    /**
     * Starts as the preselected row's code (English when no row is preselected) and is sent
     * unchanged when the button is pressed before any row is clicked; a row click replaces it.
     */
    private var languageCode = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not close the dialog; the button handler is the only
        // place here that dismisses it.
        setCancelable(false)

        binding = DialogLanguageBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )

        val list = ContextUtils.getLocalesListRtL(context.resources).toList()
        // getOrNull keeps the "en" default when the saved index is outside the list, for example
        // index 7 with five locales.
        list.getOrNull(Preferences.getPrefsInstance().languagePositionForResult)?.let { languageCode = it.first }
        val listOfLanguages = listOf("Spanish", "Turkish", "French")

        binding.dialogRecyclerView.layoutManager = LinearLayoutManager(binding.dialogRecyclerView.context)
        binding.dialogRecyclerView.adapter = LanguageAdapterResult(
            activity,
            list,
            object : LanguageAdapterResult.OnLanguageItemClick {
                override fun onLanguageClick(language: String, position: Int) {
                    // Only the code is kept; the position is ignored, and nothing is written back
                    // to preferences here.
                    languageCode = language
                }
            },
            listOfLanguages,
            Preferences.getPrefsInstance().languagePositionForResult
        )

        binding.dialogButton.setOnClickListener {
            onLanguageSelected(languageCode)
            dismiss()
        }
    }

}
