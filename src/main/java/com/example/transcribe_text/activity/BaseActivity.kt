/*
 * Wraps each activity's base context in a locale before it is attached, so every subclass loads
 * resources in one language. The locale comes from the saved preference tag if present, otherwise
 * the first system locale, otherwise the JVM default.
 */
package com.example.transcribe_text.activity

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val preferences = Preferences.initPrefs(newBase)
            val locale = preferences.locale
            if (locale != null) {
                // forLanguageTag parses a tag such as "fr" or "pt-BR" into a Locale.
                val mLocale = Locale.forLanguageTag(locale)
                super.attachBaseContext(ContextUtils.updateLocale(newBase, mLocale))
            } else {
                // Resources.getSystem() reflects the device settings rather than this app's
                // context, so index 0 is the user's top device language.
                val newLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                if (newLocale != null) {
                    super.attachBaseContext(ContextUtils.updateLocale(newBase, newLocale))
                } else {
                    super.attachBaseContext(ContextUtils.updateLocale(newBase, Locale.getDefault()))
                }
            }
        }
    }
}
