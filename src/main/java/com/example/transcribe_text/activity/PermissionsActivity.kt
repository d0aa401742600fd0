/*
 * Runs a permissions prompt screen whose two buttons both clear the first-time flag in Preferences
 * before leaving. "Allow" hands the shared `permissions` set to PermissionUtils and opens
 * MainActivity only from its success callback. "Not now" routes purchased users to MainActivity
 * and others to PremiumActivity with a "fromPer" extra. Preferences must be initialised before the
 * purchase flag is read in onCreate.
 */
package com.example.transcribe_text.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.ActivityPermissionsBinding
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.permissions
import com.example.transcribe_text.utils.Preferences

class PermissionsActivity : BaseActivity() {
    private lateinit var binding: ActivityPermissionsBinding
    /**
     * Read once in onCreate, so a purchase made while this screen is open does not change where
     * notNow routes.
     */
    private var isPurchased = false
    private var previousLanguagePosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before any getPrefsInstance call, including the read of isPurchased below and
        // those in the click handlers.
        Preferences.initPrefs(this)


        // Clearing the translucent flag and adding the bar-background flag are needed for
        // statusBarColor to be applied.
        with(window) {
            clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS))
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@PermissionsActivity,R.color.app_color)
        }

        isPurchased = Preferences.getPrefsInstance().isPurchased
        // Shown only on API 33 and above and hidden on older releases.
        binding.conEnableP.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) View.VISIBLE else
                View.GONE

        binding.btnAllowPer.setOnClickListener {
            onAllowPermission(it)

        }

        binding.tvNotNowPer.setOnClickListener {
            notNow(it)
        }
    }

    private fun notNow(it: View) {
        // Cleared before navigating, and the finish calls on both branches remove this screen from
        // the back stack.
        Preferences.getPrefsInstance().isFirstTime = false
        if (isPurchased) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, PremiumActivity::class.java)
            intent.putExtra("fromPer", true)
            startActivity(intent)
            finish()
        }

    }

    private fun onAllowPermission(it: View) {
        // Cleared before the request, so it stays false even if permission is refused and this
        // screen remains open.
        Preferences.getPrefsInstance().isFirstTime = false
        PermissionUtils.checkPermission(this, permissions, object :
            PermissionUtils.OnPermissionListener {
            override fun onPermissionSuccess() {
                startActivity(Intent(this@PermissionsActivity, MainActivity::class.java))
                finish()
            }

        })
    }

}
