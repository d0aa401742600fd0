/*
 * Declares two Koin modules. The first builds the Room database, its DAO and
 * AudioTranscriptionRepository as singletons, chained so each get() resolves the one declared
 * before it. The second builds TranscriptionViewModel from the Application and six repositories.
 * All of these are resolved from the Koin graph when the ViewModel is first requested.
 */
package com.example.transcribe_text.di

import android.app.Application
import android.content.Context
import com.example.transcribe_text.data.local.transcriptionDatabase.dao.TranscriptionAudioDao
import com.example.transcribe_text.data.local.transcriptionDatabase.db.TranscriptionAudioDatabase
import com.example.transcribe_text.data.repository.AudioTranscriptionRepository
import com.example.transcribe_text.data.repository.ChatApiConversionRepository
import com.example.transcribe_text.data.repository.ChatStartSessionRepository
import com.example.transcribe_text.data.repository.DeleteChatApiRepository
import com.example.transcribe_text.data.repository.GenerateSummaryRepository
import com.example.transcribe_text.data.repository.PreRecordedTranscriptionRepository
import com.example.transcribe_text.ui.viewmodel.TranscriptionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AudioTranscriptionRoomModule = module {
    // Needs a Context registered in the Koin graph. single keeps one database instance for every
    // consumer.
    single { TranscriptionAudioDatabase.getDatabase(get<Context>()) }

    single { get<TranscriptionAudioDatabase>().audioTranscriptionDao() }
    single { AudioTranscriptionRepository(get<TranscriptionAudioDao>()) }
}

val transcriptionViewModelModule = module {
    // The ViewModel is scoped to the owner that requests it. Each get() must match a registered
    // type, or creation throws.
    viewModel { TranscriptionViewModel(
        get<Application>(),
        get<AudioTranscriptionRepository>(),
        get<GenerateSummaryRepository>(),
        get<ChatStartSessionRepository>(),
        get<ChatApiConversionRepository>(),
        get<DeleteChatApiRepository>(),
        get<PreRecordedTranscriptionRepository>()) }
}
