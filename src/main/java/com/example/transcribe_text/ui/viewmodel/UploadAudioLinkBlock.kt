/*
 * Starts transcription of an uploaded audio link and sends every emitted state to the view model
 * through a collector picked by purchase status.
 */
package com.example.transcribe_text.ui.viewmodel

suspend fun TranscriptionViewModel.uploadAudioLinkBlock(
    isPurchasedUser: Boolean, bucketAudioLink: String, language: String
) {
    if (isPurchasedUser) {
        // This branch always requests "en" and ignores the language argument.
        mPreRecordedTranscriptionRepository.preRecordedTranscriptionApi(
            bucketAudioLink, "en"
        ).collect(UploadAudioLinkPurchasedCollector(this))
    } else {
        mPreRecordedTranscriptionRepository.preRecordedTranscriptionApi(
            bucketAudioLink,
            language
        ).collect(UploadAudioLinkCollector(this))
    }
}
