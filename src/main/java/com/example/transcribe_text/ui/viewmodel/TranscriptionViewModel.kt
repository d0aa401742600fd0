/*
 * Keeps the state behind a transcription screen and exposes it to the UI as StateFlow and
 * SharedFlow streams that are fed from coroutines. Live recording results, translated text,
 * summary, report and chat session results, Room records, playback position and link extraction
 * each have their own stream. Much of the work is handed to task and collector objects that
 * receive this ViewModel and write its internal flows and fields. A pre-recorded file goes through
 * two stages: uploadAudioOnBucket sends it to a cloud storage bucket, and on success
 * uploadAudioLink passes the returned link to the transcription API. Both stages run on their own
 * scopes, so clearUploadJob, which onCleared also calls, is what cancels them. Playback requires
 * setAudio to create the player first; later play, pause and seek calls do nothing while
 * mediaPlayer is null.
 */
package com.example.transcribe_text.ui.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.transcribe_text.R
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.ChatAndSuggestionQuestionModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.SummaryModel
import com.example.transcribe_text.data.local.transcriptionDatabase.entities.TranscriptionAudio
import com.example.transcribe_text.data.model.YoutubeLocalAudio
import com.example.transcribe_text.data.remote.chatBotApi.model.ChatStartSessionResponseData
import com.example.transcribe_text.data.remote.chatBotApi.model.DeleteChatResponse
import com.example.transcribe_text.data.remote.chatBotApi.model.StartAiConversionResponse
import com.example.transcribe_text.data.remote.deepgram.model.Alternative
import com.example.transcribe_text.data.remote.model.ApiState
import com.example.transcribe_text.data.remote.model.CombineSpeakerAndWord
import com.example.transcribe_text.data.remote.model.DialogClicks
import com.example.transcribe_text.data.remote.model.ResultOfRecording
import com.example.transcribe_text.data.remote.model.StartTranslation
import com.example.transcribe_text.data.remote.model.TranscriptionTranslatedText
import com.example.transcribe_text.data.remote.summaryInterface.model.ApiResponseNew
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.data.repository.ChatApiConversionRepository
import com.example.transcribe_text.data.repository.ChatStartSessionRepository
import com.example.transcribe_text.data.repository.DeleteChatApiRepository
import com.example.transcribe_text.data.repository.GenerateSummaryRepository
import com.example.transcribe_text.data.repository.PreRecordedTranscriptionRepository
import com.example.transcribe_text.utils.PhUtils
import com.example.transcribe_text.utils.downloadFiles.createPdf
import com.example.transcribe_text.utils.downloadFiles.saveTextAsDocxFile
import com.example.transcribe_text.utils.downloadFiles.saveTextAsTextFile
import com.example.transcribe_text.utils.downloadFiles.shareText
import com.example.transcribe_text.utils.extenisons.loge
import com.example.transcribe_text.utils.youtube.YoutubeAudioExtractor
import com.google.api.gax.retrying.RetrySettings
import com.google.auth.oauth2.GoogleCredentials
import com.google.cloud.storage.BlobId
import com.google.cloud.storage.BlobInfo
import com.google.cloud.storage.StorageOptions
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import retrofit2.Response

/**
 * ViewModel for a transcription. Holds per-screen state: latest streaming result,
 * translation, summaries/report, chat session, media-player state, room DB item,
 * pre-recorded audio transcription upload and audio extraction from links.
 */
