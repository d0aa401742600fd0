/*
 * Holds shared UI helpers and app-wide mutable values in one singleton. The extension functions
 * wrap clicks in SafeClickListener, look up colors, pick a flag image from a language name and
 * turn a String into an Editable. Each has a @JvmName twin taking the receiver as a plain
 * argument, for callers that cannot use extension syntax. getLanguageData builds the list of
 * languages offered to the user.
 */
package com.example.transcribe_text.utils

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.model.LanguageData

object Constraints {
    /**
     * Nullable, starts as an empty string, and is shared process-wide, so readers see whatever was
     * last written.
     */
    var transcribedRepo: String? = ""
    var transcribedSum: String? = ""
    var nativeAdColor: String = "#2D9EA6"

    /***** Safe Click option ****/
    fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
        // The click callback only runs when SafeClickListener invokes this lambda; the view never
        // calls onSafeClick directly.
        val safeClickListener = SafeClickListener {
            onSafeClick(it)
        }
        setOnClickListener(safeClickListener)
    }

    infix fun Context.getColorCompat(colorResId: Int): Int =
        ContextCompat.getColor(this, colorResId)

    /**
     * The extension compiles to the same JVM signature getColorCompat(Context, int), so the
     * renamed JVM name avoids a clash.
     */
    @JvmName("getColorCompatOf")
    fun getColorCompat(context: Context, colorResId: Int): Int = context.getColorCompat(colorResId)

    fun ImageView.setImage(flagName: String) {
        // Matching is exact and case-sensitive; any name not listed leaves the current image
        // unchanged.
        when (flagName) {
            "English" -> this.setImageResource(R.drawable.english)
            "Bengali" -> this.setImageResource(R.drawable.bengali)
            "Arabic" -> this.setImageResource(R.drawable.arabic)
            "French" -> this.setImageResource(R.drawable.french)
            "German" -> this.setImageResource(R.drawable.german)
            "Hindi" -> this.setImageResource(R.drawable.hindi)
            "Spanish" -> this.setImageResource(R.drawable.spanish)
            "Indonesian" -> this.setImageResource(R.drawable.indonesia)
            "Portuguese" -> this.setImageResource(R.drawable.portuguese)
            "Korean" -> this.setImageResource(R.drawable.korean)
            "Russian" -> this.setImageResource(R.drawable.russian)
            "Ukrainian" -> this.setImageResource(R.drawable.ukraine)
            "Filipino" -> this.setImageResource(R.drawable.flilpino)
            "Turkish" -> this.setImageResource(R.drawable.turkish)
            "Uzbek" -> this.setImageResource(R.drawable.uzbekistan)
            "Urdu" -> this.setImageResource(R.drawable.urdu)
            "Japanese" -> this.setImageResource(R.drawable.japan)
            "Thai" -> this.setImageResource(R.drawable.thai)
        }
    }

    @JvmName("setImageOf")
    fun setImage(imageView: ImageView, flagName: String) = imageView.setImage(flagName)

    fun String.toEditable(): Editable {
        // Builds a new Editable holding a copy of the text on every call.
        return Editable.Factory.getInstance().newEditable(this)
    }

    @JvmName("toEditableOf")
    fun toEditable(text: String): Editable = text.toEditable()

    /**
     * Returns a new ten-entry list per call, each holding flag drawable, display name, native name
     * and language code, so callers may change it freely.
     */
    fun getLanguageData(): ArrayList<LanguageData> {
        val spk = arrayListOf<LanguageData>()
        spk.run {
            // English repeats its code where the other entries hold a native-script name.
            add(LanguageData(R.drawable.english, "English", "en", "en"))
            add(LanguageData(R.drawable.bengali, "Bengali", "বাংলা", "bn"))
            add(LanguageData(R.drawable.arabic, "Arabic", "عربي", "ar"))
            add(LanguageData(R.drawable.turkish, "Turkish", "Türkçe", "tr"))
            add(LanguageData(R.drawable.german, "Germany", "Deutsch", "de"))
            add(LanguageData(R.drawable.french, "French", "Français", "fr"))
            add(LanguageData(R.drawable.hindi, "Hindi", "हिन्दी", "hi"))
            add(LanguageData(R.drawable.indonesia, "Indonesian", "Bahasa Indonesia", "id"))
            add(LanguageData(R.drawable.spanish, "Spanish", "Español", "es"))
            add(LanguageData(R.drawable.korean, "Korean", "한국어", "ko"))
        }
        return spk
    }

}
