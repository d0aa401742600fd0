/*
 * Shows a finished transcription with its translated text, playback of the recorded audio, and
 * actions to copy, share, edit, save, and request a report or summary from a remote service.
 * onViewCreated builds every dialog, wires the buttons, starts the translation and prepares the
 * MediaPlayer from the outputFilePath argument, and updateSeekBar then refreshes the playback
 * display every second through the handler. Report and summary results are cached in
 * Constraints.transcribedRepo and Constraints.transcribedSum, so later taps reopen the cached text
 * without a request until onCreate or a committed edit clears them. Once an edit is committed, the
 * edited text is used instead of the original for translation, report and summary. Back navigation
 * goes straight to the main fragment only when isAlreadySaved is true, and otherwise shows the
 * save alert.
 */
package com.example.transcribe_text.fragments

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.activity.MainActivity
import com.example.transcribe_text.activity.StartingActivity
import com.example.transcribe_text.ads.displayTimeBasedOrOddInterstitial
import com.example.transcribe_text.ads.NativeAdsManager
import com.example.transcribe_text.api.ApiResponceNew
import com.example.transcribe_text.api.ApiResponceReport
import com.example.transcribe_text.api.GenerateReportRequest
import com.example.transcribe_text.api.RetrofitClientPronunciationTranslation
import com.example.transcribe_text.databinding.FragmentTranscribeResultBinding
import com.example.transcribe_text.dialog.FileNameDialog
import com.example.transcribe_text.dialog.LanguageDialog
import com.example.transcribe_text.dialog.ReportDialog
import com.example.transcribe_text.dialog.SaveAlertDialog
import com.example.transcribe_text.dialog.SummaryDialog
import com.example.transcribe_text.extenisons.clickListener
import com.example.transcribe_text.extenisons.loge
import com.example.transcribe_text.permissions.PermissionUtils
import com.example.transcribe_text.permissions.getPermissionsSto
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import com.example.transcribe_text.utils.Constraints
import com.example.transcribe_text.utils.copyToClipboard
import com.example.transcribe_text.utils.isInternetAvailable
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.Translation
import com.example.transcribe_text.utils.shareText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranscribeResultFragment : BaseFragment<FragmentTranscribeResultBinding>(FragmentTranscribeResultBinding::inflate) {

    /**
     * Set in onAttach from the host context, so it must not be read before attach; it is the
     * context for the dialogs, ads, translation and remote config lookups.
     */
    internal lateinit var  mainActivityContext: MainActivity
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Kept in step with the play button icon; onPlayPauseButtonClick flips it, and onPause and the
     * completion listener clear it.
     */
    private var isPlaying = false
    private var outputFilePath: String? = null
    /**
     * Filled from the "transcribedText" argument in onViewCreated unless an edit has already been
     * committed.
     */
    private var transcribedText: String? = ""
    private var languageDialog: LanguageDialog? = null
    internal var fileNameDialog: FileNameDialog? = null
    private var saveFileAlert: SaveAlertDialog? = null
    /**
     * Built without a Looper, so it posts to the looper of the thread that creates the fragment;
     * updateSeekBar uses it to repeat itself every second.
     */
    private val handler = Handler()
    private var reportDialog: ReportDialog? = null
    private var summaryDialog: SummaryDialog? = null
    /**
     * True while textViewResult is editable; the edit button reads it to choose between entering
     * edit mode and committing through setEdit1.
     */
    private var isEditMode: Boolean = false
    private lateinit var translation: Translation
    /**
     * Snapshot of textViewResult taken by setEdit1; read instead of transcribedText once
     * isTextEdited is true.
     */
    private var editedText = ""
    /**
     * Becomes true on the first committed edit and nothing in this class sets it back, so every
     * later report, summary and language change uses editedText.
     */
    private var isTextEdited: Boolean = false
    /**
     * Incremented before each interstitial attempt that follows a successful report or summary,
     * and passed to displayTimeBasedOrOddInterstitial.
     */
    var adCounterRes = 0
    /**
     * Read by both back paths: when true they navigate to the main fragment without asking to
     * save. This class never assigns it.
     */
    internal var isAlreadySaved: Boolean = false
    /**
     * Both back paths set it to true before navigating or showing the save alert; this class never
     * reads it.
     */
    internal var isFromBackSave = false

    /**
     * Kept so the report dialog's cancel callback and the language dialog's second callback can
     * cancel a report request still in flight.
     */
    private var callRepo: Call<ApiResponceReport>? = null
    /**
     * Kept so the summary dialog's cancel callback can cancel a summary request still in flight.
     */
    private var call: Call<ApiResponceNew>? = null

    internal val remoteViewModel: RemoteViewModel by viewModel()


    /**
     * Sends the current text to the report endpoint asynchronously and dismisses the progress
     * dialog on every outcome. A successful non-null body is formatted inside the interstitial
     * helper's callback, cached in Constraints.transcribedRepo, and opened in the result view
     * fragment with isReport true. On an HTTP error, the cleaned error body itself is cached and
     * shown as the report.
     */
    private fun callRetrofitReport() {
        val getDataService= RetrofitClientPronunciationTranslation.imageProcessingService
        val payload= GenerateReportRequest(if (isTextEdited) editedText else transcribedText.toString())
        callRepo=getDataService.generateReport(payload)
        callRepo?.enqueue(object :Callback<ApiResponceReport>{
            override fun onResponse(
                call: Call<ApiResponceReport>,
                response: Response<ApiResponceReport>
            ) {
                if (response.isSuccessful) {
                    dismissDialog()
                    loge("Accuracy: Response success."+response.body().toString())
                    val repo = response.body()
                    if (repo!=null){

                        // The counter is raised before the ad decision, so the first successful
                        // report or summary passes 1; the lambda below runs only when the helper
                        // invokes it.
                        adCounterRes++
                        displayTimeBasedOrOddInterstitial(
                            mainActivityContext,
                            remoteViewModel.getRemoteConfig(mainActivityContext).timeBasedAds.isShow(),
                            adCounterRes
                        ){
                            var text=""
                            val bundle = Bundle()

                            if (repo != null) {
                                val stringBuilder = StringBuilder()

                                // Replacing with ignoreCase true removes every occurrence, so this
                                // section loses all '-' and '*' characters before trimming. For
                                // example, "- Good listener *" becomes "Good listener".
                                stringBuilder.append("1. Strengths and weaknesses of participants:\n  ${repo.reportParticipant.replace("-","",true).replace("*","",true).trim()}\n\n\n")


                                    // The involvement section removes only dashes; asterisks stay
                                    // in the text.
                                    stringBuilder.append("2. Involvement score of participants:\n  ${repo.reportInvolvement.replace("-","",true).trim()}\n\n")
                                stringBuilder.append("Participants Identification:\n ${repo.reportParticipantName.replace("-","",true).trim()}\n\n\n")

                                text = stringBuilder.toString()

                            }
                            // This cache lets the report button skip the network on later taps
                            // until onCreate or setEdit1 clears it.
                            Constraints.transcribedRepo=text
                            bundle.putString("resultText",text)
                            bundle.putBoolean("isReport",true)

                            // The result view fragment receives the text and its kind through the
                            // "resultText" and "isReport" keys.
                            findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                        }
                    } else {
                         loge("Accuracy: Response success.null")
                     }
                } else {
                    dismissDialog()
                    // The body is read only once here, through string(), and the same text is then
                    // both logged and shown.
                    response.errorBody()?.string()?.let {
                        loge("Accuracy: Response error body $it")

             // Removes braces and double quotes, then any case-insensitive "report:" or "summary:"
             // label. For example, {"report":"Too short"} becomes report:Too short, and then Too
             // short.
             val cleanedData = it.replace("[{}]".toRegex(), "").replace("\"", "")
                        val  data =cleanedData.replace("(?i)(report:|summary:)".toRegex(), "").trim()
                        // The cleaned error text is cached like a real report, so later taps show
                        // it again without a new request.
                        Constraints.transcribedRepo=data
                        val bundle = Bundle()
                        bundle.putString("resultText",data)
                        bundle.putBoolean("isReport",true)
                        findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)

                    } ?: run { loge("Accuracy: Response error body is null.") }
                    loge("accuracy: response message ${response.message()}")
                }
            }

            // Network failures and cancellation from the report dialog both end here; nothing is
            // cached, so the next tap sends the request again.
            override fun onFailure(call: Call<ApiResponceReport>, t: Throwable) {
                dismissDialog()
                loge("failed due to: ${t.message}")
            }
        })
    }

    /**
     * Follows the same flow as callRetrofitReport against the summary endpoint, caching into
     * Constraints.transcribedSum and navigating with isReport false.
     */
    private fun callRetrofitSummary() {
        val getDataService= RetrofitClientPronunciationTranslation.imageProcessingService
        val payload= GenerateReportRequest(if (isTextEdited) editedText else transcribedText.toString())
        call=getDataService.generateSummary(payload)
        call?.enqueue(object :Callback<ApiResponceNew>{
            override fun onResponse(
                call: Call<ApiResponceNew>,
                response: Response<ApiResponceNew>
            ) {
                if (response.isSuccessful) {
                    dismissDialog()
                    loge("Accuracy: Response success."+response.body().toString())
                    val repo = response.body()
                    if (repo!=null){

                        adCounterRes++
                        displayTimeBasedOrOddInterstitial(
                            mainActivityContext,
                            remoteViewModel.getRemoteConfig(mainActivityContext).timeBasedAds.isShow(),
                            adCounterRes
                        ){
                            var text=""
                        val bundle = Bundle()

                        if (repo != null) {
                            val stringBuilder = StringBuilder()
                            // With more than one point, each point gets an asterisk bullet
                            // followed by a blank line and an indent. A single point is only
                            // indented, and an empty list leaves the text empty. For example, ["-
                            // A", "- B"] gives "*  A\n\n    *  B\n\n    ".
                            if (repo.summaryResult.size>1){
                                repo.summaryResult.forEach {
                                    stringBuilder.append("*  ${it.replace("-","",true).trim()}\n\n    ")
                                }}else{
                                repo.summaryResult.firstOrNull()?.let {
                                    stringBuilder.append("    ${it.replace("-","",true).trim()}")
                                }
                            }

                            text = stringBuilder.toString()

                        }
                            // An empty summary caches an empty string, which the summary button
                            // treats as not cached, so the next tap requests again.
                            Constraints.transcribedSum=text
                        bundle.putString("resultText",text)
                        bundle.putBoolean("isReport",false)
                        findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                    }
                    } else {
                        loge("Accuracy: Response success.null")
                    }
                } else {
                    dismissDialog()
                    response.errorBody()?.string()?.let {
                        loge("Accuracy: Response error body $it")

                        val cleanedData = it.replace("[{}]".toRegex(), "").replace("\"", "")
                        val  data =cleanedData.replace("(?i)(report:|summary:)".toRegex(), "").trim()
                        Constraints.transcribedSum=data
                        val bundle = Bundle()
                        bundle.putString("resultText",data)
                        bundle.putBoolean("isReport",false)
                        findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)

                    } ?: run { loge("Accuracy: Response error body is null.") }
                    loge("accuracy: response message ${response.message()}")
                }
            }

            override fun onFailure(call: Call<ApiResponceNew>, t: Throwable) {
                dismissDialog()
                loge("failed due to: ${t.message}")
            }
        })
    }


    /**
     * The native ad loads only when remote config enables it, the internet is reachable, and no
     * purchase is recorded.
     */
    private fun checkIfAdAllowed() {
        if (remoteViewModel.getRemoteConfig(mainActivityContext).nativeTranscribeResult.isShow()){
            if (isInternetAvailable(mainActivityContext)){
                if (!Preferences.getPrefsInstance().isPurchased()){
                    showNative()
                }
            }
        }
    }


    /**
     * Closes each dialog that is still showing; onDestroy calls it so no dialog stays open after
     * the fragment.
     */
    private fun dismissAllDialogs(){
        languageDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        fileNameDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        saveFileAlert?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        reportDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        summaryDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }

    /**
     * Closes only fileNameDialog, and only if it is showing; onDestroyView calls it when the view
     * goes away.
     */
    internal fun fileNameDialog(){
        fileNameDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }

    /**
     * Converts milliseconds to minutes and leftover seconds, with no hour field. For example,
     * 125000 ms is 2 minutes, and 125 − 120 leaves 5 seconds, giving "02:05".
     */
    private fun formatTime(milliseconds: Int): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds.toLong())
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.toLong()) -
                TimeUnit.MINUTES.toSeconds(minutes)
        return String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * Seeks ten seconds back from the current position; with no player, the position falls back to
     * 0 and the seek call is skipped.
     */
    private fun onBackwardButtonClick() {
        val currentPosition = mediaPlayer?.currentPosition ?: 0
        val newPosition = currentPosition - 10000
        mediaPlayer?.seekTo(newPosition)
    }

    /**
     * The cast requires the host activity to be a MainActivity; any other host throws
     * ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivityContext = context as MainActivity
    }

    /**
     * Translation and Preferences need mainActivityContext, which onAttach has already set by this
     * point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        translation = Translation(mainActivityContext)
        Preferences.initPrefs(mainActivityContext)
        // Clearing both caches means a newly created screen never reopens a report or summary from
        // an earlier transcription.
        Constraints.transcribedRepo=""
        Constraints.transcribedSum=""

        Log.e("testOPen", "onCreate: ", )
        // System back behaves like the on-screen back button: it marks isFromBackSave, then either
        // goes home or asks to save.
        backPress {
            isFromBackSave=true
            if (isAlreadySaved){
                findNavController().navigate(R.id.idMainFragment)
            }else{
                // saveFileAlert is created in onViewCreated, so a back press before the view
                // exists shows nothing.
                saveFileAlert?.show()
            }
        }
    }

    private fun onForwardButtonClick() {
        val currentPosition = mediaPlayer?.currentPosition ?: 0
        val newPosition = currentPosition + 10000 // Move forward by 10 seconds
        mediaPlayer?.seekTo(newPosition)
    }

    /**
     * Closes the dialogs and releases the player again; the release is skipped when onDestroyView
     * has already cleared mediaPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllDialogs()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released and the reference dropped together with the view. The flag for
        // text received from another app is reset here too.
        fileNameDialog()
        mediaPlayer?.release()
        mediaPlayer = null
        StartingActivity.receivedFromOtherApp = false

    }

    /**
     * The icon shows what the next tap will do: the pause icon while playing, the play icon while
     * paused.
     */
    private fun onPlayPauseButtonClick() {
        if (isPlaying) {
            mediaPlayer?.pause()
            getBinding()?.playPauseButton?.setBackgroundResource(R.drawable.play_circle)
            isPlaying = false
        } else {
            getBinding()?.playPauseButton?.setBackgroundResource(R.drawable.pause_circle)
            mediaPlayer?.start()
            isPlaying = true
        }
    }

    /**
     * Pausing here stops the audio while the screen is not in front, and it resets the flag and
     * icon so the next tap resumes playback.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            mediaPlayer?.pause()
            getBinding()?.playPauseButton?.setBackgroundResource(R.drawable.play_circle)
            isPlaying = false
        }
    }

     /**
      * Closes the save alert if it is showing; both SaveAlertDialog callbacks call it.
      */
     private fun saveFileDialog(){
        saveFileAlert?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }

    /**
     * Makes textViewResult read-only and shows copy and share; onViewCreated calls it so the
     * screen always starts non-editable. Unlike setEdit1, it stores no text and leaves the caches
     * alone.
     */
    private fun setEdit(){
        getBinding()?.apply {
            copyButton.visibility=View.VISIBLE
            shareButton.visibility=View.VISIBLE
            textViewResult.clearFocus()
            textViewResult.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode=false
            textViewResult.isClickable = false
            textViewResult.isFocusable = false
            textViewResult.isFocusableInTouchMode = false
            textViewResult.requestFocus()
            textViewResult.setSelection(textViewResult.text.length)
        }
    }

    /**
     * Commits an edit by running the same read-only switch as setEdit. It then stores the text,
     * marks isTextEdited, and clears both caches so the next report or summary is requested for
     * the edited text. Last, it shows the ad container, which edit mode hid, under the same three
     * conditions as checkIfAdAllowed.
     */
    private fun setEdit1(){
        getBinding()?.apply {
            isTextEdited = true
            copyButton.visibility=View.VISIBLE
            shareButton.visibility=View.VISIBLE
            textViewResult.clearFocus()
            textViewResult.isCursorVisible = false
            editButton.setImageResource(R.drawable.edit_square)
            isEditMode=false
            textViewResult.isClickable = false
            textViewResult.isFocusable = false
            textViewResult.isFocusableInTouchMode = false
            textViewResult.requestFocus()
            textViewResult.setSelection(textViewResult.text.length)

            // Read after the field becomes read-only, so editedText holds exactly what the user
            // left in it.
            editedText=textViewResult.text.toString()
            Constraints.transcribedRepo=""
            Constraints.transcribedSum=""

            if (remoteViewModel.getRemoteConfig(mainActivityContext).nativeTranscribeResult.isShow()){
                if ( isInternetAvailable(mainActivityContext)){
                    if (!Preferences.getPrefsInstance().isPurchased()){
                        // Only the container becomes visible again; no new ad load starts here.
                        adLayout.root.visibility=View.VISIBLE
                    }
                }
            }

        }
    }

    /**
     * Shows the ad container and its shimmer placeholder, then asks NativeAdsManager to load the
     * ad into nativeAdFrame using the small native layout.
     */
    private fun showNative(){
        getBinding()?.apply {
            adLayout.root.visibility=View.VISIBLE
            adLayout.shimmerContainerSmall.visibility=View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(mainActivityContext, adLayout.shimmerContainerSmall, getString(R.string.nativeTranscribeResult),R.layout.native_small,adLayout.nativeAdFrame){
            }
        }
    }


    override fun onResume() {
        super.onResume()

        Log.e("testOPen", "onres: ", )

    }



    /**
     * Updates the bar from the current position and schedules the next call one second later. If
     * getBinding() returns null, the whole body is skipped, including the reschedule, which ends
     * the chain.
     */
    private fun updateSeekBar() {
        getBinding()?.apply {

            val currentPosition = mediaPlayer?.currentPosition ?: 0
            seekBar.progress = currentPosition
            handler.postDelayed({ updateSeekBar() }, 1000)

            val duration = mediaPlayer?.duration ?: 0
            // For example, a duration of 180000 and a position of 45000 leave 135000 ms, which
            // shows as "02:15".
            val remainingTime = duration - currentPosition

            textViewTotalTime.text = formatTime(duration)
            textViewRemainingTime.text = formatTime(remainingTime)
        }
    }

    /**
     * Closes whichever progress dialog is showing; every response and failure path of both
     * requests calls it.
     */
    fun dismissDialog(){

        reportDialog.apply {
            if (this?.isShowing == true) {
                this.dismiss()
            }
        }

        summaryDialog.apply {
            if (this?.isShowing == true) {
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivityContext.hideBottomNav()
        // Starts the field in read-only mode before any listener is attached.
        setEdit()

        // Cancelling the summary dialog cancels the pending summary call, which Retrofit then
        // reports through onFailure.
        summaryDialog= SummaryDialog(
            mainActivityContext,
            mainActivityContext,
            cancel = {
                call?.cancel()
            }
        )

        reportDialog = ReportDialog(
            mainActivityContext,
            mainActivityContext,
            cancel = {
                callRepo?.cancel()
            }
        )


        getBinding()?.apply {
            textViewResult.movementMethod = ScrollingMovementMethod()
            // If the view is rebuilt after a committed edit, the edited text is used instead of
            // the argument; requireArguments throws when the fragment has no arguments.
            transcribedText = if (isTextEdited)editedText else requireArguments().getString("transcribedText")

            Log.e("TAG12", "onViewCreated:1"+transcribedText+" " , )
            Log.e("TAG12", "onViewCreated:2"+editedText+" ", )
            Log.e("TAG12", "onViewCreated:3"+isTextEdited+" ", )

            outputFilePath = requireArguments().getString("outputFilePath")

            // Translates from the saved transcribe locale into "en", and the result later replaces
            // the field text through the TranslationComplete listener; the !! throws if that
            // locale is null.
            translation.runTranslation(transcribedText!!,Preferences.getPrefsInstance().getLocaleTranscribe()!!,"en")

            // The first callback receives the chosen locale. For edited text, it translates into
            // the locale stored before this choice, because setLocaleOld runs afterwards. Unedited
            // text is always translated into "en".
            languageDialog = LanguageDialog(
                mainActivityContext,
                {
                    Log.e("TAG123", "onViewCreated:1"+transcribedText+" " , )
                    Log.e("TAG123", "onViewCreated:2"+editedText+" ", )
                    Log.e("TAG123", "onViewCreated:3"+isTextEdited+" ", )
                    Log.e("TAG123", "onViewCreated:loc"+it+" ", )

                    if (isTextEdited){
                        translation.runTranslation(editedText,Preferences.getPrefsInstance().getLocaleTranscribe()!!,Preferences.getPrefsInstance().getLocaleOld()!!)
                    }else{
                        translation.runTranslation(transcribedText!!,Preferences.getPrefsInstance().getLocaleTranscribe()!!,"en")
                    }
                    Preferences.getPrefsInstance().setLocaleOld(it)
                },{
                    callRepo?.cancel()
                })
            // The save runs on Dispatchers.IO inside lifecycleScope, so it is cancelled when the
            // fragment's lifecycle ends.
            fileNameDialog = FileNameDialog(requireActivity()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    saveTranscribedFile(this@TranscribeResultFragment, it, this@apply);
                }
            }
            // The first callback closes the alert and navigates to the main fragment; the second
            // opens the file name dialog and then closes the alert.
            saveFileAlert= SaveAlertDialog(
                mainActivityContext,
                {
                    saveFileDialog()
                    findNavController().navigate(R.id.idMainFragment)
             },{
                fileNameDialog?.show()
                saveFileDialog()
            })

            // With no cached report, it shows the progress dialog and sends the request; otherwise
            // it reopens the cached text with no network call.
            reportButton.clickListener{
                Log.e("Tagtest", "onViewCreated: text == "+Constraints.transcribedRepo, )
                if (Constraints.transcribedRepo.isNullOrBlank()) {
                    reportDialog?.show()
                    callRetrofitReport()
                }else{
                    val bundle = Bundle()
                    bundle.putString("resultText",Constraints.transcribedRepo)
                    bundle.putBoolean("isReport",true)
                    findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                }

            }

            // Same choice as the report button, using the summary cache and isReport false.
            summaryButton.clickListener{
                if (Constraints.transcribedSum.isNullOrBlank()) {
                  summaryDialog?.show()
                  callRetrofitSummary()
                }else{
                    val bundle = Bundle()
                    bundle.putString("resultText",Constraints.transcribedSum)
                    bundle.putBoolean("isReport",false)
                    findNavController().navigate(R.id.idTranscribeResultViewFragment, bundle)
                }

            }

            backPress.clickListener{
                isFromBackSave=true

                if (isAlreadySaved){
                    findNavController().navigate(R.id.idMainFragment)
                }else{
                    saveFileAlert?.show()
                }

            }
            playPauseButton.clickListener{
                 onPlayPauseButtonClick()
            }

            forwardButton.clickListener{
                onForwardButtonClick()
            }

            backwardButton.clickListener{
                onBackwardButtonClick()
            }
            copyButton.clickListener{
                copyToClipboard(mainActivityContext,requireContext(),"text copied",textViewResult.text.toString())
            }

            shareButton.clickListener{
                shareText(requireContext(),"text is sharing",textViewResult.text.toString())
            }

            // The first tap hides copy, share and the ad, makes the field editable with the cursor
            // at the end, and switches to the save icon. The next tap commits the edit through
            // setEdit1.
            editButton.setOnClickListener {
                if (isEditMode){
                    setEdit1()
                }else{
                    copyButton.visibility=View.GONE
                    shareButton.visibility=View.GONE
                    adLayout.root.visibility=View.GONE
                    textViewResult.isClickable = true
                    textViewResult.isFocusable = true
                    textViewResult.isFocusableInTouchMode = true
                    textViewResult.requestFocus()
                    textViewResult.setSelection(textViewResult.text.length)
                    textViewResult.isCursorVisible = true
                    editButton.setImageResource(R.drawable.prime_save)
                    isEditMode=true
                }
            }

            lanIcon.clickListener{
                languageDialog?.show()
            }


            // Checks storage permissions before downloading; DownloadPermissionListener receives
            // this fragment so it can continue once the permission result arrives.
            downloadButton.clickListener{
              PermissionUtils.checkPermission(requireActivity(), getPermissionsSto(),DownloadPermissionListener(this@TranscribeResultFragment))
            }

            // prepare() is synchronous, so duration is already known when the seek bar is set up
            // below.
            mediaPlayer = MediaPlayer().apply {
                try {
                    setDataSource(outputFilePath)
                    prepare()
                } catch (e: Exception) {
                }
            }

            // Resets the flag and icon at the end of playback; the next start() call on a
            // completed MediaPlayer plays from the beginning.
            mediaPlayer?.setOnCompletionListener {
                isPlaying = false
                playPauseButton.setBackgroundResource(R.drawable.play_circle)
            }

            // The seek bar range is in milliseconds, so its progress maps directly onto seekTo.
            seekBar.max = mediaPlayer?.duration ?: 0
            // This raw millisecond value is replaced with mm:ss by the updateSeekBar call right
            // after it.
            textViewTotalTime.text = mediaPlayer?.duration.toString()

            updateSeekBar()

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // updateSeekBar's progress updates also trigger this listener with fromUser
                    // false; only drags by the user cause a seek.
                    if (fromUser) {
                        mediaPlayer?.seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
        // Each finished translation replaces the whole field text, including an edit in progress;
        // if the view is gone, the result is dropped.
        translation.setTranslationComplete(object : Translation.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                getBinding()?.textViewResult?.text = Editable.Factory.getInstance().newEditable(translation)
            }

        })
        // Runs after the whole view is wired, so the ad container exists when showNative makes it
        // visible.
        checkIfAdAllowed()

    }



}
