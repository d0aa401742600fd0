/*
 * A language picker that lists locales from ContextUtils in a RecyclerView and reports the chosen
 * code through onLanguageSelected. Tapping a row only records the code and its position. The
 * confirm button moves the adapter's highlight to that code, calls the callback if a row was
 * tapped, and then always closes. The close button exits without a callback.
 */
package com.example.transcribe_text.ui.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.databinding.DialogLanguageBinding
import com.example.transcribe_text.ui.adapter.LanguageAdapterResult
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.clickListener

class LanguageDialog(
    private val activity: Activity,
    private val selectedLanguageCode: String? = null,
    private val onLanguageSelected: (String) -> Unit,
    private val onCancel: (() -> Unit)? = null
) : Dialog(activity) {

    private lateinit var binding: DialogLanguageBinding
    /**
     * This holds the last tapped code. It stays null until a row is tapped, and the initial
     * selectedLanguageCode is never copied into it.
     */
    private var languageCode: String? = null
    private var mLanguageAdapterResult: LanguageAdapterResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this@LanguageDialog.setCancelable(false)

        binding = DialogLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val locales = ContextUtils.getLocalesListRtL(context.resources).toList()
        // These codes are passed to the adapter as its last argument, apart from the full locale
        // list.
        val commonLanguages = listOf("es", "tr", "fr")

        binding.dialogRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            mLanguageAdapterResult = LanguageAdapterResult(activity, locales, object : LanguageAdapterResult.OnLanguageItemClick {
                override fun onLanguageClick(languageCode: String, position: Int) {
                    this@LanguageDialog.languageCode = languageCode
                    // The position is saved to preferences at once on each tap, even if the dialog
                    // is later closed with btnClose.
                    Preferences.prefsInstance.languagePositionForResult = position
                }
            },commonLanguages)
            adapter = mLanguageAdapterResult
        }


        // This must follow adapter creation, because updateLanguage writes to
        // mLanguageAdapterResult and silently does nothing while it is null.
        updateLanguage(selectedLanguageCode)

        binding.dialogButton.setOnClickListener {
            updateLanguage(languageCode)
            // Confirming without tapping a row leaves languageCode null, so the dialog closes
            // without a callback.
            languageCode?.let { onLanguageSelected.invoke(it) }
            dismiss()
        }

        binding.btnClose.clickListener {
            dismiss()
        }
    }

    /**
     * This looks up the locale's index with ContextUtils and sets it as the adapter's
     * selectedPosition. A null code leaves the selection unchanged.
     */
    private fun updateLanguage(languageCode: String?) {
        languageCode?.let {
            val position = ContextUtils.getLocalePosition(it, context.resources)
            mLanguageAdapterResult?.selectedPosition = position
        }
    }
}
