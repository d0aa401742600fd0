/*
 * Runs an AI chat about the current transcription inside one fragment. After view creation it sets
 * up network monitoring, the input UI and two state collectors, and one second later starts a chat
 * session through the shared transcription view model. The session state drives loading,
 * suggestions and error views. A question from the ask button, the keyboard action or a tapped
 * suggestion is added to conversationList and sent with startAiConversion. The reply fills the
 * answer of the last entry, and the whole list is saved back with the transcription.
 * conversationList, isAwaitingResponse and currentQuestion are the state these paths share, and
 * onDestroyView deletes the session.
 */
package com.example.transcribe_text.ui.fragments.transcriberesultscreens

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ViewType
import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentAiChatBinding
import com.example.transcribe_text.ui.adapter.ChatAndSuggestionAdapter
import com.example.transcribe_text.ui.component.bottomsheet.DiarizationBottomSheet
import com.example.transcribe_text.ui.component.bottomsheet.SuggestionsBottomSheet
import com.example.transcribe_text.ui.component.dialog.ExportFormatDialog
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.ConstraintsSpeech
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beInVisible
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.applyImeInsets
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.copyText
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.launchWithState
import com.example.transcribe_text.utils.extenisons.navOption
import com.example.transcribe_text.utils.extenisons.navigateAfterAttached
import com.example.transcribe_text.utils.extenisons.registerNetworkCallbacks
import com.example.transcribe_text.utils.extenisons.unregisterNetworkCallbacks
import com.example.transcribe_text.utils.permissions.permissionsSto
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements SuggestionInterface so the adapter can call onSuggestionClick when a suggestion row
 * is tapped.
 */
