/*
 * Drives the home screen, where the user picks an audio or video file, starts a recording, or
 * opens other screens from cards and a side drawer, and where a native ad and a rating sheet are
 * shown. A picked file is resolved to a local path, checked against free-tier limits kept in
 * Preferences, and passed to the audio information screen as the "audioPath" argument; video is
 * first converted to audio with convertMP4ToMP3. The dialogs are built in onViewCreated, and the
 * host activity is captured in onAttach. The rating sheet shares the chosen position between the
 * adapter callback, a LiveData observer and the Rate Us button through feedBackItem and
 * feedBackItemLive.
 */
package com.example.transcribe_text.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.LanguageActivity
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.PremiumActivity
import com.example.transcribe_text.activity.StartingActivity
import com.example.transcribe_text.adapter.OnRateUsItemClickListener
import com.example.transcribe_text.adapter.RateUsAdapter
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.app.TranscribeApp
import com.example.transcribe_text.data.RateUsModel
import com.example.transcribe_text.databinding.FragmentMainBinding
import com.example.transcribe_text.dialog.ExitDialog
import com.example.transcribe_text.dialog.PurchaseDialog
import com.example.transcribe_text.dialog.RateUsDialog
import com.example.transcribe_text.dialog.RecordingDialog
import com.example.transcribe_text.dialog.UserInfoDialog
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.permissionsAud
import com.example.transcribe_text.permissions.permissionsSto
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.FileInformation
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.SettingScreenHelper
import com.example.transcribe_text.utils.convertMP4ToMP3
import com.example.transcribe_text.utils.deleteCache
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.showLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Suppress("UNREACHABLE_CODE")
class MainFragment : BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate),
    OnRateUsItemClickListener {
    /**
     * These dialogs stay null until onViewCreated builds them, so the safe calls made on them
     * before then do nothing.
     */
    private var exitDialog: ExitDialog? = null
    private var rateUsDialog: RateUsDialog? = null
    /**
     * Assigned in onAttach and used as the context for dialogs, intents, ads and the rating sheet,
     * so it must not be read before the fragment is attached.
     */
    lateinit var containerActivity: MainActivity
    private var purchaseDialog: PurchaseDialog? = null
    /**
     * Copy of the purchase flag, refreshed in each onResume; the picker callbacks read Preferences
     * directly instead of this field.
     */
    private var isPurchased: Boolean = false
    var adCounterHome = 0
    private var userInfoDialog: UserInfoDialog? = null
    /**
     * Supplied by Koin's viewModel delegate; its remote config decides whether the home native ad
     * may appear, and it is also handed to each RecordingDialog.
     */
    private val remoteViewModel by viewModel<RemoteViewModel>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host is MainActivity, so this fragment can
        // only live inside that activity.
        containerActivity = context as MainActivity
    }

    private val audioPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // Purchased users skip both the pick counter and the length limit and go straight
                // to the information screen.
                if (Preferences.getPrefsInstance().isPurchased) {
                    // The content Uri is turned into a local path, and the file must exist before
                    // navigating because the next screen opens it by that path.
                    val filePath = FileInformation.uriToFile(requireContext(), uri)
                    val file = File(filePath.toString())
                    if (filePath != null && file.exists()) {
                        val bundle = Bundle()
                        bundle.putString("audioPath", filePath.toString())
                        findNavController().navigate(
                            R.id.idAudioInformationFragment,
                            bundle
                        )
                    } else {
                        loge("No audio file found")
                    }
                } else {

                    // The stored count is read and then incremented before any check, so every
                    // free pick counts, even one that ends in the purchase dialog or a missing
                    // file. With a count starting at 0, picks one and two see 0 and 1 and go on,
                    // while the third sees 2 and gets the purchase dialog.
                    val counterAudio = Preferences.getPrefsInstance().proCounterMood
                    Preferences.getPrefsInstance().proCounterMood = counterAudio + 1
                    if ((counterAudio > 1) as Boolean) {
                        purchaseDialog?.show()
                    } else {

                        val filePath = FileInformation.uriToFile(requireContext(), uri)
                        val file = File(filePath.toString())
                        if (filePath != null && file.exists()) {
                            val info = FileInformation.getAudioInformation(file)
                            val size = info.audioSize
                            val duration = info.audioDuration
                            val audioName = info.audioName
                            val artistName = info.artist
                            val bitRate = info.bitRate

                            // The duration text is split on ":" and read as hours, minutes and
                            // seconds; a part that is not a number counts as 0.
                            val durationMins = duration.split(":")
                            val hours = durationMins[0].toLongOrNull() ?: 0
                            val minutes = durationMins[1].toLongOrNull() ?: 0
                            val seconds = durationMins[2].toLongOrNull() ?: 0
                            // Worked case: "00:12:30" gives 0 + 12*60000 + 30*1000 = 750000 ms.
                            val total =
                                hours * 60 * 60 * 1000 + minutes * 60 * 1000 + seconds * 1000
                            // sec holds the length in minutes, milliseconds over 60000, so 750000
                            // ms gives 12.5.
                            val totalMins = 60 * 1000.toDouble()
                            val sec = total / totalMins
                            val TEN: Double = 10.toDouble()
                            // Free audio longer than ten minutes opens the purchase dialog; 12.5
                            // is refused, while exactly 10.0 still passes because the test is
                            // strictly greater.
                            if ((sec > TEN) as Boolean) {
                                purchaseDialog?.show()
                            } else {
                                val bundle = Bundle()
                                bundle.putString("audioPath", filePath.toString())
                                findNavController().navigate(
                                    R.id.idAudioInformationFragment,
                                    bundle
                                )
                            }
                        } else {
                            loge("No audio file found")
                        }
                    }
                }
            } else {
                loge("No audio is selected")
            }
        }

    private val videoPicker =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // Existence of the resolved file is checked later, inside moveToVid.
                val filePath = FileInformation.uriToFileVideo(requireContext(), uri)
                val file = File(filePath.toString())


                if (Preferences.getPrefsInstance().isPurchased) {
                    moveToVid(file, filePath.toString())
                } else {
                    // As with audio, the count is bumped before the check, so the third free video
                    // pick and every one after it open the purchase dialog.
                    val counterVideo = Preferences.getPrefsInstance().proCounterVid
                    Preferences.getPrefsInstance().proCounterVid = counterVideo + 1
                    if ((counterVideo > 1) as Boolean) {
                        purchaseDialog?.show()
                    } else {
                        moveToVid(file, filePath.toString())
                    }
                }
            } else {
                loge("No video selected")
            }
        }

    /**
     * Converts the picked video to an audio file and opens the audio information screen with it,
     * so both pickers end on the same screen with the same argument key.
     */
    private fun moveToVid(file: File, filePath: String) {
        if (file.exists()) {
            // The conversion is a direct call inside the picker result callback; a null result is
            // treated as a failed conversion and only logged.
            val audioFile =
                convertMP4ToMP3(containerActivity, filePath, "video", "audio")
            if (audioFile != null) {
                showLog(this as Any, "TAG", "Conversion successful: ${audioFile.absolutePath}")
                if (audioFile.exists()) {
                    val bundle = Bundle()
                    // The converted audio path is passed on, not the video, so the next screen
                    // never sees a video file.
                    bundle.putString("audioPath", audioFile.toString())
                    findNavController().navigate(
                        R.id.idAudioInformationFragment,
                        bundle
                    )
                } else {
                    loge("No audio file found")
                }
            } else {
                showLog(this as Any, "TAG", "Conversion failed.")
            }
        } else {
            loge("No video file found")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back handler closes the drawer first if it is open and shows the exit dialog only
        // when the drawer is already closed.
        backPress {
            binding?.apply {
                if (drawerLayout.isDrawerOpen(
                        GravityCompat.START
                    )
                ) drawerLayout.closeDrawer(GravityCompat.START) else exitDialog?.show()
            }
        }
    }

    /**
     * Order matters here: the host's bottom navigation and the ad are set up first, then the
     * dialogs are built, and only after that are the click listeners wired that show them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerActivity.showBottomNav()
        containerActivity.showSelectedHome()
        checkIfAdAllowed()
        // deleteCache runs every time this view is created, before the user can pick a new file
        // here.
        deleteCache(requireContext())

        exitDialog = ExitDialog(requireActivity())
        rateUsDialog = RateUsDialog(requireActivity())
        purchaseDialog = PurchaseDialog(requireActivity())
        // The first callback only dismisses; the second opens the premium screen, closes the
        // drawer and then dismisses the dialog.
        userInfoDialog = UserInfoDialog(
            containerActivity, {
                userInfoDialog?.dismiss()
            }, {

                val i = Intent(containerActivity, PremiumActivity::class.java)
                startActivity(i)
                binding?.drawerLayout?.closeDrawer(GravityCompat.START)
                userInfoDialog?.dismiss()
            }
        )


        // The flag is cleared before the dialog is shown, so the info dialog appears on the first
        // home view only, even if that view is recreated.
        val isFirstTimeUser = Preferences.getPrefsInstance().isFirstTimeUser
        Log.e("TAG", "onViewCreated: " + isFirstTimeUser)
        if (isFirstTimeUser) {
            Preferences.getPrefsInstance().isFirstTimeUser = false
            userInfoDialog?.show()
        }



        // The native ad is hidden while the drawer is open, and on close it is shown again only if
        // the same conditions as checkIfAdAllowed still hold.
        binding?.drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // This method is called while the drawer is sliding
            }

            override fun onDrawerOpened(drawerView: View) {
                hideAdLayout() // Hide the native ad when drawer is opened
            }

            override fun onDrawerClosed(drawerView: View) {
                showAdLayout() // Show the native ad when drawer is closed
            }

            override fun onDrawerStateChanged(newState: Int) {
                // This method is called when the drawer state changes
            }
        })




        binding?.apply {
            // Picking a file, picking a video and opening My Work all need the storage permission
            // set; the action runs only from the granted callback.
            cardViewPickAFile.clickListener {
                PermissionUtils.checkPermission(
                    requireActivity(), permissionsSto,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            audioPicker.launch("audio/*")
                        }
                    }
                )
            }
            // Recording needs the audio permission set. The dialog is kept in TranscribeApp so
            // onResume can rebuild it while a purchase is in progress.
            cardViewStartRecording.clickListener {
                PermissionUtils.checkPermission(
                    requireActivity(),
                    permissionsAud,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            TranscribeApp.recordingDialog =
                                RecordingDialog(containerActivity, remoteViewModel)
                            TranscribeApp.recordingDialog?.show()
                        }
                    }
                )
            }
            cardViewVideo.clickListener {
                PermissionUtils.checkPermission(
                    requireActivity(), permissionsSto,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            videoPicker.launch("video/*")
                        }
                    }
                )
            }
            // Opening the share screen asks for no permission.
            cardShare.clickListener { findNavController().navigate(R.id.idShareDetailsFragment) }
            // The animation opens the same recording dialog as the recording card, under the same
            // permission check.
            lottieAnimationView.clickListener {
                PermissionUtils.checkPermission(
                    requireActivity(), permissionsAud,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            TranscribeApp.recordingDialog =
                                RecordingDialog(containerActivity, remoteViewModel)
                            TranscribeApp.recordingDialog?.show()
                        }
                    }
                )
            }
            cardViewMyWork.clickListener {
                PermissionUtils.checkPermission(
                    requireActivity(), permissionsSto,
                    object : PermissionUtils.OnPermissionListener {
                        override fun onPermissionGranted() {
                            findNavController().navigate(R.id.idMyWorkFragment)
                        }
                    }
                )
            }
            drawer.clickListener { drawerLayout.openDrawer(GravityCompat.START) }
            premiumIcon.clickListener {
                val i = Intent(containerActivity, PremiumActivity::class.java)
                startActivity(i)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            // Most drawer entries come as an image and text pair that do the same thing, and each
            // action closes the drawer afterwards.
            navigation.conPremium.clickListener {
                val i = Intent(containerActivity, PremiumActivity::class.java)
                startActivity(i)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.offerText.clickListener {
                userInfoDialog?.show()
                drawerLayout.closeDrawer(GravityCompat.START)

            }
            navigation.offerImage.clickListener {
                userInfoDialog?.show()
                drawerLayout.closeDrawer(GravityCompat.START)

            }

            rateUs.clickListener {
                showBottomDialogRateUS()
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.languagesImage.clickListener {
                val i = Intent(containerActivity, LanguageActivity::class.java)
                startActivity(i)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.languagesText.clickListener {
                val i = Intent(containerActivity, LanguageActivity::class.java)
                startActivity(i)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.feedbackImage.clickListener {
                findNavController().navigate(R.id.idFeedbackFragment)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.feedbackText.clickListener {
                findNavController().navigate(R.id.idFeedbackFragment)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.shareImage.clickListener {
                SettingScreenHelper.shareApp(requireContext())
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.shareText.clickListener {
                SettingScreenHelper.shareApp(requireContext())
                drawerLayout.closeDrawer(GravityCompat.START)
            }

            navigation.rateImage.clickListener {
                showBottomDialogRateUS()
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.rateText.clickListener {
                showBottomDialogRateUS()
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.moreImage.clickListener {
                SettingScreenHelper.moreApps(requireContext())
                drawerLayout.closeDrawer(GravityCompat.START)
            }


            navigation.moreText.clickListener { }
            navigation.privacyImage.clickListener {
                SettingScreenHelper.privacyPolicy(containerActivity)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            navigation.privacyText.clickListener {
                SettingScreenHelper.privacyPolicy(containerActivity)
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            // The version label joins the string resource, a space and a fixed version literal.
            navigation.versionTextView.text = getString(R.string.app_version) + " " + "1.15"
        }
        // Runs after the listeners are set; it only toggles the privacy settings row.
        showConsentForm()
    }

    /**
     * The privacy settings row is shown or hidden from StartingActivity's static flag, read when
     * the home view is built.
     */
    private fun showConsentForm() {
        // Check if consent button is visible
        Log.e("TAG", "showConsentForm: " + StartingActivity.isShowConsentButton)
        val isConsentVisible = StartingActivity.isShowConsentButton
        if (isConsentVisible) {
            binding?.privacySettingCon?.visibility = View.VISIBLE
        } else {
            binding?.privacySettingCon?.visibility = View.GONE
        }
    }

    /**
     * Shares the same three conditions as checkIfAdAllowed (remote config on, network up, not
     * purchased) but only restores visibility and loads no new ad.
     */
    private fun showAdLayout() {
        val isShow = remoteViewModel.getRemoteConfig(containerActivity).nativeHome.isShow
        if (isShow) {
            if (isInternetAvailable(containerActivity)) {
                if (Preferences.getPrefsInstance().isPurchased.not()) {
                    binding?.adLayout?.root?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides the ad without testing any condition, so the drawer never overlaps a visible ad.
     */
    private fun hideAdLayout() {
        binding?.adLayout?.root?.visibility = View.GONE
    }

    /**
     * Loads the home native ad only when remote config allows it, a network is available and the
     * user has not purchased; if any check fails, the layout is left as it is.
     */
    private fun checkIfAdAllowed() {
        val isShow = remoteViewModel.getRemoteConfig(containerActivity).nativeHome.isShow
        if (isShow) {
            if (isInternetAvailable(containerActivity)) {
                if (Preferences.getPrefsInstance().isPurchased.not()) {
                    showNative()
                }
            }
        }
    }

    private fun dismissExitDialog() {
        // Dismisses only a dialog that exists and is showing, so a dialog left on screen does not
        // outlive this fragment's view.
        if (exitDialog != null && exitDialog!!.isShowing) {
            exitDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissExitDialog()
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume so a purchase made on the premium screen takes effect as soon as
        // the user returns.
        isPurchased = Preferences.getPrefsInstance().isPurchased
        if (isPurchased) {
            // For a purchased user, every premium and offer entry and both lock icons are hidden.
            binding!!.apply {
                premiumIcon.visibility = View.GONE
                imagePickLockIcon.visibility = View.GONE
                videoPickLockIcon.visibility = View.GONE
                navigation.conPremium.visibility = View.GONE
                navigation.offerImage.visibility = View.GONE
                navigation.offerText.visibility = View.GONE
            }
        } else {
            Preferences.getPrefsInstance().proCounterMood
            Preferences.getPrefsInstance().proCounterVid
            // For a free user, only the lock icons are hidden here; the premium entries keep their
            // layout visibility.
            binding?.imagePickLockIcon?.visibility = View.GONE
            binding?.videoPickLockIcon?.visibility = View.GONE
        }

        Log.e("TAG", "onResume pur: " + TranscribeApp.isPurchaseing + " " )

        if (TranscribeApp.isPurchaseing) {
            if (false) {
                TranscribeApp.recordingDialog?.dismiss()
            }
        }

        // Show RecordingDialog if purchase is in progress
        if (TranscribeApp.isPurchaseing) {
            // While TranscribeApp.isPurchaseing is set, each resume builds a fresh recording
            // dialog and stores it in place of the previous reference.
            TranscribeApp.recordingDialog = RecordingDialog(containerActivity, remoteViewModel)
            TranscribeApp.recordingDialog?.show()
        }
    }


    /**
     * Makes the ad layout and its shimmer placeholder visible before loading, then passes both
     * containers, the ad unit string and the small native layout to NativeAdsManager; nothing is
     * done with the callback.
     */
    private fun showNative() {
        binding?.let {
            it.adLayout.root.visibility = View.VISIBLE
            it.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                containerActivity,
                it.adLayout.shimmerContainerSmall,
                getString(R.string.native_home),
                R.layout.native_small,
                it.adLayout.nativeAdFrame,
                callback = { }
            )
        }
    }

    /**
     * Builds the rating bottom sheet from scratch on each call, so every opening gets new views, a
     * new adapter and a new observer.
     */
    private fun showBottomDialogRateUS() {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_rate_us, null)
        val bottomSheetDialog = BottomSheetDialog(containerActivity)
        bottomSheetDialog.setContentView(bottomSheetView)
        val tvRateUs = bottomSheetView.findViewById<TextView>(R.id.tvRateUs)
        val tvNotNow = bottomSheetView.findViewById<TextView>(R.id.tvNotNow)
        val ratingBar = bottomSheetView.findViewById<RecyclerView>(R.id.rv_rating_bar)
        // The parent only exists after setContentView, so this lookup must stay after that call
        // for BottomSheetBehavior.from to work.
        val parentView = bottomSheetView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        // The adapter reports positions 0 to 4 in the order of getRateUsList, and rateUs reads
        // those positions.
        val rateUsList = getRateUsList(containerActivity)
        val rateUsAdapter = RateUsAdapter(containerActivity, rateUsList)
        rateUsAdapter.setOnRateUsItemClickListener(this@MainFragment)
        ratingBar.layoutManager =
            LinearLayoutManager(ratingBar.context, LinearLayoutManager.HORIZONTAL, false)
        ratingBar.adapter = rateUsAdapter
        // The Rate Us button is disabled while feedBackItem equals 4 and enabled for any other
        // position. The observer is tied to the activity's lifecycle, not the dialog's.
        feedBackItemLive.observe(containerActivity) {
            tvRateUs.isEnabled = feedBackItem != 4
        }
        // Removing the observers on dismiss keeps repeated openings from stacking observers on the
        // activity.
        bottomSheetDialog.setOnDismissListener { feedBackItemLive.removeObservers(containerActivity) }
        // Acts on the position stored at the moment of the click, then cancels the sheet, which
        // fires the dismiss listener.
        tvRateUs.setOnClickListener { v ->
            rateUs(v)
            bottomSheetDialog.cancel()
        }
        // Not Now writes 4 to both the field and the LiveData before cancelling.
        tvNotNow.setOnClickListener {
            feedBackItem = 4
            feedBackItemLive.value = feedBackItem
            bottomSheetDialog.cancel()
        }
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Collapsing the sheet resets the choice to 4, which disables the Rate Us button.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    feedBackItem = 4
                    feedBackItemLive.value = feedBackItem
                }
            }

            // Every slide event also resets the choice to 4, so dragging the sheet clears any
            // selection made before.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                feedBackItem = 4
                feedBackItemLive.value = feedBackItem
            }
        })
        // The sheet is expanded before it is shown, so it opens at full height instead of
        // collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetDialog.show()
    }

    private fun getRateUsList(context: Context): ArrayList<RateUsModel> {
        // Order sets the positions: 0 very poor, 1 poor, 2 average, 3 good, 4 excellent. Each item
        // holds an unselected icon, a selected icon and a label.
        return arrayListOf(
            RateUsModel(
                R.drawable.very_poor_unselected, R.drawable.very_poor_selected,
                context.getString(R.string.very_poor)
            ), RateUsModel(
                R.drawable.poor_unselected, R.drawable.poor_selected,
                context.getString(R.string.poor)
            ), RateUsModel(
                R.drawable.average_unselected, R.drawable.average_selected,
                context.getString(R.string.average)
            ), RateUsModel(
                R.drawable.good_unselected, R.drawable.good_selected,
                context.getString(R.string.good)
            ), RateUsModel(
                R.drawable.excellent_unselected, R.drawable.excellent_selected,
                context.getString(R.string.excellent)
            )
        )
    }

    /**
     * Position chosen in the rating sheet; it starts at 4 and is written back to 4 by Not Now, a
     * collapse or a slide.
     */
    private var feedBackItem = 4
    /**
     * Adapter callback; it sets the field and the LiveData together so the observer sees the new
     * position when it reads the field.
     */
    override fun onRateUsItemClicked(position: Int) {
        feedBackItem = position
        feedBackItemLive.value = position
    }

    /**
     * Carries changes only to the observer that enables or disables the Rate Us button; the value
     * itself is read from feedBackItem.
     */
    private var feedBackItemLive: MutableLiveData<Int> = MutableLiveData()
    private fun rateUs(v: View) {
        Log.e("TAG", "rateUs: $feedBackItem")
        // Positions 0 to 2 open the feedback email, and 3 or 4 open the store listing. For
        // example, choosing poor (1) sends feedback, while good (3) goes to the store.
        if (feedBackItem in 0..2) {
            feedback(v)
        } else {
            //rate us
            try {
                // The market scheme opens the store app directly when one is installed.
                val uri = Uri.parse("market://details?id=" + containerActivity.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // When no app handles the market Uri, startActivity throws
                // ActivityNotFoundException and the same listing opens as a web page instead.
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + containerActivity
                        .packageName
                )
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    private fun feedback(v: View) {
        // The send intent carries the recipient from a string resource, a subject built from the
        // app name and an empty body, and a chooser lets the user pick the app that sends it.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/email"
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(containerActivity.getString(R.string.feedback_email))
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback for " + getString(R.string.app_name)
        )
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        startActivity(Intent.createChooser(emailIntent, "Send Feedback:"))
    }

}
