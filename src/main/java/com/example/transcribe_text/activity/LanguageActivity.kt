/*
 * Lets the user pick an app language and, once confirmed, saves it and moves on. onCreate reads
 * the locale map and the saved position to preselect a code, and each list tap replaces that code
 * through the adapter callback. onLanguageSelected stores the code as the locale and opens the
 * permission, premium or main screen depending on first-run state and the audio permission. Both
 * back paths write back the position read at start and close after a 100 ms delay; on first run,
 * system back ends the whole process.
 */
package com.example.transcribe_text.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.R
import com.example.transcribe_text.adapter.LanguageAdapter
import com.example.transcribe_text.databinding.ActivityLanguageBinding
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

class LanguageActivity : BaseActivity() {
    /**
     * DataBindingUtil.setContentView inflates the layout and sets it as content on first access,
     * which happens in onCreate.
     */
    private val binding: ActivityLanguageBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_language)
    }
    /**
     * Position read from preferences in onCreate; both back paths write it back before closing.
     */
    private var previousLanguagePosition = 0
    /**
     * Starts as "en", is replaced in onCreate from the saved position and on every list tap, and
     * is what onLanguageSelected stores as the locale.
     */
    private var languageCode: String = "en"
    /**
     * Handler for the back image, reached through the layout binding; unlike system back on first
     * run, it only finishes this screen.
     */
    fun onBackPressed(view: View) {
        Preferences.prefsInstance.languagePosition = previousLanguagePosition
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 100)
    }

    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Exposes this activity to the layout so its expressions can call the public View-taking
        // methods here.
        binding.languageActivity = this
        previousLanguagePosition = Preferences.prefsInstance.languagePosition
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.app_color)
        // On first run the back image is hidden, leaving system back, which exits the app, as the
        // only way out.
        if (Preferences.prefsInstance.isFirstTime) {
            binding.imgBackL.visibility = View.GONE
        }
        val listLanguage = ContextUtils.getLocalesList(resources)
        // elementAt follows the map's key order, so a saved position of 2 with keys [en, fr, de]
        // gives "de"; a position at or beyond the key count throws IndexOutOfBoundsException.
        languageCode = listLanguage.keys.elementAt(Preferences.prefsInstance.languagePosition)
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter =
            LanguageAdapter(listLanguage) { position: Int -> languageCode = listLanguage.keys.elementAt(position) }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Created with enabled = true, so it takes over system back for as long as this activity is
     * alive.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Preferences.prefsInstance.languagePosition = previousLanguagePosition
            // On first run there is no earlier screen, so finishAffinity closes the task and
            // exitProcess stops the process.
            if (Preferences.prefsInstance.isFirstTime) {
                Handler(Looper.getMainLooper()).postDelayed({
                    finishAffinity()
                    exitProcess(0)
                }, 100)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 100)
            }
        }
    }

    fun onLanguageSelected(view: View) {
        // Saved before starting the next activity so its BaseActivity.attachBaseContext reads the
        // new locale.
        Preferences.prefsInstance.locale = languageCode
        if (Preferences.prefsInstance.isFirstTime) {
            if (!PermissionUtils.hasPermissions(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                val intent = Intent(this, PermissionsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

            } else {
                val intent = Intent(this, PremiumActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("fromLan", true)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("fromLan", true)
            startActivity(intent)
        }
    }
}
