/*
 * Shows a full-screen dialog that cannot be cancelled, keeps the screen awake and may place a
 * small native ad in its ad slot. onCreate inflates the layout and wires the cross button to the
 * caller's onCancel. It then runs checkIfAdAllowed, which gates showNative on remote config,
 * connectivity and purchase state. showNative reveals the ad container and its shimmer and hands
 * loading over to NativeAdsManager.
 */
package com.example.transcribe_text.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.databinding.DialogReportBinding
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.isInternetAvailable
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportDialog(
    activity: Activity,
    mainActivity: MainActivity,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    private val mainActivityContext: MainActivity = mainActivity

    private var binding: DialogReportBinding? = null

    /**
     * Resolved lazily through Koin against MainActivity, so the view model is scoped to the
     * activity rather than to the dialog.
     */
    private val remoteViewModel: RemoteViewModel by mainActivity.viewModel()

    // Shows the native ad only when remote config enables it, the device is online and the user has not purchased
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(mainActivityContext).nativeProcessDialog.isShow
            && isInternetAvailable(mainActivityContext)
            && !Preferences.getPrefsInstance().isPurchased
        ) {
            showNative()
        }
    }

    private fun showNative() {
        binding?.apply {
            // The ad root and its shimmer placeholder are made visible before loading starts, so
            // the placeholder is on screen while the request runs. The trailing callback is empty,
            // so nothing here reacts to the load result.
            adLayout.root.visibility = View.VISIBLE
            adLayout.shimmerContainerSmall.visibility = View.VISIBLE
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
        binding = DialogReportBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }

        window?.apply {
            // Keeps the display from sleeping while this dialog's window is shown.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Because the dialog cannot be cancelled, this cross is its only close path, and onCancel
        // runs before dismiss.
        binding!!.cross.setOnClickListener {
            onCancel()
            dismiss()
        }

        // Called after binding is assigned, because showNative works through binding and would do
        // nothing while it is null.
        checkIfAdAllowed()
    }

}
