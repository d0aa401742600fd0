/*
 * Shows a full-screen dialog that cannot be cancelled, keeps the screen on and may host a small
 * native ad. onCreate sets up the window and binding, then checkIfAdAllowed reads the remote
 * config through a Koin view model scoped to the given MainActivity. It calls showNative only when
 * that placement is enabled, the device is online and the user has not purchased. The cross button
 * is the only way out: it runs onCancel and then dismisses the dialog.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.databinding.DialogSummaryBinding
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.Preferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class SummaryDialog(
    activity: Activity,
    mainActivity: MainActivity,
    private val onCancel: () -> Unit,


) : Dialog(activity) {
    private var binding: DialogSummaryBinding? = null
    private val mainActivityContext: MainActivity = mainActivity
    /**
     * This is a lazy delegate, so the view model is looked up in MainActivity's scope only on
     * first access, which happens in checkIfAdAllowed during onCreate.
     */
    private val remoteViewModel: RemoteViewModel by mainActivity.viewModel<RemoteViewModel>()

    private fun checkIfAdAllowed() {
        // All three conditions must hold. If any one fails, the ad views keep whatever visibility
        // the layout gives them.
        if (remoteViewModel.getRemoteConfig(mainActivityContext).nativeProcessDialog.isShow() &&
            isInternetAvailable(mainActivityContext) &&
            !Preferences.prefsInstance.isPurchased()
        ) {
            showNative()
        }
    }

    private fun showNative() {
        binding?.apply {
            adLayout.root.visibility = View.VISIBLE
            adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            // The optional argument before the callback keeps its default value
            NativeAdsManager.loadAndShowNativeAd(
                mainActivityContext,
                adLayout.shimmerContainerSmall,
                mainActivityContext.getString(R.string.nativeProcessDialog),
                R.layout.native_small,
                adLayout.nativeAdFrame
            ) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        binding = DialogSummaryBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        checkIfAdAllowed()
        // The !! cannot fail here, because binding was assigned a few lines above.
        binding!!.cross.setOnClickListener {
                onCancel()
                dismiss()

        }




    }
}
