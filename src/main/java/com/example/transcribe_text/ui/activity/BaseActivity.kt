package com.example.transcribe_text.ui.activity

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * This runs before onCreate, so the locale is in place before any resources or layouts are
     * loaded.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
             val savedLang = Preferences.initPrefs(newBase).locale
            // If the language has a saved preference, use it; otherwise, fall back to the system's locale
             if (savedLang != null) {
                 // The saved value is treated as a BCP 47 language tag.
                 val locale = Locale.forLanguageTag(savedLang)
                 super.attachBaseContext(ContextUtils.updateLocale(newBase, locale))

            } else {
                // Get the system's current locale (i.e., the language the device is set to)
                val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                // Null when the locale list is empty.
                val systemLocale = locales[0]

                // Use the system's locale if available, otherwise fall back to default locale
                val localeToUse = systemLocale ?: Locale.getDefault()

                super.attachBaseContext(ContextUtils.updateLocale(newBase, localeToUse))
            }
        }
    }
}