class TranscriptionViewModel(
    private val application: Application,
    internal val mAudioTranscriptionRepository: AudioTranscriptionRepository,
    internal val mGenerateSummaryAndReport: GenerateSummaryRepository,
    internal val mChatStartSessionRepository: ChatStartSessionRepository,
    private val mChatApiConversionRepository: ChatApiConversionRepository,
    private val mDeleteChatApiRepository: DeleteChatApiRepository,
    internal val mPreRecordedTranscriptionRepository: PreRecordedTranscriptionRepository
) : ViewModel() {

    // DIALOG & UI STATE

    private val _translateNowIfLanguageChanges = MutableStateFlow(StartTranslation(false, ""))
    /**
     * Starts as StartTranslation(false, ""). As a StateFlow, it does not deliver a value equal to
     * the current one again, and collectors see only the latest value.
     */
    val translateNowIfLanguageChanges: StateFlow<StartTranslation> = _translateNowIfLanguageChanges

    /**
     * A plain list, not observable, so the UI must read it directly. addIntoStackIfEmpty keeps
     * each string in it at most once.
     */
    var stackForOptionHandingIfEmpty = mutableListOf<String>()
    /**
     * Adds the item only when absent, so repeated calls with the same string leave one entry.
     */
    fun addIntoStackIfEmpty(item: String) {
        if (!stackForOptionHandingIfEmpty.contains(item))
            stackForOptionHandingIfEmpty.add(item)
    }

    /**
     * Removes the first matching entry; nothing happens if the item is not present.
     */
    fun removeFromStackIfNotEmpty(item: String) {
        stackForOptionHandingIfEmpty.remove(item)
    }

    /**
     * The value is set in a coroutine on viewModelScope, so a read right after this call can still
     * return the previous state.
     */
    fun isLanguageChanges(state: StartTranslation) {
        viewModelScope.launch {
            _translateNowIfLanguageChanges.emit(state)
        }
    }

    /**
     * One callback slot: setClickListenerResponse replaces any earlier listener, and performClick
     * does nothing while the slot is null.
     */
    fun getClickListenerResponse(): ((DialogClicks) -> Unit)? = clickListenerResponse

    fun setClickListenerResponse(clickListenerResponse: ((DialogClicks) -> Unit)?) {
        this.clickListenerResponse = clickListenerResponse
    }

    fun performClick(mDialogClicks: DialogClicks) {
        clickListenerResponse?.invoke(mDialogClicks)
    }

    /**
     * Held by the ViewModel until it is replaced or set to null.
     */
    private var clickListenerResponse: ((DialogClicks) -> Unit)? = null

    // LIVE TRANSCRIPTION / TRANSLATION

    private val _resultOfAudioStreaming = MutableSharedFlow<ResultOfRecording>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes later gets the last result at once. There is no
     * initial value, so nothing arrives before the first setResultOfRecording.
     */
    val resultOfAudioStreaming: SharedFlow<ResultOfRecording> get() = _resultOfAudioStreaming

    /**
     * emit runs in a launched coroutine, so a collector that is slow to take values never blocks
     * the caller.
     */
    fun setResultOfRecording(result: ResultOfRecording) {
        viewModelScope.launch { _resultOfAudioStreaming.emit(result) }
    }

    private val _isTextChanged = MutableStateFlow(false)
    val isTextChanged: StateFlow<Boolean> get() = _isTextChanged

    fun isTextChangedOfAdapter(state: Boolean) {
        _isTextChanged.value = state
    }

    /**
     * Starts as (null, null) until saveTranslatedTranscribeTextForSummaryAndChat stores a
     * translation for the summary and chat features to read.
     */
    private val _translatedTranscribeTextForSummaryAndChat =
        MutableStateFlow(TranscriptionTranslatedText(null, null))
    val translatedTranscribeTextForSummaryAndChat: StateFlow<TranscriptionTranslatedText> =
        _translatedTranscribeTextForSummaryAndChat

    fun saveTranslatedTranscribeTextForSummaryAndChat(transcriptionText: TranscriptionTranslatedText) {
        viewModelScope.launch { _translatedTranscribeTextForSummaryAndChat.value = transcriptionText }
    }

    // SUMMARY / REPORT / CHAT SESSION

    internal val _summaryApiState = MutableSharedFlow<ApiState<Response<ApiResponseNew>>>()
    /**
     * This flow and the four after it have no replay and no buffer. A state emitted while nothing
     * is collecting is dropped, and a collector that subscribes later only sees states emitted
     * after it subscribed.
     */
    val summaryApiState: SharedFlow<ApiState<Response<ApiResponseNew>>> get() = _summaryApiState

    internal val _reportApiState = MutableSharedFlow<ApiState<Response<ApiResponseNew>>>()
    val reportApiState: SharedFlow<ApiState<Response<ApiResponseNew>>> get() = _reportApiState

    internal val _startChatSessionApiState = MutableSharedFlow<ApiState<ChatStartSessionResponseData>>()
    val startChatSessionApiState: SharedFlow<ApiState<ChatStartSessionResponseData>> get() = _startChatSessionApiState

    internal val _startConversionApiState = MutableSharedFlow<ApiState<StartAiConversionResponse>>()
    val startConversionApiState: SharedFlow<ApiState<StartAiConversionResponse>> get() = _startConversionApiState

    internal val _deleteConversionApiState = MutableSharedFlow<ApiState<DeleteChatResponse>>()
    val deleteConversionApiState: SharedFlow<ApiState<DeleteChatResponse>> get() = _deleteConversionApiState

    /**
     * The request runs inside the task object on viewModelScope, so it is cancelled when the
     * ViewModel is cleared.
     */
    fun fetchSummaryAndReport(transcribeText: String?, language: String?) {
        viewModelScope.launch {
            FetchSummaryAndReportTask(transcribeText, language, this@TranscriptionViewModel).run()
        }
    }

    fun fetchReport(transcribeText: String?, language: String?) {
        viewModelScope.launch {
            FetchReportTask(transcribeText, language, this@TranscriptionViewModel).run()
        }
    }

    /**
     * If no delete was ever started, the join is skipped. If that delete has already finished,
     * join returns at once.
     */
    fun startChatSession(chatId: String, transcribeText: String?) {
        viewModelScope.launch {
            // A session deleted just before is gone on the server before this one starts.
            deleteChatSessionJob?.join()
            collectChatSession(transcribeText, chatId)
        }
    }

    /**
     * Returns the Job. The collector receives each value the repository flow emits, in order.
     */
    fun startAiConversion(chatId: String, questionQuery: String?) = viewModelScope.launch {
        mChatApiConversionRepository.startAiConversion(chatId, questionQuery)
            .collect(StartAiConversionCollector(this@TranscriptionViewModel))
    }

    /**
     * Only the latest delete is kept. A second delete overwrites the reference, so
     * startChatSession waits on that one alone.
     */
    private var deleteChatSessionJob: Job? = null

    fun deleteAiConversionSession(chatId: String) {
        deleteChatSessionJob = viewModelScope.launch {
            mDeleteChatApiRepository.deleteChatSession(chatId)
                .collect(DeleteAiConversionSessionCollector(this@TranscriptionViewModel))
        }
    }

    // MEDIA PLAYER

    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Read by the polling loop in startSeekbarUpdate; setting it to false ends the loop at its
     * next check.
     */
    private var isSeekbarUpdating = false

    internal val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> get() = _isPlaying

    internal val _currentPosition = MutableStateFlow(0)
    val currentPosition: StateFlow<Int> get() = _currentPosition

    internal val _duration = MutableStateFlow(0)
    /**
     * Stays 0 until the player is set up; seekToForwardFifteenSec takes its upper limit from the
     * player itself.
     */
    val duration: StateFlow<Int> get() = _duration

    /**
     * Player creation is handed to the task on viewModelScope. Until it completes, mediaPlayer is
     * null and the playback methods below do nothing.
     */
    fun setAudio(activity: Activity, filePath: String?) {
        viewModelScope.launch {
            SetAudioTask(filePath, this@TranscriptionViewModel, activity).run()
        }
    }

    fun startAudio() {
        // When mediaPlayer is null, null == false is false, so neither start nor the position loop
        // runs.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
            _isPlaying.value = true
            startSeekbarUpdate()
        }
    }

    /**
     * The position loop keeps running while paused, so currentPosition keeps being written with
     * the paused position.
     */
    fun pauseAudio() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            _isPlaying.value = false
        }
    }

    /**
     * Unlike startAudio, it neither checks the playing state nor starts the position loop, and it
     * sets _isPlaying to true even when no player exists.
     */
    fun resumeAudio() {
        mediaPlayer?.start()
        _isPlaying.value = true
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    /**
     * Example: at 50 000 ms of a 60 000 ms track, 65 000 is capped to 60 000.
     */
    fun seekToForwardFifteenSec() {
        mediaPlayer?.let {
            val newPosition = it.currentPosition + 15000
            seekTo(newPosition.coerceAtMost(it.duration))
        }
    }

    /**
     * Example: at 9 000 ms, 9 000 − 15 000 = −6 000 is raised to 0.
     */
    fun seekToBackwardFifteenSec() {
        mediaPlayer?.let {
            val newPosition = it.currentPosition - 15000
            seekTo(newPosition.coerceAtLeast(0))
        }
    }

    /**
     * Applies only while playing. When paused or absent, the call does nothing and the speed is
     * not kept for later.
     */
    fun speedUpMediaPlayer(speed: Float) {
        if (mediaPlayer?.isPlaying == true) {
            val params = mediaPlayer?.playbackParams
            params?.let {
                val newParams = it.setSpeed(speed)
                mediaPlayer?.playbackParams = newParams
            }
        }
    }

    private fun startSeekbarUpdate() {
        isSeekbarUpdating = true
        // Runs on its own Main scope, not viewModelScope, so only stopSeekbarUpdate ends it. Each
        // call launches a separate loop that polls every 500 ms.
        CoroutineScope(Dispatchers.Main).launch {
            while (isSeekbarUpdating) {
                mediaPlayer?.let { _currentPosition.value = it.currentPosition }
                delay(500)
            }
        }
    }

    internal fun stopSeekbarUpdate() {
        // The loop notices the change only after its current delay, up to 500 ms later.
        isSeekbarUpdating = false
    }

    /**
     * stop is called only while playing. After release, the reference is set to null so that later
     * calls become no-ops through the ?. operator.
     */
    fun releaseMediaPlayer() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released before the loop is stopped. In between, the loop's let block
        // skips the now-null player.
        releaseMediaPlayer()
        stopSeekbarUpdate()
        clearUploadJob()
    }

    // ROOM TRANSCRIPTION DATA

    private val _deleteState = MutableStateFlow<ApiState<Unit>>(ApiState.Loading)
    /**
     * Starts as Loading, so collectors see Loading until a delete has finished.
     */
    val deleteState: StateFlow<ApiState<Unit>> = _deleteState

    /**
     * A placeholder with id 0 and null fields that stands for "no record loaded";
     * emptyPreviousFetchedTranscriptionFromRoom restores it.
     */
    private val emptyListOfTranscriptionAudio = TranscriptionAudio(
        id = 0,
        audioName = null,
        languageCode = null,
        startTimestamp = 0L,
        audioPath = null,
        transcription = null,
        summary = null,
        chat = null
    )

    internal val _presentTranscriptionDataOfRoom = MutableStateFlow(emptyListOfTranscriptionAudio)
    val presentTranscriptionDataOfRoom: StateFlow<TranscriptionAudio> get() = _presentTranscriptionDataOfRoom

    private val _dataFromRoomDb = MutableStateFlow<ApiState<List<TranscriptionAudio>>>(ApiState.Loading)
    val dataFromRoomDb: StateFlow<ApiState<List<TranscriptionAudio>>> get() = _dataFromRoomDb

    fun showFetchedTranscriptionFromRoom(transcriptionAudio: TranscriptionAudio?) {
        viewModelScope.launch {
            ShowFetchedTranscriptionTask(transcriptionAudio, this@TranscriptionViewModel).run()
        }
    }

    /**
     * Resets both the current record and the fetched-data state, so a screen opened next does not
     * show the previous record.
     */
    fun emptyPreviousFetchedTranscriptionFromRoom() {
        viewModelScope.launch {
            _presentTranscriptionDataOfRoom.value = emptyListOfTranscriptionAudio
            _dataFromRoomDb.value = ApiState.Loading
        }
    }

    /**
     * Loading is set at once, before the query. If the repository returns null, the state stays
     * Loading and no error is emitted.
     */
    fun getTranscriptionAudioById(id: Int) {
        _dataFromRoomDb.value = ApiState.Loading
        viewModelScope.launch {
            val transcriptionAudio = mAudioTranscriptionRepository.getTranscriptionAudioById(id)
            loge("transcriptionService**,--->transcriptionAudio: $transcriptionAudio")
            transcriptionAudio?.let {
                _dataFromRoomDb.value = ApiState.OnSuccess(listOf(transcriptionAudio))
            }
        }
    }

    /**
     * A null id is passed to the repository unchanged. A missing exception message falls back to
     * the app's generic error string.
     */
    fun deleteTranscriptionAudio(id: Int?) {
        _deleteState.value = ApiState.Loading
        viewModelScope.launch {
            try {
                mAudioTranscriptionRepository.deleteTranscriptionAudio(id)
                _deleteState.value = ApiState.OnSuccess(Unit)
            } catch (e: Exception) {
                val errorMessage = e.localizedMessage ?: application.getString(R.string.error_occurred)
                _deleteState.value = ApiState.OnError(errorMessage)
            }
        }
    }

    private val _allTranscriptionsState =
        MutableSharedFlow<ApiState<List<TranscriptionAudio>>>(replay = 1)
    val allTranscriptionsState: SharedFlow<ApiState<List<TranscriptionAudio>>> =
        _allTranscriptionsState

    fun getAllTranscriptionAudios() {
        viewModelScope.launch {
            _allTranscriptionsState.emit(ApiState.Loading)
            try {
                val transcriptions = mAudioTranscriptionRepository.getAllTranscriptionAudios()
                if (transcriptions.isNotEmpty()) {
                    _allTranscriptionsState.emit(ApiState.OnSuccess(transcriptions))
                } else {
                    // An empty list is reported as OnError carrying the marker "noFile", not as
                    // success with no items, so collectors can tell it apart from a failure
                    // message.
                    _allTranscriptionsState.emit(ApiState.OnError("noFile"))
                }
            } catch (e: Exception) {
                val errorMessage =
                    e.localizedMessage ?: application.getString(R.string.error_occurred)
                _allTranscriptionsState.emit(ApiState.OnError(errorMessage))
            }
        }
    }

    // ROOM INSERT / UPDATE (PRE-RECORDED TRANSCRIPTION)

    internal val _preRecordTranscriptionApiState = MutableSharedFlow<ApiState<Alternative>>()
    /**
     * No replay: Loading and results emitted before a collector subscribes are lost to it.
     */
    val preRecordTranscriptionApiState: SharedFlow<ApiState<Alternative>> = _preRecordTranscriptionApiState

    /**
     * Null strings reach the task as "" through orEmpty, and null lists as empty lists.
     * startedTime and report are passed through as they are.
     */
    fun insertInitialTranscriptionAudio(
        id: Int?,
        audioName: String?,
        audioPath: String?,
        startedTime: Long?,
        languageCode: String?,
        completeParagraph: String? = null,
        isFromDownloading: Boolean,
        transcription: List<CombineSpeakerAndWord>? = emptyList(),
        summary: List<SummaryModel>? = emptyList(),
        report: String? = null
    ) {
        Log.e("RoomId**", "id:${id}")

        viewModelScope.launch {
            InsertInitialTranscriptionAudioTask(
                id = id,
                viewModel = this@TranscriptionViewModel,
                audioName = audioName.orEmpty(),
                audioPath = audioPath.orEmpty(),
                languageCode = languageCode.orEmpty(),
                completeParagraph = completeParagraph.orEmpty(),
                startedTime = startedTime,
                isFromDownloading = isFromDownloading,
                transcription = transcription.orEmpty(),
                summary = summary.orEmpty(),
                report = report
            ).run()
        }
    }

    fun updateInitialTranscriptionAudio(
        id: Int?,
        audioName: String?,
        audioPath: String?,
        languageCode: String?,
        startedTime: Long?,
        transcription: List<CombineSpeakerAndWord>?,
    ) {
        Log.e("RoomId**", "id:${id}")

        viewModelScope.launch {
            // Unlike the insert path, the raw nullable arguments are passed on without any orEmpty
            // defaults.
            updateInitialTranscriptionAudioTask(
                id,
                audioName,
                audioPath,
                languageCode,
                startedTime,
                transcription
            )
        }
    }

    /** Update chat of TranscriptionAudio details by id */
    fun updateChatOfTranscriptionAudioDetails(
        id: Int?,
        newChatId: Int?,
        newChat: List<ChatAndSuggestionQuestionModel>
    ) {
        viewModelScope.launch {
            updateChatOfTranscriptionAudioDetailsTask(id, newChatId, newChat)
        }
    }

    /**
     * This wrapper and the similar ones down to updateLanguageCodeIntoDatabase all launch the
     * matching task function on viewModelScope with their arguments unchanged and emit nothing.
     */
    fun updateTranscriptionAudioSummary(id: Int?, newSummary: List<SummaryModel>?) {
        viewModelScope.launch {
            updateTranscriptionAudioSummaryTask(id, newSummary)
        }
    }

    fun updateTakeAwayNotes(id: Int?, takeAwayNotes: List<String>) {
        viewModelScope.launch {
            updateTakeAwayNotesTask(id, takeAwayNotes)
        }
    }

    fun updateTranscriptionAudioReport(id: Int?, report: String?) {
        viewModelScope.launch {
            updateTranscriptionAudioReportTask(id, report)
        }
    }

    fun updateEnglishFormatedReport(id: Int?, report: String?) {
        viewModelScope.launch {
            updateEnglishFormatedReportTask(id, report)
        }
    }

    fun updateTranscriptionAudioSpeaker(id: Int?, transcription: List<CombineSpeakerAndWord>?) {
        viewModelScope.launch {
            updateTranscriptionAudioSpeakerTask(id, transcription)
        }
    }

    fun updateCompleteParagraphIntoDatabase(id: Int?, complete_paragraph: String?) {
        viewModelScope.launch {
            updateCompleteParagraphIntoDatabaseTask(id, complete_paragraph)
        }
    }

    fun updateLanguageCodeIntoDatabase(id: Int?, languageCode: String?) {
        viewModelScope.launch {
            updateLanguageCodeIntoDatabaseTask(id, languageCode)
        }
    }

    /**
     * Takes a non-null id, unlike the other update methods. Any exception is caught and dropped,
     * so the caller is not told when a rename fails.
     */
    fun updateAudioName(id: Int, audioName: String?) {
        viewModelScope.launch {
            try {
                mAudioTranscriptionRepository.updateAudioName(id, audioName)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * The suffix is always added to the original base. Example: with "Meeting" and "Meeting(1)"
     * already stored, "Meeting" yields "Meeting(2)", not "Meeting(1)(1)".
     */
    private suspend fun generateUniqueName(baseName: String): String {
        val existingNames = mAudioTranscriptionRepository.getAllTranscriptionAudios()
        var newName = baseName
        var suffix = 1
        while (existingNames.any { it.audioName == newName }) {
            newName = "$baseName($suffix)"
            suffix++
        }
        return newName
    }

    /**
     * Walks the words of every alternative in order and starts a new segment each time the speaker
     * number changes. Example: words Hi and there from speaker 0 followed by Yes from speaker 1
     * give (0, "Hi there") and then (1, "Yes"). Runs from the same speaker that cross alternative
     * boundaries merge into one segment. A null list returns an empty list.
     */
    fun groupBySpeaker(transcripts: List<Alternative>?): List<CombineSpeakerAndWord> {
        val result = mutableListOf<CombineSpeakerAndWord>()
        val currentSentence = StringBuilder()
        // −1 means no segment is open yet, so the first word does not flush an empty segment.
        var currentSpeaker = -1
        var startTime = ""
        var endTime = ""

        transcripts?.forEach { transcript ->
            transcript.words.forEach { info ->
                if (info.speaker != currentSpeaker) {
                    if (currentSpeaker != -1) result.add(
                        CombineSpeakerAndWord(
                            currentSpeaker,
                            currentSentence.toString().trim(),
                            startTime,
                            endTime
                        )
                    )

                    currentSpeaker = info.speaker
                    currentSentence.clear()
                    // The start time comes from the segment's first word.
                    startTime = formatTime(info.start)
                }
                currentSentence.append(info.punctuated_word).append(" ")
                // The end time is overwritten for every word, so it ends up as the end of the
                // segment's last word.
                endTime = formatTime(info.end)
            }
        }

        // Adds the last open segment. With no words at all the builder is empty and the result is
        // an empty list.
        if (currentSentence.isNotEmpty()) result.add(
            CombineSpeakerAndWord(
                currentSpeaker,
                currentSentence.toString().trim(),
                startTime,
                endTime
            )
        )
        return result
    }

    private fun formatTime(timeInSeconds: Double): String {
        // toInt truncates fractions. Example: 3725.9 becomes 3725 seconds, which is 1 h 2 min 5 s,
        // or "01:02:05"; 65.4 gives "01:05" because the hour part is dropped when it is zero.
        val totalSeconds = timeInSeconds.toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours == 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun exportFile(
        activity: Activity?,
        selectedService: String? = null,
        textToShare: String,
        afterSaveListener: ((String) -> Unit)? = null
    ) {
        // String concatenation turns a null audioName or languageCode into the text "null". The
        // millisecond timestamp keeps repeated exports from sharing a name.
        val name = presentTranscriptionDataOfRoom.value.audioName + "_" + selectedService + "_" + presentTranscriptionDataOfRoom.value.languageCode + "_" + System.currentTimeMillis()
        // Null when activity is null, but in that case every branch below is skipped by the ?.
        // call anyway.
        val textFileName = activity?.getString(R.string.app_name)

        // Only the exact strings "PDF", "TXT" and "DOCX" save a file, and only those pass the
        // generated name to afterSaveListener. Anything else, including null, shares the text
        // instead.
        when (selectedService) {
            "PDF" -> {
                activity?.createPdf(name, textToShare, textFileName + "PDF", {
                    afterSaveListener?.invoke(name)
                }, {

                }, {
                    Log.e("TAG", "showSaveDialog: on error  ")
                })
            }

            "TXT" -> {
                activity?.saveTextAsTextFile(name, textFileName + "TXT", textToShare, {
                    afterSaveListener?.invoke(name)
                }, {

                }, {
                    Log.e("TAG", "showSaveDialog: on error   text")
                })
            }

            "DOCX" -> {
                activity?.saveTextAsDocxFile(name, textFileName + "DOCX", textToShare, {
                    afterSaveListener?.invoke(name)
                }, {

                }, {
                    Log.e("TAG", "showSaveDialog: on error   text")
                })
            }

            else -> {
                activity?.shareText(textToShare)
            }
        }


    }

    /**
     * Set to the bucket upload job. uploadJobForApi holds the transcription request that follows
     * it.
     */
    private var uploadJob: Job? = null
    internal var uploadJobForApi: Job? = null

    /**
     * Cancels both stages of the pre-recorded flow. Either may be null or already finished, in
     * which case nothing happens.
     */
    fun clearUploadJob() {
        uploadJob?.cancel()
        uploadJobForApi?.cancel()
    }

    fun uploadFileRepository(
        context: Activity?,
        audioName: String,
        language: String?,
        filePathForBucket: String?
    ) {
        viewModelScope.launch {
            // When filePathForBucket is null, Loading is the only state emitted, and collectors
            // stay in Loading.
            _preRecordTranscriptionApiState.emit(ApiState.Loading)
            if (filePathForBucket != null) {
                uploadJob = uploadAudioOnBucket(context,
                    audioName,
                    filePathForBucket,
                    onProgressUpdate = {

                    },
                    onSuccess = { bucketAudioLink ->
                        if (uploadJob?.isCancelled == false) {
                            loge("uploadAudioToGoogleCloud**-------------->bucketAudioLink: $bucketAudioLink")
                            uploadAudioLink(bucketAudioLink, language)
                        }
                    },

                    onError = {
                        Log.e("uploadFileRepository**", "error1-->" + it.message)
                        viewModelScope.launch {
                            // The error callback can run on the upload's IO scope, so error
                            // handling is moved onto viewModelScope.
                            uploadFileRepositoryErrorTask(it)
                        }
                    })
            }
        }
    }

    fun uploadAudioLink(bucketAudioLink: String, language: String?) {
        // Runs on its own Main scope, not viewModelScope. clearUploadJob cancels it, and so does
        // clearing the ViewModel.
        uploadJobForApi = CoroutineScope(Dispatchers.Main).launch {

            // With an active purchase the API is always called with "en" and the purchased
            // collector. Otherwise the caller's language is used with the other collector.
            if (PhUtils.hasActivePurchase()) {
                mPreRecordedTranscriptionRepository.preRecordedTranscriptionApi(
                    bucketAudioLink, "en"
                )
                    .collect(UploadAudioLinkPurchasedCollector(this@TranscriptionViewModel))
            } else {
                // Observe the result of the transcription API call

                mPreRecordedTranscriptionRepository.preRecordedTranscriptionApi(
                    bucketAudioLink, language
                )
                    .collect(UploadAudioLinkCollector(this@TranscriptionViewModel))
            }

        }
    }

    //Uploading file in gcloud server
    private fun getGoogleCredentialsFromString(credentialsJson: String): GoogleCredentials {
        // use closes the stream once the credentials have been read.
        return ByteArrayInputStream(credentialsJson.toByteArray(Charsets.UTF_8)).use { credentialsStream ->
            GoogleCredentials.fromStream(credentialsStream)
        }
    }

    internal suspend fun Activity.uploadAudioToGoogleCloud(
        bucketName: String,
        fileName: String,
        filePath: Uri?,
        credentialsJson: String,
        onProgress: (Int) -> Unit,
    ): String? = withContext(Dispatchers.IO) {

        // Any exception during setup or upload returns null in place of a link, so callers must
        // treat null as failure.
        try {
            // Initialize Google Cloud Storage client
            val credentials = getGoogleCredentialsFromString(credentialsJson)

            // This first set of options is used only to supply the project id to the second
            // builder.
            val storageOptions = StorageOptions.newBuilder().setCredentials(credentials).build()

            // The host comes from remote config, with the public storage endpoint as the default.
            // Retries start after 5 s, wait at most 30 s between tries, and stop after 5 attempts
            // or 2 minutes in total.
            val storage = StorageOptions.newBuilder()
                .setHost(PhUtils.getValueFromRemoteConfig("storage_host", "https://storage.googleapis.com"))
                .setCredentials(credentials)
                .setProjectId(storageOptions.projectId)
                .setRetrySettings(
                    RetrySettings.newBuilder()
                        .setInitialRetryDelay(Duration.ofSeconds(5))
                        .setMaxRetryDelay(Duration.ofSeconds(30))
                        .setMaxAttempts(5)
                        .setTotalTimeout(Duration.ofMinutes(2))
                        .build()
                ).build().service


            val blobId = BlobId.of(bucketName, fileName)
            val blobInfo = BlobInfo.newBuilder(blobId).setContentType("audio/*").build()

            // Reads the file from the Uri's path, and use closes the stream even when create
            // throws.
            FileInputStream(File(filePath?.path)).use { inputStream ->
                storage.create(blobInfo, inputStream)
            }
            // Built from the bucket and file name only, so it does not follow a host set through
            // remote config.
            val fileUrl = "https://storage.googleapis.com/$bucketName/$fileName"
            Log.d("uploadObject**", fileUrl)
            fileUrl // Return the file URL here
        } catch (e: Exception) {
            Log.e("uploadObject**", "Error uploading file: ${e.message}")
            null

        }
    }

    /**
     * Launched on a standalone IO scope. The returned Job is stored in uploadJob, which
     * clearUploadJob cancels, also when the ViewModel is cleared.
     */
    private fun uploadAudioOnBucket(
        context: Activity?,
        audioName: String,
        filePathForBucket: String,
        onProgressUpdate: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) = CoroutineScope(Dispatchers.IO).launch {
        // Runs inside the IO coroutine launched here; its result reaches the caller only through
        // the onSuccess and onError callbacks.
        uploadAudioOnBucketTask(
            filePathForBucket,
            context,
            this@TranscriptionViewModel,
            audioName,
            onSuccess,
            onProgressUpdate,
            onError
        )
    }

    // ── YouTube / Video Link audio extraction ────────────────────────────────

    private val _audioFromLinkApiState =
        MutableSharedFlow<ApiState<YoutubeLocalAudio>>()

    val audioFromLinkApiState: SharedFlow<ApiState<YoutubeLocalAudio>> =
        _audioFromLinkApiState
    /**
     * Set while an extraction is running so that a second request is refused instead of starting
     * in parallel.
     */
    private var isAudioFromLinkLoading = false
    private var youtubeExtractionJob: kotlinx.coroutines.Job? = null

    fun getAudioFromLink(url: String, context: Context) {

        // A call made while an extraction is running returns without any emission, so the cancel
        // below only affects a job that is no longer loading.
        if (isAudioFromLinkLoading) return   // guard

        youtubeExtractionJob?.cancel()
        youtubeExtractionJob = viewModelScope.launch {

            // Set once the coroutine starts running, not at the time of the call.
            isAudioFromLinkLoading = true

            _audioFromLinkApiState.emit(ApiState.Loading)

            val result =
                YoutubeAudioExtractor.extract(context, url)

            // A null or blank failure message is replaced with a fixed text, so OnError always
            // carries readable text.
            result.fold(
                onSuccess = {
                    _audioFromLinkApiState.emit(
                        ApiState.OnSuccess(it)
                    )
                },
                onFailure = {
                    _audioFromLinkApiState.emit(
                        ApiState.OnError(
                            it.message?.takeIf { msg -> msg.isNotBlank() }
                                ?: "Failed to extract audio from link"
                        )
                    )
                }
            )

            // Reached only when extract returns normally. After a cancellation,
            // cancelYoutubeExtraction resets the flag itself.
            isAudioFromLinkLoading = false
        }
    }

    /**
     * Stops both the coroutine and the extractor and clears the flag, so the next getAudioFromLink
     * is accepted at once.
     */
    fun cancelYoutubeExtraction() {
        youtubeExtractionJob?.cancel()
        YoutubeAudioExtractor.cancel()
        isAudioFromLinkLoading = false
    }

}
