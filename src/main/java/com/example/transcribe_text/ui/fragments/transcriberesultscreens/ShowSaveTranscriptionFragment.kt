/*
 * Shows one stored transcription, found by its room id, on five tabs in a ViewPager2, and requests
 * translation, summary and report through the shared transcription view model. onCreate asks the
 * view model for the record, and setupObservers collects it and passes the first item to
 * handleSuccessState. That method fills the header, sets up audio and hands the record to the view
 * model; on its first call only, it decides whether summary and report must be fetched.
 * currentPosition is set by both the page and tab listeners, and it decides which toolbar icons
 * show and which index goes with dialog clicks. onDestroyView restores the bottom navigation and
 * resets view model state for the next transcription.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.model.DialogClicks
import com.example.transcribe_text.data.remote.model.StartTranslation
import com.example.transcribe_text.databinding.FragmentShowSaveTranscriptionBinding
import com.example.transcribe_text.ui.activity.MainActivity
import com.example.transcribe_text.ui.activity.StartingActivity
import com.example.transcribe_text.ui.adapter.ViewPagerFragmentAdapter
import com.example.transcribe_text.ui.component.dialog.LanguageDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.ContextUtils
import com.example.transcribe_text.utils.Preferences
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.convertToMintSecond
import com.example.transcribe_text.utils.extenisons.formatDate
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.setShowIconOfReport
import com.example.transcribe_text.utils.extenisons.setShowIconOfSummary
import com.example.transcribe_text.utils.extenisons.setShowIconOfTakeAways
import com.example.transcribe_text.utils.extenisons.toggleVisibility
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest

class ShowSaveTranscriptionFragment :
    BaseFragment<FragmentShowSaveTranscriptionBinding>(FragmentShowSaveTranscriptionBinding::inflate) {
    /**
     * Index of the selected tab. It is -1 until the first page or tab selection, so the icon
     * callbacks treat it like a tab other than 2 or 3, and the translate icon opens the dialog
     * with no check.
     */
    private var currentPosition = -1
    private val args: ShowSaveTranscriptionFragmentArgs by navArgs()
    private lateinit var mainActivity: MainActivity
    private var languageDialog: LanguageDialog? = null
    /**
     * Set by handleSuccessState from the loaded record; a language picked in the dialog is written
     * to the database under this id.
     */
    private var roomIDForLanguage: Int? = null
    private var languageCodeFromRoom: String? = null
    /**
     * dataFromRoomDb can emit again and reach handleSuccessState more than once; this flag makes
     * the summary and report check run only for the first record.
     */
    private var hitApiOnce = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be MainActivity, or this cast throws; the fragment needs its hideBottomNav
        // and showBottomNav.
        mainActivity = context as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system back press takes the same delayed route as the toolbar back button.
        backPress {
            navigateBack()
        }
        // Requested in onCreate, before onViewCreated; the result is read from dataFromRoomDb,
        // which setupObservers collects.
        mTranscriptionViewModel.getTranscriptionAudioById(getRoomId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PhUtils.sendAnalyticsEvent("transcript_viewed")
        // All three callbacks keep one rule: on tabs 2 and 3 (conversation, AI chat) they return
        // at once, because onTabSelected alone sets the icons there; on other tabs the flag shows
        // or hides both icons together.
        setShowIconOfSummary { show ->
            when (currentPosition) {
                2, 3 ->
                    return@setShowIconOfSummary
            }

            if (show) {
                binding?.icTranslateNow?.beVisible()
                binding?.btnMore?.beVisible()
            } else {
                binding?.icTranslateNow?.beGone()
                binding?.btnMore?.beGone()
            }
        }

        // Same rule as the summary callback, applied to the report flag.
        setShowIconOfReport { show ->
            // Handle visibility based on current position
            when (currentPosition) {
                2, 3 ->
                    return@setShowIconOfReport
            }

            if (show) {
                binding?.icTranslateNow?.beVisible()
                binding?.btnMore?.beVisible()
            } else {
                binding?.icTranslateNow?.beGone()
                binding?.btnMore?.beGone()
            }
        }

        // Same rule again, for the take-away flag.
        setShowIconOfTakeAways { show ->
            // Handle visibility based on current position
            when (currentPosition) {
                2, 3 ->
                    return@setShowIconOfTakeAways
            }

            if (show) {
                binding?.icTranslateNow?.beVisible()
                binding?.btnMore?.beVisible()
            } else {
                binding?.icTranslateNow?.beGone()
                binding?.btnMore?.beGone()
            }
        }

        // Shown again in onDestroyView.
        mainActivity.hideBottomNav()
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        binding?.apply {
            setupTabLayout(this)
            setupClickListeners(this)
        }
    }

    private fun setupClickListeners(binding: FragmentShowSaveTranscriptionBinding) = with(binding) {
        btnMore.clickListener {
            if (PhUtils.hasActivePurchase()) {
                // Only users with an active purchase reach the options; the current tab index goes
                // with the click, and others get the premium offer instead.
                mTranscriptionViewModel.performClick(DialogClicks("More_options", currentPosition))
            } else {
                PhUtils.showPremiumOffering(requireActivity(), "more_options")
            }
        }
        backPress.clickListener { navigateBack() }
        icTranslateNow.clickListener {
            // On report (0), summary (1) and take-away (4), the dialog opens only when the view
            // model's stackForOptionHandingIfEmpty lacks that tab's key. Any other position,
            // including -1, opens it unconditionally.
            when(currentPosition){
                1 ->{
                    if (!mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("Summary")) {
                        showLanguageDialog()
                        mTranscriptionViewModel.performClick(DialogClicks("Language_dialog", currentPosition))
                    }
                }
                0 ->{
                    if (!mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("Report")) {
                        showLanguageDialog()
                        mTranscriptionViewModel.performClick(DialogClicks("Language_dialog", currentPosition))
                    }
                }
                4 ->{
                    if (!mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("TakeAway")) {
                        showLanguageDialog()
                        mTranscriptionViewModel.performClick(DialogClicks("Language_dialog", currentPosition))
                    }
                }
                else ->{
                    showLanguageDialog()
                    mTranscriptionViewModel.performClick(DialogClicks("Language_dialog", currentPosition))
                }
            }
        }
    }


    private fun showLanguageDialog() {
        activity?.let {
            // The dialog is built with the record's current language code. A pick equal to
            // localeOld does nothing, so choosing the shown language again sends no request.
            languageDialog = LanguageDialog(
                it, languageCodeFromRoom,
                onLanguageSelected = { selectedLanguage ->
                    Log.e("onLanguageSelected**", "Current Language: $selectedLanguage")
                    if (Preferences.prefsInstance.localeOld != selectedLanguage) {
                        // Worked example: localeOld is "en" and "fr" is picked. The view model is
                        // told to start translating to "fr", localeOld becomes "fr", the record's
                        // code is saved, and the local copy is updated. Picking "fr" again is then
                        // ignored.
                        mTranscriptionViewModel.isLanguageChanges(
                            StartTranslation(
                                true,
                                selectedLanguage
                            )
                        )
                        Preferences.prefsInstance.localeOld = selectedLanguage
                        mTranscriptionViewModel.updateLanguageCodeIntoDatabase(
                            roomIDForLanguage,
                            selectedLanguage
                        )
                        languageCodeFromRoom = selectedLanguage

                    }
                },
                onCancel = { languageDialog?.dismiss() }
            ).also { it.show() }
        }
    }


    private fun navigateBack() {
        // Waits 800 ms, then goes to the main fragment only if the fragment is still added. The
        // IllegalStateException that findNavController throws when no NavController is found is
        // caught and ignored.
        afterDelay(800) {
            try {
                if (isAdded && !isDetached) {
                    val navController = findNavController()
                    navController.navigate(R.id.idMainFragment)
                }
            } catch (e: IllegalStateException) {

            }

        }
    }

    /**
     * Example: nav arg roomId 12 gives 12. If it is -1, the "transcriptionAudio" int argument is
     * used, which Bundle.getInt gives as 0 when the key is absent. The result is -1 only when
     * there are no arguments at all.
     */
    private fun getRoomId(): Int = args.roomId.takeIf { it != -1 }
        ?: arguments?.getInt("transcriptionAudio")
        ?: -1

    private fun setupObservers() {
        // The record flow uses launchWithCoroutineDispatcher; duration is collected through
        // launchWithState at STARTED.
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.dataFromRoomDb.collectLatest(::handleDatabaseState)
        }
        launchWithState(Lifecycle.State.STARTED) {
            mTranscriptionViewModel.duration.collect { duration ->
                binding?.tvDuration?.text = duration.toLong().convertToMintSecond()
            }
        }
    }

    /**
     * Only the first record of a successful result is used. An empty list, an error or loading
     * leaves the screen as it is.
     */
    private fun handleDatabaseState(state: ApiState<List<TranscriptionAudio>>) {
        when (state) {
            is ApiState.OnSuccess -> state.data.firstOrNull()?.let(::handleSuccessState)
            is ApiState.OnError -> null
            is ApiState.Loading -> null
        }
    }

    fun handleSuccessState(data: TranscriptionAudio) {
        roomIDForLanguage = data.id
        languageCodeFromRoom = data.languageCode
        // The language this transcription is shown in, which a pick in the dialog is compared with.
        Preferences.prefsInstance.localeOld = data.languageCode

        binding?.apply {
            // The info block and tabs become visible only once a record has arrived.
            clInfo.beVisible()
            tabLayout.beVisible()
            tvTitle.text = data.audioName
            tvDate.text = data.timestamp.formatDate("EEE, MMM d, yyyy, hh:mm a")
            // A null transcription counts as empty here, so the options button hides.
            btnMore.toggleVisibility(data.transcription?.isNotEmpty() == true)
            // On the conversation and AI chat tabs the translate icon is left as onTabSelected set it.
            if (currentPosition != 2 && currentPosition != 3) {
                if (data.transcription?.isNotEmpty() == true) {
                    icTranslateNow.beVisible()
                } else {
                    icTranslateNow.beGone()
                }
            }
        }

        // Audio is set up and the record handed to the view model on every emission; only the
        // fetch below is guarded.
        initializeAudio(data.audioPath)
        mTranscriptionViewModel.showFetchedTranscriptionFromRoom(data)
        if (!hitApiOnce) {
            hitApiOnce = true
            hitApiForSummaryAndReport(data)
        }
    }

    /**
     * The early path needs a non-null, empty word list and a null or empty paragraph. Example:
     * transcription null and paragraph "" skips it, goes to the delayed check, and hitApiNow then
     * builds "" and sends nothing.
     */
    private fun hitApiForSummaryAndReport(data: TranscriptionAudio) {
        // First check if transcription is empty and there is no paragraph either
        if (data.transcription?.isEmpty() == true
            && data.complete_paragraph.isNullOrEmpty()
        ) {
            Log.e("fetchSummaryAndReport**", "empty transcription")
            mTranscriptionViewModel.fetchSummaryAndReport("empty", data.languageCode)
            return // Exit early, no need to check other conditions
        }

        // Check the stored summary after a short delay
        afterDelay(500) {
            // Check if summary is null or empty
            if (data.summary.isNullOrEmpty()) {
                hitApiNow(data)
                return@afterDelay
            }

            // Check if any summary item has no content at all
            val anyContentMissing = data.summary.any { model ->
                !hasContent(model)
            }

            // If any item lacks content or the report is missing, trigger API call
            if (anyContentMissing || data.report.isNullOrEmpty()) {
                hitApiNow(data)
            }
        }
    }

    private fun hitApiNow(data: TranscriptionAudio) {
        // The speakers' turns are joined with a space. The paragraph is used only when the word
        // list is null or empty and the paragraph is not blank.
        val text = when {
            // Each entry gives its punctuated_word.
            !data.transcription.isNullOrEmpty() -> data.transcription.joinToString(" ") { it.punctuated_word }
            data.transcription.isNullOrEmpty() -> {
                data.complete_paragraph?.let {
                    if (it.trim().isNotEmpty()) data.complete_paragraph
                    else ""
                } ?: ""
            }
            else -> ""
        }
        if (text.trim().isNotEmpty()) {
            // This path sends the symbol for Preferences' locale, or null if the activity is gone.
            // The early "empty" call sends the record's languageCode instead.
            mTranscriptionViewModel.fetchSummaryAndReport(
                text,
                activity?.resources?.let {
                    ContextUtils.getSymbolByLanguageCode(it, Preferences.prefsInstance.locale)
                }
            )
        }
    }

    /**
     * Example: summary null, Keywords empty, Action_Items non-empty gives true. Only all three
     * null or empty gives false.
     */
    private fun hasContent(summaryModel: SummaryModel): Boolean {
        // True if any of summary, keywords or action items is present
        return !((summaryModel.summary.isNullOrEmpty())
                && (summaryModel.Keywords.isNullOrEmpty())
                && (summaryModel.Action_Items.isNullOrEmpty()))
    }

    private fun initializeAudio(audioPath: String?) {
        // Skipped while the fragment has no activity.
        activity?.let { mTranscriptionViewModel.setAudio(it, audioPath) }
    }

    private fun setupTabLayout(
        binding: FragmentShowSaveTranscriptionBinding,
    ) = with(binding) {
        // Swipes stay off until the posted jump to tab 2 (conversation) runs. The post runs after
        // this method returns, so the adapter set below exists by then.
        viewPager.isUserInputEnabled = false
        viewPager.post {
            viewPager.setCurrentItem(2, true)
            viewPager.isUserInputEnabled = true
        }
        val tabTitles = arrayOf(
            getString(R.string.meeting_report), getString(R.string.summary),
            getString(R.string.conversation), getString(R.string.ai_chat),
            getString(R.string.take_away)
        )
        viewPager.adapter = ViewPagerFragmentAdapter(mTranscriptionViewModel, childFragmentManager, lifecycle)
        // With five pages, a limit of 5 keeps every page created once it is built.
        viewPager.offscreenPageLimit = 5

        setupTabListeners(binding)
        // Tab titles come from tabTitles by position, so the array order must match the adapter's
        // page order.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = tabTitles[position] }.attach()
    }

    private fun setupTabListeners(binding: FragmentShowSaveTranscriptionBinding) = binding.apply {
        // Swipes update currentPosition and hide the keyboard; tab taps update it in onTabSelected
        // too.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                activity?.hideKeyboardNow(view)
            }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPosition = tab.position
                // Report, summary and take-away show or hide both icons by their key in
                // stackForOptionHandingIfEmpty. Conversation and AI chat show only the options
                // button by their key and always hide the translate icon.
                when (tab.position) {
                    0 -> {
                        if (mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("Report")) {
                            icTranslateNow.beGone()
                            btnMore.beGone()
                        } else {
                            icTranslateNow.beVisible()
                            btnMore.beVisible()
                        }
                    }

                    1 -> {
                        if (mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("Summary")) {
                            btnMore.beGone()
                            icTranslateNow.beGone()
                        } else {
                            btnMore.beVisible()
                            icTranslateNow.beVisible()
                        }
                    }

                    2 -> {
                        if (mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("diarization")) {
                            btnMore.beGone()
                        } else {
                            btnMore.beVisible()
                        }
                        icTranslateNow.beGone()
                    }

                    3 -> {
                        if (mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("aiChat")) {
                            btnMore.beGone()
                        } else {
                            btnMore.beVisible()
                        }
                        icTranslateNow.beGone()
                    }

                    4 -> {
                        if (mTranscriptionViewModel.stackForOptionHandingIfEmpty.contains("TakeAway")) {
                            icTranslateNow.beGone()
                            btnMore.beGone()
                        } else {
                            icTranslateNow.beVisible()
                            btnMore.beVisible()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity.showBottomNav()
        // The dialog is dismissed and dropped so it does not outlive the view.
        languageDialog?.dismiss()
        languageDialog = null
        // Clears the record the view model was showing, so the next opened transcription starts
        // empty.
        mTranscriptionViewModel.emptyPreviousFetchedTranscriptionFromRoom()
        // The next transcription starts with no language change pending, so picking the same
        // language for it is a change again.
        mTranscriptionViewModel.isLanguageChanges(StartTranslation(false, ""))
        // Resets StartingActivity's static isReceivedFromOtherApp flag when this screen's view is
        // destroyed.
        StartingActivity.isReceivedFromOtherApp = false
    }
}
