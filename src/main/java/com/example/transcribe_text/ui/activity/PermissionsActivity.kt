package com.example.transcribe_text.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.example.transcribe_text.TranscribeApp
import com.example.transcribe_text.databinding.ActivityPermissionsBinding
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.extenisons.setBottomInsets
import com.example.transcribe_text.utils.permissions.PermissionUtils
import com.example.transcribe_text.utils.permissions.getPermissions

class PermissionsActivity : BaseActivity() {

    // Permission handling variables
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Permissions are requested one at a time. The head of this list is the request currently on
     * screen.
     */
    private var pendingPermissions = mutableListOf<String>()
    private var currentPermission = ""

    // Binding variables
    private lateinit var binding: ActivityPermissionsBinding

    // Activity lifecycle method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)

        enableEdgeToEdge()
        setBottomInsets(binding.root)

        setContentView(binding.root)

        // Preferences has to be initialised before the click handlers call getPrefsInstance().
        Preferences.initPrefs(this)

        // Set up permission launcher.
        setPermissionLauncher()

        // Set visibility of conEnableP based on API level
        binding.conEnableP.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Set click listeners for buttons
        binding.btnAllowPer.setOnClickListener {
            onAllowPermission()
        }

        binding.tvNotNowPer.setOnClickListener {
            notNow()
        }
    }

    // Handles the result of a permission request
    private fun handlePermissionResult() {

        if (pendingPermissions.isNotEmpty()) {
            // Drops the permission just answered, then asks for the next one. Once the list is
            // empty, requestNextPermission moves on through notNow().
            pendingPermissions.removeAt(0)
        }
        requestNextPermission() // Request the next permission in the list
    }

    // Navigates to the premium screen when the user declines permissions
    private fun notNow() {

        Preferences.getPrefsInstance().firstTime = false

        val intent = Intent(this, PremiumActivity::class.java)
        // The "fromPer" extra marks that PremiumActivity was opened from this screen.
        intent.putExtra("fromPer", true)
        startActivity(intent)
        finish()
    }

    // Handles the permission allow action
    private fun onAllowPermission() {
        // firstTime is cleared on both the allow and not-now paths, so this screen is not treated
        // as first run again.
        Preferences.getPrefsInstance().firstTime = false
        if (!PermissionUtils.hasPermissions(this, *getPermissions())) {
            pendingPermissions = getPermissions().toMutableList()
            requestNextPermission()
        } else {
            // When every permission is already held, no dialog is shown and the flow goes straight
            // on.
            notNow()
        }
    }

    // Requests the next permission in the list
    private fun requestNextPermission() {

        if (pendingPermissions.isNotEmpty()) {
            currentPermission = pendingPermissions.first()
            requestPermissionLauncher.launch(currentPermission)
        } else {
            notNow()
        }
    }

    // Initializes the activity result launcher for permissions
    private fun setPermissionLauncher() {

        // AndroidX requires the launcher to be registered before the activity reaches STARTED,
        // which is why this runs from onCreate.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {

                val permissionType =
                    currentPermission.substringAfterLast(".") // Extracts the permission type from the permission string
                val blnAllowPermissionsStatus = it

                val EVENT_PERMISSION_TYPE = "permission_type_${permissionType}_status_$blnAllowPermissionsStatus"
                val EVENT_PERMISSION_GRANTED = "permission_granted"

                TranscribeApp.firebaseAnalytic?.sendFBEventAnalyticItemName(EVENT_PERMISSION_GRANTED, EVENT_PERMISSION_TYPE)

                handlePermissionResult() // Handles the permission result
            }
    }
}
