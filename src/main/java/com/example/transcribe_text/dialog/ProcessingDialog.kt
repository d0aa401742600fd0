/*
 * Full-screen, non-cancelable wait screen that keeps the display on, cycles through waiting
 * messages on a repeating timer, and may show a native ad. Ad eligibility comes from remote config
 * read through a RemoteViewModel resolved against MainActivity. The cross button calls onCancel
 * and then dismiss, and the dismiss override clears the handler so the self-reposting message
 * runnable stops.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.databinding.DialogProcessingBinding
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.Preferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProcessingDialog(
    activity: Activity, private val mainActivityContext: MainActivity, private val onCancel: () -> Unit
) : Dialog(activity) {

    private lateinit var binding: DialogProcessingBinding
    /**
     * Koin resolves the view model lazily from MainActivity's scope, so it is shared with that
     * activity rather than owned by the dialog.
     */
    private val remoteViewModel: RemoteViewModel by mainActivityContext.viewModel()
    private var currentMessageIndex = 0
    /**
     * Bound to the Looper of the thread that constructs the dialog, so every posted update runs on
     * that thread.
     */
    private val handler = Handler()

    private fun checkIfAdAllowed() {
        val remote = remoteViewModel.getRemoteConfig(mainActivityContext)
        // All three must hold: the remote flag is on, the network is available, and the user has
        // not purchased.
        if (remote.nativeProcessDialog.isShow && isInternetAvailable(mainActivityContext) && !Preferences.getPrefsInstance().isPurchased) {
            showNative()
        }
    }

    private fun showNative() {
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE

        // The shimmer stays visible while loading, and the empty trailing lambda ignores the load
        // result.
        NativeAdsManager.loadAndShowNativeAd(
            mainActivityContext,
            binding.adLayout.shimmerContainerSmall,
            mainActivityContext.getString(R.string.nativeProcessDialog),
            R.layout.native_small,
            binding.adLayout.nativeAdFrame
        ) { }
    }

    private val textResourceIds = arrayOf(
        R.string.please_wait_your,
        R.string.please_wait_be_patient_1,
        R.string.please_wait_be_patient_2,
        R.string.please_wait_be_patient_3,
        R.string.please_wait_be_patient_4
    )


    /**
     * Shows the current message and then advances with wraparound, so with five ids the index runs
     * 0 to 4 and back to 0.
     */
    private fun updateText() {
        binding.textViewDetail.text = mainActivityContext.resources.getString(
            textResourceIds[currentMessageIndex]
        )
        currentMessageIndex++
        if (currentMessageIndex >= textResourceIds.size) {
            currentMessageIndex = 0
        }
    }

    override fun dismiss() {
        // Cancel pending text updates
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)

        binding = DialogProcessingBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )

        binding.ivCross.setOnClickListener {
            onCancel()
            dismiss()
        }

        binding.textViewDetail.text = mainActivityContext.resources.getString(
            R.string.please_wait_your
        )

        checkIfAdAllowed()

        // This shows please_wait_your again (index 0) and moves the index to 1, so the first timed
        // update shows please_wait_be_patient_1.
        updateText()

        // Each message stays for one minute, so a full five-message cycle takes five minutes.
        val delay = 60000L

        handler.postDelayed(object : Runnable {
            override fun run() {
                updateText()
                // Reposting itself makes the update repeat until dismiss clears the handler.
                handler.postDelayed(this, delay)
            }
        }, delay)

    }

}
