/*
 * Hosts the navigation graph and drives it from a bottom navigation bar. onCreate asks for
 * notification permission on first creation, connects the bar to the NavController and swaps in a
 * listener that routes taps through navigateToFragment, which skips repeat taps and locks the menu
 * for 400 ms. If StartingActivity marked a file shared from another app, the file is resolved to a
 * path and opened in the audio information screen. The companion object keeps process-wide values
 * that outlive this activity instance.
 */
package com.example.transcribe_text.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityMainBinding
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.permissionsNotification
import com.example.transcribe_text.utils.FileInformation
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File

class MainActivity : BaseActivity() {

    /**
     * Static for the process: values survive activity recreation such as rotation but are reset
     * when the process dies.
     */
    companion object {
        var isDuringRecording: Boolean = false
        var transcribeResult: String = ""
        var elapsedSecondsSave: Int = 0
        var elapsedMinutesSave: Int = 0
        var receivedString: String = ""
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomNavigationView: BottomNavigationView
    lateinit var navController: NavController

    /**
     * Only on API 33 and above, where posting notifications needs a runtime grant; the success
     * callback is empty, so a grant changes nothing here.
     */
    private fun checkNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           PermissionUtils.checkPermissionNotification(this, permissionsNotification,object :
                PermissionUtils.OnPermissionListener {
                override fun onPermissionSuccess() {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null state means first creation, so the permission prompt is not repeated after
        // rotation.
        if (savedInstanceState == null) {
            checkNotification()
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Setup BottomNavigationView with NavController
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        // setupWithNavController installs its own item listener; the listener set below replaces
        // it, so taps go through navigateToFragment instead.
        bottomNavigationView.setupWithNavController(navController)
        bottomNavigationView.selectedItemId = R.id.idMainFragment

        // Handle BottomNavigationView item selection
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val currentDestinationId = navController.currentDestination?.id
            // Returning true marks the tapped item as selected; false for unknown ids leaves the
            // selection unchanged.
            when (menuItem.itemId) {
                R.id.action_home -> {
                    navigateToFragment(R.id.idMainFragment)
                    true
                }

                R.id.action_recording -> {
                    navigateToFragment(R.id.idRecordingsFragment)
                    true
                }

                R.id.action_setting -> {
                    navigateToFragment(R.id.idSettingFragment)
                    true
                }

                else -> false
            }
        }

        // Read the "from" extra of the launching intent
        receivedString = intent?.getStringExtra("from").toString()

        // Open the audio information screen for a file received from another app
        if (StartingActivity.isReceivedFromOtherApp == true) {
            // The URI is force-unwrapped on the next line, so a shared-file flag set without a URI
            // throws here.
            grantUriPermission(this.packageName, StartingActivity.uriR, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val filePath = FileInformation.uriToFile(this, StartingActivity.uriR!!)
            // If uriToFile returns null, toString() yields the literal "null", a file that does
            // not exist, so the check below logs instead of navigating.
            val file = File(filePath.toString())

            if (filePath != null && file.exists()) {
                // The path is passed to the destination as its "audioPath" argument.
                val bundle = bundleOf("audioPath" to filePath.toString())
                navController.navigate(R.id.idAudioInformationFragment, bundle)
            } else {
                loge("No audio file found")
            }
        }
    }

    // Controls the bottom navigation visibility
    fun hideBottomNav() {
        // Before onCreate assigns binding this does nothing, instead of throwing
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized) {
            binding.bottomNavigationView.visibility = View.GONE
        }
    }

    fun showBottomNav() {
        if (::binding.isInitialized) {
            binding.bottomNavigationView.visibility = View.VISIBLE
        }
    }

    // Function to navigate to a fragment only if we're not already on it
    private fun navigateToFragment(destinationFragmentId: Int) {
        // Navigating only when the destination differs avoids stacking the same fragment twice;
        // all items are then disabled for 400 ms, so a second tap on Recordings within that time
        // is ignored.
        val currentDestination = navController.currentDestination

        if (currentDestination == null || currentDestination.id != destinationFragmentId) {
            navController.navigate(destinationFragmentId)

            val menu: Menu = binding.bottomNavigationView.menu
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                menuItem.isEnabled = false
            }
            // Re-reads the menu after 400 ms and enables every item again, whatever its state was
            // before.
            Handler(Looper.getMainLooper()).postDelayed({
                val menu: Menu = binding.bottomNavigationView.menu
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    menuItem.isEnabled = true
                }
            }, 400)
        }
    }

    /**
     * Setting selectedItemId runs the selection listener, so this and the two methods below both
     * highlight the tab and navigate unless already there; bottomNavigationView has no init guard,
     * so a call before onCreate throws.
     */
    fun showSelectedHome() {
        bottomNavigationView.selectedItemId = R.id.action_home
    }

    fun showSelectedRecording() {
        bottomNavigationView.selectedItemId = R.id.action_recording
    }

    fun showSelectedSetting() {
        bottomNavigationView.selectedItemId = R.id.action_setting
    }
}
