/*
 * Lets the user pick the app language from ContextUtils.getLocalesList, with the stored choice
 * shown in a separate header row. Adapter clicks only change languageCode in memory and uncheck
 * the header. onLanguageSelected saves the locale, applies it, and opens MainActivity or
 * onboarding depending on intro state. Both back paths restore the languagePosition captured in
 * onCreate and then close after a 100 ms post.
 */
package com.example.transcribe_text.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityLanguageBinding
import com.example.transcribe_text.ui.activity.onBoard.OnBoardActivityNew
import com.example.transcribe_text.ui.adapter.LanguageAdapter
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.applyEdgeToEdgeInsets
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity

class LanguageActivity : BaseActivity(), NoAutoInterstitialActivity {

    private lateinit var binding: ActivityLanguageBinding
    private lateinit var mLanguageAdapter: LanguageAdapter
    /**
     * Snapshot of the stored languagePosition taken in onCreate, written back by both back
     * handlers.
     */
    private var previousLanguagePosition = 0
    /**
     * Pending selection. onCreate replaces the "en" default with the key at the stored position.
     */
    private var languageCode: String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language)

        applyEdgeToEdgeInsets(binding.root, binding.constraintLayout2)

        // Must follow setContentView because it writes into binding.currentLanguageItem.
        selectCurrentLanguage()

        // bind activity to layout
        binding.languageActivity = this
        previousLanguagePosition = Preferences.prefsInstance.languagePosition


        // With the back arrow hidden, first-run users can leave only by confirming a language or
        // by system back.
        if (!PhUtils.isIntroComplete()) {
            binding.imgBackL.isVisible = false
        }

        val languageList = ContextUtils.getLocalesList(resources)
        // Keys are the locale codes. elementAt assumes getLocalesList returns the same order on
        // every call, and it throws if the stored position is past the end.
        languageCode = languageList.keys.elementAt(Preferences.prefsInstance.languagePosition)

        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        // The callback receives the clicked row index; for example, position 2 selects the third
        // key. Unchecking the header marks that the stored language is no longer the pending
        // choice.
        mLanguageAdapter = LanguageAdapter(languageList) { position ->
            languageCode = languageList.keys.elementAt(position)
            binding.currentLanguageItem.checkBox.isChecked = false
        }
        binding.rvLanguages.adapter = mLanguageAdapter

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    private fun selectCurrentLanguage() {
        // The stored language, shown as LanguageAdapter binds a row, checked.
        val current = ContextUtils.getLocalesList(resources).values.elementAt(Preferences.prefsInstance.languagePosition)
        binding.currentLanguageItem.tvLanguage.text = current.name
        binding.currentLanguageItem.tvLanguageDesc.text = current.symbol
        binding.currentLanguageItem.checkBox.isChecked = true
    }

    fun onLanguageSelected(view: View) {
        val languageList = ContextUtils.getLocalesList(resources)
        val languageCode = languageList.keys.elementAt(Preferences.prefsInstance.languagePosition)
        // Saves this.languageCode, which BaseActivity.attachBaseContext reads for later
        // activities, then applies it to the running app.
        Preferences.prefsInstance.locale = this.languageCode
        ContextUtils.applyAppLocale(this.languageCode)

        // check intro is complete
        if (PhUtils.isIntroComplete()) {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity already in the stack
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("fromLan", true)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, OnBoardActivityNew::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Toolbar back, bound from the layout. Unlike system back before intro completion, this only
     * finishes this activity.
     */
    fun onBackPressed(view: View) {
        Preferences.prefsInstance.languagePosition = previousLanguagePosition
        Handler(Looper.getMainLooper()).postDelayed({ this.finish() }, 100)
    }


    /**
     * Enabled from creation, so it overrides default back handling. Before intro completion,
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Preferences.prefsInstance.languagePosition = previousLanguagePosition
            if (!PhUtils.isIntroComplete()) {
                Handler(Looper.getMainLooper()).postDelayed({ finishAffinity() }, 100)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
            }
        }
    }

}
