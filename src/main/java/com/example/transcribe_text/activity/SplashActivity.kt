/*
 * Shows the splash layout and initialises Preferences so later getPrefsInstance calls have their
 * store. The remote-config view model is resolved through Koin on first access, and the billing
 * connector starts as null.
 */
package com.example.transcribe_text.activity

import android.os.Bundle
import com.example.transcribe_text.billing.IapConnector
import com.example.transcribe_text.databinding.ActivitySplashBinding
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Preferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * Resolved lazily and scoped to this activity, so it survives configuration changes.
     */
    private val remoteViewModel: RemoteViewModel by viewModel()
    private var billingServiceConnector: IapConnector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Preferences.initPrefs(this)


    }




}
