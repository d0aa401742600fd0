/*
 * Stand-in for the permissions SDK's request, through Android's own permission API: a headless
 * fragment asks for what is not granted yet and reports the answer.
 */
package com.telriro.permissions

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class AskPermissions(private val activity: AppCompatActivity) {

    fun requestPermissions(permissions: List<String>, callback: PermissionResultCallback) {
        val missing = permissions.filterNot { PermissionUtils.hasPermission(activity, it) }
        if (missing.isEmpty()) {
            callback.onResult(true, emptyList(), emptyList())
            return
        }
        val fragment = RequestFragment().also { it.request(missing, callback) }
        activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        private var permissions: List<String> = emptyList()
        private var callback: PermissionResultCallback? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = permissions.filter { result[it] != true }
            val permanentlyDenied = denied.filterNot { shouldShowRequestPermissionRationale(it) }
            callback?.onResult(denied.isEmpty(), denied, permanentlyDenied)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        fun request(permissions: List<String>, callback: PermissionResultCallback) {
            this.permissions = permissions
            this.callback = callback
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else launcher.launch(permissions.toTypedArray())
        }

        companion object {
            const val TAG = "ask_permissions"
        }
    }
}
