/*
 * Runs an AI chat about the transcript that is being recorded, inside the recording screen. Each
 * streamed transcription result that has text and a room id starts a chat session through the
 * shared transcription view model. The session state then drives the loading, error and ready
 * states, and a successful start can load suggested questions. Questions typed, sent from the
 * keyboard or picked from a suggestion go to the view model's conversion call. That call's state
 * adds the question bubble on Loading and fills in its answer on success or error. The fragment
 * saves the conversation after each answer and again in onStop, while network callbacks turn the
 * ask button on and off.
 */
package com.example.transcribe_text.ui.fragments.recordingscreens

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ViewType
import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.databinding.FragmentAiChatBinding
import com.example.transcribe_text.ui.adapter.ChatAndSuggestionAdapter
import com.example.transcribe_text.ui.component.bottomsheet.SuggestionsBottomSheet
import com.example.transcribe_text.ui.fragments.BaseFragment
import com.example.transcribe_text.utils.ConstraintsSpeech
import com.example.transcribe_text.utils.afterDelay
import com.example.transcribe_text.utils.beGone
import com.example.transcribe_text.utils.beInVisible
import com.example.transcribe_text.utils.beVisible
import com.example.transcribe_text.utils.extenisons.addTextWatcher
import com.example.transcribe_text.utils.extenisons.applyImeInsets
import com.example.transcribe_text.utils.extenisons.clickListener
import com.example.transcribe_text.utils.extenisons.hideKeyboardNow
import com.example.transcribe_text.utils.extenisons.imageTint
import com.example.transcribe_text.utils.extenisons.launchWithCoroutineDispatcher
import com.example.transcribe_text.utils.extenisons.registerNetworkCallbacks
import com.example.transcribe_text.utils.extenisons.toast
import com.example.transcribe_text.utils.extenisons.unregisterNetworkCallbacks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatWhileRecordingFragment :
    BaseFragment<FragmentAiChatBinding>(FragmentAiChatBinding::inflate), ChatAndSuggestionAdapter.SuggestionInterface {
    /**
     * Built lazily from the hosting activity, with this fragment as the suggestion listener; it is
     * null if there is no activity on first access, so every use is null-safe.
     */
    private val mChatAndSuggestionAdapter by lazy {
        activity?.let { ChatAndSuggestionAdapter(it, this@ChatWhileRecordingFragment) }
    }

    /**
     * Conversation in display order, whose last item is the question awaiting an answer.
     * displayChatResponse writes into that item, displayQuestionInChat gives this same list
     * instance to the adapter, and saveChatInToDatabase persists it.
     */
    private val conversionList = mutableListOf<ChatAndSuggestionQuestionModel>()
    /**
     * Set only by handleQuestionSubmission; prepareForChatResponse reads it to add the bubble once
     * the conversion reports Loading.
     */
    private var currentQuestion: String? = null
     /**
      * Copied from the streamed audio result and passed as text to the session, conversion and
      * save calls.
      */
     var roomDataId: Int? = null
    /**
     * Created in showSuggestions; until then it is null, so tapping the suggestions icon does
     * nothing.
     */
    private var mSuggestionsBottomSheet: SuggestionsBottomSheet? = null

    /**
     * Kept so that onDestroyView can unregister the callbacks registered here.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Used only as a null check by the text watcher; it stays null until a session returns
     * suggestions.
     */
    private var suggestionQuestionList: List<String>? = null
    /**
     * True from a loading state until an answer or session error; while it is true, the
     * network-available callback does not re-enable the ask button.
     */
    private var isAwaitingResponse = false


    /**
     * Callbacks and listeners are set before the observers start, so the first emitted states find
     * the views already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        networkCallbacks()
        setupUI()
        setupObservers()
    }


    /** OBSERVE INSTANCES */

    private fun setupObservers() {
        // Each observer starts its own collector, so the three states are handled independently.
        observeResultOfAudioStreaming()
        observeStartSessionApiState()
        observeChatResponse()
    }
    private fun networkCallbacks() {
        activity?.let { activity ->
            connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Losing the network always greys and disables the ask button; regaining it re-enables
            // the button only when no reply is pending.
            connectivityManager?.registerNetworkCallbacks(
                activity = activity,
                onNetworkAvailableListener = {
                    if (!isAwaitingResponse) {
                        updateAskButtonState(isEnabled = true, colorResId = R.color.blue_new)
                    }
                },
                onNetworkLostListener = {
                    updateAskButtonState(isEnabled = false, colorResId = R.color._838383)
                }
            )
        }
    }

    @SuppressLint("SetTextl18n")
    private fun setupUI() {
        binding?.run {
            root.applyImeInsets()
            // After 200 ms the translated transcript decides the first screen: empty text shows
            // the no-chat placeholder, and any text shows the loading animation.
            afterDelay(200) {
                val textForChatAndSummary = mTranscriptionViewModel.translatedTranscribeTextForSummaryAndChat.value.text
                if(textForChatAndSummary.isNullOrEmpty()){
                    clNoChat.beVisible()
                    loadingChatLottie.beGone()
                }else{
                    clNoChat.beGone()
                    loadingChatLottie.beVisible()
                }
            }
            tvNoChat.text = getString(R.string.hold_on_gathering_context)
            tryAgain.text = getString(R.string.chat_unlocks_once_the_transcription_reaches_at_least_100_words)

            rvChatAndSuggestion.adapter = mChatAndSuggestionAdapter
            // Make `tvEnterQuestion` scrollable
            tvEnterQuestion.movementMethod = ScrollingMovementMethod()

            // Set up click and editor action listeners
            initializeClickListeners(this)

            // Toggle the ask and suggestion icons as the input changes
            tvEnterQuestion.addTextWatcher(
                afterTextChanged = {
                    if(suggestionQuestionList == null){
                        // With no suggestions loaded, the ask icon stays visible whatever the
                        // input.
                        icAskQuestionNow.beVisible()
                        icSuggestions.beGone()
                    }else{
                        // With suggestions loaded, empty input swaps the ask icon for the
                        // suggestions icon; beInVisible keeps the ask icon's space in the layout.
                        if (it?.isNotEmpty() == true) {
                            icAskQuestionNow.beVisible()
                            icSuggestions.beGone()
                        } else {
                            icAskQuestionNow.beInVisible()
                            icSuggestions.beVisible()
                        }
                    }
                }
            )
        }
    }

    /** CLICK LISTENERS */
    private fun initializeClickListeners(binding: FragmentAiChatBinding) = binding.run {
        icSuggestions.clickListener {
            mSuggestionsBottomSheet?.show()
        }
        icAskQuestionNow.clickListener {
            // When offline, a toast is shown and the button is greyed out; only the
            // network-available callback turns it back on.
            val networkState = activity?.let { ConstraintsSpeech.isNetworkConnected(it) }!!
            if (!networkState) {
                toast(getString(R.string.no_internet))
                updateAskButtonState(isEnabled = false, colorResId = R.color._838383)
            } else {
                // Network is connected: Handle question submission
                handleQuestionSubmission(tvEnterQuestion.text.toString())
            }
        }
        // The keyboard's unspecified and search actions are routed through performClick, so they
        // get the same network check as a tap.
        tvEnterQuestion.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                icAskQuestionNow.performClick()  // Trigger the "ask now" button click when pressing Enter or search
                true  // Return true to indicate the event was handled
            } else {
                false  // Return false for other actions
            }
        }
    }

    private fun handleQuestionSubmission(question: String) = binding?.apply {
        // Blank or whitespace-only input is ignored without changing any state; otherwise the
        // untrimmed text is stored and sent.
        if (question.trim().isNotEmpty()) {
            activity?.hideKeyboardNow(icAskQuestionNow)
            currentQuestion = question
            // Start AI conversion process with the question
            lifecycleScope.launch {
                // The bubble is not added here; it appears when the conversion state emits
                // Loading.
                startChatWithApiBot(question)
            }
        }
    }



    /** STREAMING RESULT OBSERVER */
    private fun observeResultOfAudioStreaming() = binding?.apply {
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.resultOfAudioStreaming.collect { audioData ->
                val transcribeResultText = audioData.transcribeText.orEmpty()
                // Every emission with non-blank text and a room id hides the chat and placeholder,
                // then requests a new session with that text.
                if (transcribeResultText.trim().isNotEmpty() && audioData.databaseRoomId != null) {
                    rvChatAndSuggestion.beGone()
                    clNoChat.beGone()
                    roomDataId = audioData.databaseRoomId
                    startChatSession(transcribeResultText = transcribeResultText){}
                }
            }
        }
    }

    /**
     * The listener runs synchronously before the request is sent.
     */
    internal fun startChatSession(transcribeResultText: String, createIdForChatSessionListener: () -> Unit) {
        createIdForChatSessionListener()
        mTranscriptionViewModel.startChatSession(roomDataId.toString(),transcribeResultText)
    }

    /** API STATE OBSERVERS */
    private fun observeStartSessionApiState() = binding?.apply {
        launchWithCoroutineDispatcher {
            mTranscriptionViewModel.startChatSessionApiState.collect { state ->
                when (state) {
                    is ApiState.Loading -> showLoadingState()
                    is ApiState.OnSuccess -> handleSessionSuccess(state)
                    is ApiState.OnError -> {
                        // A session error shows the placeholder and clears the waiting flag, but
                        // leaves the ask button as it was.
                        rvChatAndSuggestion.beGone()
                        clNoChat.beVisible()
                        isAwaitingResponse = false
                        showErrorState(state.message)
                    }
                }
            }
        }
    }

    // Observe the chat response
    private fun observeChatResponse() {
        launchWithCoroutineDispatcher {
            // collectLatest drops an unfinished handler when a newer state arrives; these handlers
            // do not suspend, so each runs to the end.
            mTranscriptionViewModel.startConversionApiState.collectLatest { state ->
                when (state) {
                    is ApiState.Loading -> prepareForChatResponse()
                    is ApiState.OnSuccess -> displayChatResponse(state.data.data.Answer)
                    is ApiState.OnError -> {
                        // On error the literal "Error" becomes the last question's answer and is
                        // saved like a real one.
                        displayChatResponse("Error")
                        showErrorState(state.message)
                    }
                }
            }
        }
    }

    /** UI STATE MANAGERS */
    internal fun showLoadingState() = binding?.apply {
            clNoChat.beGone()
            loadingChatLottie.beVisible()
            // Marks a reply as pending so that a network-available callback cannot re-enable
            // asking mid-request.
            isAwaitingResponse = true
            updateAskButtonState(isEnabled = false, colorResId = R.color._838383)
            icSuggestions.isEnabled = false
    }

    internal fun handleSessionSuccess(state: ApiState.OnSuccess<ChatStartSessionResponseData>) = binding?.apply {

        cvQuestionTitle.beVisible()
        isAwaitingResponse = false
        loadingChatLottie.beGone()
        rvChatAndSuggestion.beVisible()
        updateAskButtonState(isEnabled = true, colorResId = R.color.blue_new)
        clNoChat.beGone()
        // Any value other than "400" is split by newline into suggestions. For example, "Q1\n\nQ2"
        // is stored as ["Q1", "", "Q2"], and the filtered ["Q1", "Q2"] is shown only if the
        // conversation is still empty, so an existing chat is not replaced.
        if(state.data.data.suggestion_prompt != "400"){
            icSuggestions.isEnabled = true
            suggestionQuestionList = state.data.data.suggestion_prompt.trimIndent().split("\n")
            if (conversionList.isEmpty()) {
                val filteredResponse =
                    state.data.data.suggestion_prompt.trimIndent().split("\n")
                        .filter { it.isNotEmpty() }
                showSuggestions(filteredResponse)
            }
        }else{
            // Without suggestions, only the ask icon is offered.
            icSuggestions.beGone()
            icAskQuestionNow.beVisible()
        }
    }


    // Prepare the UI before showing the response
    internal fun prepareForChatResponse() = binding?.apply {
        // Clearing the input fires the text watcher, which resets the icons.
        tvEnterQuestion.setText(null)
        isAwaitingResponse = true
        icSuggestions.isEnabled = false
        updateAskButtonState(isEnabled = false, colorResId = R.color._838383)
        // A null currentQuestion adds nothing to the chat.
        displayQuestionInChat(currentQuestion)
    }

    // Display the chat response
    internal fun displayChatResponse(answer: String) = binding?.apply {
        // The flag clears at once, while the view updates and the save are posted to the view's
        // queue; if there is no view, none of them run.
        isAwaitingResponse = false
        view?.post {
            tvEnterQuestion.setText(null)
            loadingChatLottie.beGone()
            updateAskButtonState(isEnabled = true, colorResId = R.color.blue_new)
            icSuggestions.isEnabled = true
            with(conversionList) {
                if (isNotEmpty()) {
                    // The answer goes into the last item. For example, with three entries, index 2
                    // is updated and redrawn alone.
                    val lastIndex = conversionList.lastIndex
                    conversionList[lastIndex].answer = answer
                    mChatAndSuggestionAdapter?.notifyItemChanged(lastIndex)
                    conversionList.lastIndex.let { rvChatAndSuggestion.scrollToPosition(it) }
                }
            }
            // The whole conversation is saved after every answer, including error answers.
            saveChatInToDatabase()
        }
    }

    /** BOTTOM SHEET METHODS */
    private fun showSuggestions(suggestions: List<String>) = binding?.apply {
        // Suggestions become SUGGESTION items with no feedback yet.
        val questions = suggestions.map {
            ChatAndSuggestionQuestionModel(
                type = ViewType.SUGGESTION,
                question = it,
                isPositiveFeedback = null
            )
        }
        // Picking a suggestion in the sheet only fills the input; the user still has to submit it.
        mSuggestionsBottomSheet = activity?.let { activity ->
            SuggestionsBottomSheet(activity, questions) { suggestedQuestion ->
                tvEnterQuestion.setText(suggestedQuestion)
            }
        }
        // The adapter gets a copy, so the suggestions list is separate from conversionList until
        // displayQuestionInChat replaces it.
        mChatAndSuggestionAdapter?.mutableItemList = questions.toMutableList()
    }

    /** BUTTON STATE MANAGER */

    private fun updateAskButtonState(isEnabled: Boolean, colorResId: Int) = binding?.apply {
        // Every caller pairs enabled with blue_new and disabled with _838383, so the tint tracks
        // the state.
        icAskQuestionNow.apply {
            this.isEnabled = isEnabled
            activity?.let {
                imageTint(it, colorResId)
            }
        }
    }

    /** CONVERSATION CHAT DISPLAY HANDLER */
    @SuppressLint("NotifyDataSetChanged")
    private fun displayQuestionInChat(question: String?) = binding?.apply {
        if (question != null) {
            // Each new CONVERSION item starts without an answer, and the answer is filled in later
            // by displayChatResponse.
            conversionList.add(
                ChatAndSuggestionQuestionModel(
                    type = ViewType.CONVERSION,
                    question = question,
                    isPositiveFeedback = null
                )
            )
            // The adapter is handed the shared list itself, which is why displayChatResponse can
            // change it in place and notify one item.
            mChatAndSuggestionAdapter?.mutableItemList = conversionList
            rvChatAndSuggestion.scrollToPosition(conversionList.lastIndex)
        }
    }


    /** ERROR STATE HANDLER */
    internal fun showErrorState(message: String?) = binding?.apply {
        // Only logs the error and stops the animation; the buttons and the waiting flag are left
        // to the callers.
        Log.e("ChatAPI", "Error: $message")
        loadingChatLottie.beGone()
    }

    /** SUGGESTION CLICK HANDLER */
    override fun onSuggestionClick(question: String?) {
        // A picked suggestion is shown in the chat immediately, before the conversion request is
        // started.
        displayQuestionInChat(question)
        lifecycleScope.launch {
            startChatWithApiBot(question)
        }
    }

    private suspend fun startChatWithApiBot(question: String?) {
        mTranscriptionViewModel.startAiConversion(roomDataId.toString(),question)

    }

    /** LIFECYCLE CLEANUP */
    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in networkCallbacks.
        connectivityManager?.unregisterNetworkCallbacks()
    }

    override fun onStop() {
        super.onStop()
        // Saves any conversation when the screen stops, in addition to the save after each answer.
        saveChatInToDatabase()
    }

    private fun saveChatInToDatabase(){
        Log.e("RecordingChatAi","${roomDataId}")
        // An empty conversation is never written, and the room id is passed as both the record id
        // and the chat id.
        if(conversionList.isNotEmpty()) {
            mTranscriptionViewModel.updateChatOfTranscriptionAudioDetails(id = roomDataId, newChatId = roomDataId, newChat = conversionList)
        }
    }

}
