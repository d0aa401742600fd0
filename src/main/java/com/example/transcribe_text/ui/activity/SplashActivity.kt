/*
 * Shows the splash layout and initialises Preferences when the activity is created. It declares a
 * nullable billing connector, still null here, and a RemoteViewModel supplied through Koin's lazy
 * viewModel delegate, which is created only on first access.
 */
package com.example.transcribe_text.ui.activity

import android.os.Bundle
import com.example.transcribe_text.databinding.ActivitySplashBinding
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.billing.IapConnector
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    // Declare lateinit var for binding
    private lateinit var binding: ActivitySplashBinding

    // Billing connector
    private var billingServiceConnector: IapConnector? = null

    // ViewModel
    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Preferences.initPrefs(this)
    }
}