class AiChatFragment : BaseFragment<FragmentAiChatBinding>(FragmentAiChatBinding::inflate),
    ChatAndSuggestionAdapter.SuggestionInterface {

    /**
     * Holds question and answer entries in the order they were asked, and the adapter is handed
     * this same list. The last entry is the one that an incoming answer fills, and the full list
     * is what gets saved and exported.
     */
    private val conversationList = mutableListOf<ChatAndSuggestionQuestionModel>()
    /**
     * Built on first access from the hosting activity. If there is no activity at that moment the
     * lazy value is null and stays null, so every adapter call is null-safe.
     */
    private val chatAdapter: ChatAndSuggestionAdapter? by lazy {
        activity?.let { activity ->
            ChatAndSuggestionAdapter(activity, this)
        }
    }
    /**
     * Set in initializeChatSession and passed as a string to every session, conversation and
     * delete call.
     */
    private var chatSessionId: Int? = null
    /**
     * Non-null once a session returns suggestions, which makes the text watcher swap between the
     * ask and suggestions icons.
     */
    private var suggestionQuestionList: List<String>? = null
    /**
     * True from a loading state until an answer or session error arrives, which stops the
     * network-available callback from re-enabling the ask button mid-request.
     */
    private var isAwaitingResponse = false
    /**
     * Question typed by the user, appended to the chat when the conversation request reports
     * Loading.
     */
    private var currentQuestion: String? = null
    private var mSuggestionsBottomSheet: SuggestionsBottomSheet? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Records the position from the last click callback.
     */
    private var currentPosition: Int? = null

    private var diarizationBottomSheet: DiarizationBottomSheet? = null
    private var exportFormatDialog: ExportFormatDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Session start waits one second while monitoring, UI and observers are set up at once, so
        // the collectors exist before any session state is emitted.
        afterDelay(1000L) {
            initializeChatSession()
        }
        setupNetworkMonitoring()
        setupUI()
        setupObservers()
    }

    // starts the chat session for the current transcription and shows any saved chat
    private fun initializeChatSession() {
        // Reuses the chat id saved with the transcription, so a saved chat continues under its old
        // id. Otherwise it falls back to a random Int.
        chatSessionId = mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.chatId
            ?: Random.nextInt()

        launchWithState(Lifecycle.State.CREATED) {
            // A session starts only when the translated text is non-empty. Null or empty text goes
            // to the error branch, which shows the no-chat placeholder if no conversation exists.
            if (mTranscriptionViewModel.translatedTranscribeTextForSummaryAndChat.value.text?.isNotEmpty() == true) {
                mTranscriptionViewModel.startChatSession(
                    chatId = chatSessionId.toString(),
                    transcribeText = mTranscriptionViewModel.translatedTranscribeTextForSummaryAndChat.value.text
                )
            } else {
                showError("Empty")
                // Registers the "aiChat" key, which displayChatResponse and displaySavedChat
                // remove again once chat entries are shown.
                mTranscriptionViewModel.addIntoStackIfEmpty("aiChat")
            }
        }

        launchWithState(Lifecycle.State.CREATED) {
            // Re-runs displaySavedChat on every emission whose chat list has entries. A null or
            // empty chat is ignored here.
            mTranscriptionViewModel.presentTranscriptionDataOfRoom.collectLatest { data ->
                if (data.chat?.isEmpty() == false) {
                    displaySavedChat()
                }
            }

        }

    }

    private fun setupNetworkMonitoring() = binding?.let { bindings ->
        activity?.let { nnActivity ->
            connectivityManager =
                nnActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Availability re-enables the ask button in blue only when no reply is pending, while
            // losing the network always disables it in grey.
            connectivityManager?.registerNetworkCallbacks(nnActivity,
                onNetworkAvailableListener = {
                    if (!isAwaitingResponse) {
                        updateAskButtonState(
                            bindings.icAskQuestionNow, true, R.color.blue_new
                        )
                    }
                }, onNetworkLostListener = {
                    updateAskButtonState(
                        bindings.icAskQuestionNow, false, R.color._838383
                    )
                })
        }
    }

    private fun setupUI() = binding?.let { nonNullBinding ->

        nonNullBinding.root.applyImeInsets()
        nonNullBinding.rvChatAndSuggestion.adapter = chatAdapter
        setupClickListeners(nonNullBinding)
        // Once suggestions exist, typing any character shows the ask icon and hides the
        // suggestions icon, and clearing the field reverses this. Without suggestions the ask icon
        // stays visible.
        nonNullBinding.tvEnterQuestion.addTextWatcher(onTextChanged = { char ->
            if (suggestionQuestionList != null) {
                if (!char.isNullOrEmpty() && char.length > 0) {
                    nonNullBinding.icAskQuestionNow.beVisible()
                    nonNullBinding.icSuggestions.beGone()
                } else {
                    nonNullBinding.icAskQuestionNow.beInVisible()
                    nonNullBinding.icSuggestions.beVisible()
                }
            } else {
                nonNullBinding.icAskQuestionNow.beVisible()
                nonNullBinding.icSuggestions.beGone()

            }
        })
    }


    private fun setupClickListeners(binding: FragmentAiChatBinding) = binding.apply {
        icAskQuestionNow.clickListener {
            handleAskButtonClick()
        }
        icSuggestions.clickListener {
            mSuggestionsBottomSheet?.show()
        }
        tvEnterQuestion.setOnEditorActionListener { _, actionId, _ ->

            if (actionId in listOf(EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_UNSPECIFIED)) {
                binding.icAskQuestionNow.performClick()
                true
            } else {
                false
            }
        }
    }

    private fun handleAskButtonClick() = binding?.let { safeBinding ->
        val safeActivity = activity
        // With no activity or no connection, the button is disabled and greyed instead of sending.
        if (safeActivity != null && ConstraintsSpeech.isNetworkConnected(safeActivity)) {
            val question = safeBinding.tvEnterQuestion.text.toString().trim()
            // Blank input, after trimming, sends nothing.
            if (question.isNotEmpty()) {
                activity?.hideKeyboardNow(safeBinding.icAskQuestionNow)
                currentQuestion = question
                PhUtils.sendAnalyticsEvent(
                    "ai_chat_used"
                )
                // The question is not added to the list here. It is appended when this call's
                // state turns to Loading and prepareForChatResponse reads currentQuestion.
                mTranscriptionViewModel.startAiConversion(
                    chatSessionId.toString(),
                    question
                )
            }
        } else {
            updateAskButtonState(safeBinding.icAskQuestionNow, false, R.color._838383)
        }
    }

    private fun setupObservers() {

        // Maps session start states to views. On error the pending flag is cleared so network
        // changes can re-enable the button.
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.startChatSessionApiState.collect { state ->
                when (state) {
                    is ApiState.Loading -> showLoading()
                    is ApiState.OnSuccess -> handleSessionSuccess(state.data)
                    is ApiState.OnError -> {
                        isAwaitingResponse = false
                        showError(state.message)
                        mTranscriptionViewModel.addIntoStackIfEmpty("aiChat")
                    }
                }
            }
        }

        launchWithCoroutineDispatcher {
            // collectLatest drops the handling of a superseded state if a newer conversation state
            // arrives first.
            mTranscriptionViewModel.startConversionApiState.collectLatest { state ->
                when (state) {
                    is ApiState.Loading -> prepareForChatResponse()
                    is ApiState.OnSuccess -> displayChatResponse(state.data.data.Answer)
                    is ApiState.OnError -> {
                        // A failed reply is stored as the answer "Error" on the last entry and
                        // saved like a real answer.
                        displayChatResponse("Error")
                        showError(state.message)
                    }
                }
            }
        }
    }

    // click listener observers
    private fun setupClickObservers() {
        // Clears any earlier callback before registering a new one. This runs on every onResume,
        // so only the latest fragment instance receives clicks.
        mTranscriptionViewModel.setClickListenerResponse(null)
        mTranscriptionViewModel.setClickListenerResponse {
            currentPosition = it.position
            when {
                // Only a click at position 3 with the "More_options" button opens the sheet, and
                // only when the chat has entries.
                it.position == 3 && conversationList.isNotEmpty() && it.clickBtn == "More_options" -> {
                    showDiarizationBottomSheet()
                }

            }
        }

    }

    /**
     * Opens the sheet with timestamp, editing, search and delete hidden. Export opens the format
     * dialog, share exports with no format, and copy puts the chat text on the clipboard.
     */
    private fun showDiarizationBottomSheet() {
        activity?.let { safeActivity ->
            diarizationBottomSheet = DiarizationBottomSheet(
                safeActivity,
                hideTimeStamp = true,
                hideEditing = true,
                hideSearch = true,
                hideDelete = true,
                exportListener = {
                    openExportFormatBottomSheet(safeActivity)
                },
                shareListener = {
                    PhUtils.sendAnalyticsEvent("transcript_shared")
                    exportFile(safeActivity)
                },
                copyListener = {
                    PhUtils.sendAnalyticsEvent("transcript_copied")
                    safeActivity.copyText(getTranscriptionText())
                })
            diarizationBottomSheet?.show()
        }
    }

    private fun openExportFormatBottomSheet(safeActivity: Activity, exportFormat: String = "aiChat") {
        exportFormatDialog = ExportFormatDialog(
            safeActivity,
            exportFileListener = {
                PhUtils.sendAnalyticsEvent("transcript_exported")
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    (safeActivity as? AppCompatActivity)?.let { appCompatActivity ->
                        PhUtils.requestPermissions(
                            appCompatActivity,
                            listOf(permissionsSto)
                        ) { isGranted, _, _ ->
                            if (isGranted) {
                                exportFile(safeActivity, it, exportFormat)
                            }
                        }
                    }
                } else {
                    exportFile(safeActivity, it, exportFormat)
                }
            })
        exportFormatDialog?.show()

    }


    private fun exportFile(
        safeActivity: Activity,
        exportFormat: String? = null,
        contentType: String = "aiChat"
    ) {
        // Exports the chat text built by getTranscriptionText. The completion block opens the
        // recordings screen with isFromDiarization set to true, once the fragment is attached.
        mTranscriptionViewModel.exportFile(
            safeActivity,
            exportFormat,
            getTranscriptionText(contentType),
        ) {
            val idBundle = Bundle()
            idBundle.putBoolean("isFromDiarization", true)
            navigateAfterAttached {
                findNavController().navigate(
                    R.id.idRecordingsFragment,
                    idBundle,
                    navOption(listOf(R.id.showSaveTranscriptionFragment))
                )
            }
        }
    }

    /**
     * Session loading swaps the placeholder for the loading animation and locks both the ask
     * button and the suggestions icon until a result arrives.
     */
    internal fun showLoading() = binding?.apply {
        clNoChat.beGone()
        loadingChatLottie.beVisible()

        isAwaitingResponse = true
        updateAskButtonState(
            icAskQuestionNow, false, R.color._838383
        )
        icSuggestions.isEnabled = false
    }

    // handles a successfully started chat session and its suggested questions
    internal fun handleSessionSuccess(data: ChatStartSessionResponseData) = binding?.apply {

        cvQuestionTitle.beVisible()
        isAwaitingResponse = false
        loadingChatLottie.beGone()
        rvChatAndSuggestion.beVisible()
        updateAskButtonState(icAskQuestionNow, true, R.color.blue_new)
        clNoChat.beGone()
        // The string "400" in suggestion_prompt means no suggestions, which hides the suggestions
        // icon. Otherwise the prompt is split into lines, so "Q1\n\nQ2" becomes ["Q1","","Q2"] in
        // suggestionQuestionList and ["Q1","Q2"] after empty lines are filtered for display.
        if (data.data.suggestion_prompt != "400") {
            icSuggestions.isEnabled = true
            suggestionQuestionList = data.data.suggestion_prompt.trimIndent().split("\n")
            showSuggestions(
                data.data.suggestion_prompt.trimIndent().split("\n").filter { it.isNotEmpty() }
            )
        } else {
            icSuggestions.beGone()
            icAskQuestionNow.beVisible()
        }
    }

    /**
     * Clears the input and locks the controls, then appends currentQuestion as a new unanswered
     * entry. A null currentQuestion appends nothing.
     */
    internal fun prepareForChatResponse() = binding?.apply {
        tvEnterQuestion.setText(null)
        isAwaitingResponse = true
        updateAskButtonState(
            icAskQuestionNow, false, R.color._838383
        )
        icSuggestions.isEnabled = false
        displayQuestionInChat(currentQuestion)
    }

    //  This happens when chat bot responds back
    internal fun displayChatResponse(answer: String?) = binding?.let { binder ->
        isAwaitingResponse = false
        view?.post {
            binder.apply {
                tvEnterQuestion.setText(null)
                loadingChatLottie.beGone()
                updateAskButtonState(
                    icAskQuestionNow, true, R.color.blue_new
                )
                icSuggestions.isEnabled = true
                conversationList.lastOrNull()?.let {
                    it.answer = answer
                    chatAdapter?.notifyItemChanged(conversationList.lastIndex)
                    rvChatAndSuggestion.scrollToPosition(conversationList.lastIndex)
                    mTranscriptionViewModel.removeFromStackIfNotEmpty("aiChat")
                }
                mTranscriptionViewModel.updateChatOfTranscriptionAudioDetails(
                    id = transcriptionId, newChatId = chatSessionId,
                    newChat = conversationList
                )
            }
        }

    }

    // shows the chat saved with the transcription
    internal fun displaySavedChat() = binding?.let { binder ->
        val existingChat =
            mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.chat
        // Replaces the in-memory conversation with the saved chat and scrolls to its newest entry.
        existingChat?.let { nnChat ->
            conversationList.clear()
            conversationList.addAll(nnChat)
            chatAdapter?.setMutableItemList(conversationList)
            binder.rvChatAndSuggestion.scrollToPosition(conversationList.lastIndex)
            mTranscriptionViewModel.removeFromStackIfNotEmpty("aiChat")
        }
    }

    /**
     * Builds suggestion rows for the bottom sheet every time. The adapter shows them inline only
     * when the saved chat exists and is empty, because a null chat makes isChatEmpty null and
     * skips that branch.
     */
    private fun showSuggestions(suggestions: List<String>) {

        val suggestionItems = suggestions.map { suggestion ->
            ChatAndSuggestionQuestionModel(
                type = ViewType.SUGGESTION, question = suggestion, isPositiveFeedback = null
            )
        }
        showBottomSheetForSuggestions(suggestionItems)
        val isChatEmpty =
            mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.chat?.isEmpty()
        if (isChatEmpty == true) {
            chatAdapter?.setMutableItemList(suggestionItems.toMutableList())
            mTranscriptionViewModel.addIntoStackIfEmpty("aiChat")
        }
    }

    private fun showBottomSheetForSuggestions(suggestions: List<ChatAndSuggestionQuestionModel>) =
        binding?.apply {
            // Choosing a suggestion in the sheet only fills the input field. Sending still needs
            // the ask button or the keyboard action.
            mSuggestionsBottomSheet = activity?.let { nnActivity ->
                SuggestionsBottomSheet(nnActivity, suggestions) { questions ->
                    tvEnterQuestion.setText(questions)
                }
            }
        }

    /**
     * Applies the enabled state and tint on the main dispatcher, so network callbacks may call it
     * from any thread. The tint is skipped when the fragment has no activity.
     */
    private fun updateAskButtonState(view: ImageView, isEnabled: Boolean, colorResId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            view.apply {
                setEnabled(isEnabled)
                activity?.let {
                    view.imageTint(it, colorResId)
                }
            }
        }
    }

    private fun displayQuestionInChat(question: String?) = binding?.apply {

        // A null question adds nothing. Otherwise the entry is appended, the full list is pushed
        // to the adapter and the view scrolls to the new last index.
        question?.let {
            conversationList.add(
                ChatAndSuggestionQuestionModel(
                    type = ViewType.CONVERSION, question = question, isPositiveFeedback = null
                )
            )
            chatAdapter?.setMutableItemList(conversationList)
            rvChatAndSuggestion.scrollToPosition(conversationList.lastIndex)
            mTranscriptionViewModel.addIntoStackIfEmpty("aiChat")
        }

    }

    /**
     * Always logs the error, but swaps to the no-chat placeholder only when no conversation
     * entries exist, so an existing chat stays visible.
     */
    internal fun showError(message: String?) = binding?.apply {
        Log.e("ChatAPI", "Error: $message")
        if (conversationList.isEmpty()) {
            rvChatAndSuggestion.beGone()
            clNoChat.beVisible()
            loadingChatLottie.beGone()
        }
    }


    override fun onSuggestionClick(question: String?) {
        PhUtils.sendAnalyticsEvent(
            "ai_chat_used"
        )
        // currentQuestion is cleared so that the Loading state's prepareForChatResponse appends
        // nothing. This suggestion is appended here directly, giving it exactly one entry.
        currentQuestion = null
        displayQuestionInChat(question)
        startChatWithApiBot(question)
    }

    private fun startChatWithApiBot(question: String?) {
        lifecycleScope.launch {
            mTranscriptionViewModel.startAiConversion(chatSessionId.toString(), question)
        }
    }

    /**
     * Dismisses the open dialogs and unregisters the network callbacks, then deletes the server
     * session for this chat id.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        diarizationBottomSheet?.dismiss()
        exportFormatDialog?.dismiss()
        connectivityManager?.unregisterNetworkCallbacks()
        mTranscriptionViewModel.deleteAiConversionSession(chatSessionId.toString())
    }

    /**
     * Formats each entry as two lines. For example, question "Hi" with answer "Hello" gives
     * "Question:Hi\nAnswer:Hello\n". Any contentType other than "aiChat" returns an empty string.
     */
    private fun getTranscriptionText(contentType: String = "aiChat"): String {

        val stringBuilder = StringBuilder()

        if (contentType == "aiChat") {
            conversationList.forEach {
                stringBuilder.append("Question:" + it.question + "\n")
                stringBuilder.append("Answer:" + it.answer + "\n")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Read fresh from the view model each time, and used as the key when saving the chat.
     */
    private val transcriptionId: Int?
        get() = mTranscriptionViewModel.presentTranscriptionDataOfRoom.value.id

    override fun onResume() {
        super.onResume()
        setupClickObservers()
    }

    /**
     * Hides the keyboard whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        Log.d("onStop**", "AiChat")
        activity?.hideKeyboardNow(binding?.root)
    }

}
