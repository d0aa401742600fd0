/*
 * Shows a splash screen that hides the start button for six seconds, then swaps the loading text
 * for it. Tapping the button leads to the main screen only when the privacy checkbox is ticked and
 * the permission check succeeds.
 */
package com.example.transcribe_text.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.databinding.FragmentSplashBinding
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.invisible
import com.example.transcribe_text.extenisons.toast
import com.example.transcribe_text.extenisons.visible
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.permissions

class SplashFragment : BaseFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When binding is null, none of the setup below runs.
        binding?.let { binding ->
            binding.startButton.invisible()
            // Posted to the main looper so the view changes run on the UI thread once the 6000 ms
            // delay has passed.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.startButton.visible()
                binding.textViewLoading.invisible()
            }, 6000)

            binding.startButton.clickListener {
                // When the checkbox is unticked, the flow stops with a toast and no permission
                // check is made.
                if (binding.checkButton.isChecked) {
                    PermissionUtils.checkPermission(
                        requireActivity(), permissions,
                        object : PermissionUtils.OnPermissionListener {
                            override fun onPermissionSuccess() {
                                // Navigation happens only through this success callback, so the
                                // main screen is reached only after the permission check succeeds.
                                findNavController().navigate(R.id.idMainFragment)
                            }
                        }
                    )
                } else {
                    toast("First check privacy policy")
                }
            }
        }
    }
}
