/*
 * Hosts the app's navigation host and a custom bottom bar: taps on home, record and history move
 * to fragment destinations, and the bar's icons and label colors are repainted to mark the chosen
 * one. On creation the layout is drawn edge to edge, and two spacer views are sized to the system
 * bar insets. When StartingActivity flags audio shared from another app, that URI is copied to a
 * local file once the activity has started, and the file is opened in the audio information
 * screen. Recording has two gates: RecordTranscribeLimit first, then the microphone permission.
 */
package com.example.transcribe_text.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityMainBinding
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.RecordTranscribeLimit
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.permissions.permissionsAud
import com.example.transcribe_text.utils.Preferences
import com.telriro.ads.fullscreen.interstitial.NoAutoInterstitialActivity
import kotlinx.coroutines.launch
import java.io.File

class MainActivity : BaseActivity(), NoAutoInterstitialActivity {
    /**
     * Companion fields are static, so they outlive any single instance and are shared across the
     * whole process.
     */
    companion object {
        var elapsedMinutesSave = 0
        var elapsedSecondsSave = 0
        var receivedString: String = ""
        var isDuringRecording: Boolean = false

    }

    private lateinit var navController: NavController
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Defaults to the settings destination. It is written to the saved state, and
     * checkSavedInstances navigates to it after a dark mode change.
     */
    private var selectedFragmentIndex: Int = R.id.idSettingFragment
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent, so a recreate driven by
        // the "fromLan" extra sees it too.
        setIntent(intent)

        val isFromUi = intent.getBooleanExtra("fromLan", false)
        // recreate rebuilds the activity and all its views.
        if (isFromUi) recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        applyWindowInsets(binding)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        initializeBottomNavClickListeners(binding)

        // A missing extra becomes the text "null", not an empty string, because toString is called
        // on a nullable String.
        receivedString = intent.getStringExtra("from").toString()
        if (StartingActivity.isReceivedFromOtherApp == true) {
            // Grants read access on the shared URI to this app's own package, so the file copy
            // below can open the URI.
            grantUriPermission(packageName, StartingActivity.uriR, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Copy the shared audio into a local file and open it for transcription
            lifecycleScope.launch {
                // The home screen empties the cache when its view is made; the copy is made after it.
                lifecycle.withStarted { }
                // If uriR is null, file stays null and the else branch logs instead of navigating.
                val file = StartingActivity.uriR?.let {
                    FileInformation.uriToFile(this@MainActivity, it)
                }

                // When file is null, f points at the path "null"; the null check on the next line
                // keeps that case from navigating.
                val f = File(file.toString())

                if (file != null && f.exists()) {
                    val bundle = Bundle().apply {
                        putString("audioPath", file.toString())
                    }
                    // The audio information screen gets the copied file's path under the key
                    // "audioPath".
                    navController.navigate(R.id.idAudioInformationFragment, bundle)
                } else {
                    loge("No audio file found")
                }
            }
        }
        checkSavedInstances(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedFragmentIndex", selectedFragmentIndex)
    }


    private fun checkSavedInstances(savedInstanceState: Bundle?) {
        // Runs only on a fresh creation with the dark mode flag set. The flag is cleared first, so
        // the reset happens once; showSelectedSetting leaves home and history unhighlighted.
        if (savedInstanceState == null && Preferences.prefsInstance.isDarModeApplied()) {
            Preferences.prefsInstance.setDarModeApplied(false)
            showSelectedSetting()
            navigateToFragment(selectedFragmentIndex)
        }
    }

    private fun initializeBottomNavClickListeners(binding: ActivityMainBinding) {

        binding.bottomNavigationView.homeView.clickListener {
            showSelectedHome()
            navigateToFragment(R.id.idMainFragment)
        }

        binding.bottomNavigationView.recordView.clickListener {
            // navigateToRecorder runs only from the callback passed to RecordTranscribeLimit,
            // under the key "ai_transcription_recorder".
            RecordTranscribeLimit.handleRecordTranscribeAccess(
                this,
                "ai_transcription_recorder"
            ) {
                navigateToRecorder()
            }
        }

        binding.bottomNavigationView.historyView.clickListener {
            showSelectedHistory()
            navigateToFragment(R.id.idRecordingsFragment)
        }
    }

    private fun navigateToRecorder() {
        PhUtils.requestPermissions( this@MainActivity, listOf(permissionsAud)) { granted, _, _ ->
            if (granted) {
                showSelectedRecording()
                navigateToFragment(R.id.recordOptionFragment)
            }
        }
    }

    private fun navigateToFragment(destinationFragmentId: Int) {
        val currentDestination = navController.currentDestination
        // navigate pushes a new back stack entry each time. Without this check, tapping history
        // twice would stack two copies of the recordings screen; the null case covers a controller
        // with no destination yet.
        if (currentDestination == null || currentDestination.id != destinationFragmentId) {
            navController.navigate(destinationFragmentId)
        }
    }

    /**
     * Fills the home icon and colors its label, and resets record and history. The record item has
     * no label color set here.
     */
    fun showSelectedHome() {
        binding.bottomNavigationView.apply {
            icRecordNav.setImageResource(R.drawable.ic_custom_mic)
            icHomeNav.setImageResource(R.drawable.ic_custom_home_filled)
            icHistoryNav.setImageResource(R.drawable.ic_custom_history)

            tvHome.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color.bottom_nav_sel)
            )
            tvHistory.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color._9096AC)
            )
        }
    }

    /**
     * Shows no item as selected; used when the settings destination is shown.
     */
    fun showSelectedSetting() {
        binding.bottomNavigationView.apply {
            icRecordNav.setImageResource(R.drawable.ic_custom_mic)
            icHomeNav.setImageResource(R.drawable.ic_custom_home)
            icHistoryNav.setImageResource(R.drawable.ic_custom_history)

            tvHistory.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color._9096AC)
            )
            tvHome.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color._9096AC)
            )
        }
    }

    fun showSelectedHistory() {
        binding.bottomNavigationView.apply {
            icRecordNav.setImageResource(R.drawable.ic_custom_mic)
            icHomeNav.setImageResource(R.drawable.ic_custom_home)
            icHistoryNav.setImageResource(R.drawable.ic_custom_history_filled)

            tvHistory.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color.bottom_nav_sel)
            )
            tvHome.setTextColor(
                ContextCompat.getColor(this@MainActivity, R.color._9096AC)
            )
        }
    }

    /**
     * Changes only icons, so the home and history label colors stay as they were.
     */
    private fun showSelectedRecording() {
        binding.bottomNavigationView.apply {
            icHomeNav.setImageResource(R.drawable.ic_custom_home)
            icRecordNav.setImageResource(R.drawable.ic_custom_mic_filled)
            icHistoryNav.setImageResource(R.drawable.ic_custom_history)
        }
    }


    fun showBottomNav() {
        binding.bottomNavigationView.root.visibility = View.VISIBLE
        // Asks the inset listener to run again after the bar's visibility changes.
        ViewCompat.requestApplyInsets(binding.root)
    }

    fun hideBottomNav() {
        binding.bottomNavigationView.root.visibility = View.GONE
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun applyWindowInsets(binding: ActivityMainBinding) {
        // Each inset pass sizes the top spacer to the status bar and the bottom spacer to the
        // navigation bar. For example, insets of 24 top and 48 bottom give heights of 24 and 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.statusBarInset.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = systemBarsInsets.top
            }

            binding.navigationBarInset.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = systemBarsInsets.bottom
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
        // Requests the first inset pass, so the spacers get their sizes without waiting for a
        // later layout change.
        ViewCompat.requestApplyInsets(binding.root)
    }
}
