/*
 * Registers Koin singletons that build, per API area, a Retrofit client, then service proxies
 * created from it, then repositories that receive those services. Each module registers its
 * Retrofit under a string qualifier so that several Retrofit singletons can coexist under the same
 * type, and its services look the client up by that same string. Because every definition uses
 * single, each object is built lazily on its first lookup and then shared by all later lookups.
 */
package com.example.transcribe_text.di

import com.example.transcribe_text.data.remote.ChatProvideRetrofit
import com.example.transcribe_text.data.remote.PreRecordProvideRetrofit
import com.example.transcribe_text.data.remote.ReportProvideRetrofit
import com.example.transcribe_text.data.remote.SummaryProvideRetrofit
import com.example.transcribe_text.data.remote.VideoLinkProvideRetrofit
import com.example.transcribe_text.data.remote.VideoLinkDownloadApi.apiCall.VideoLinkApiService
import com.example.transcribe_text.data.remote.chatBotApi.apiCall.ChatConversionApiService
import com.example.transcribe_text.data.remote.chatBotApi.apiCall.ChatStartSessionApiService
import com.example.transcribe_text.data.remote.chatBotApi.apiCall.DeleteChatApiService
import com.example.transcribe_text.data.remote.pre_recorded_transcription_api.apicall.RecordedTranscribeApiServices
import com.example.transcribe_text.data.remote.summaryInterface.SummaryApiService
import com.example.transcribe_text.data.remote.summaryInterface.reportInterface.ReportApiService
import com.example.transcribe_text.data.repository.ChatApiConversionRepository
import com.example.transcribe_text.data.repository.ChatStartSessionRepository
import com.example.transcribe_text.data.repository.DeleteChatApiRepository
import com.example.transcribe_text.data.repository.GenerateReportRepository
import com.example.transcribe_text.data.repository.GenerateSummaryRepository
import com.example.transcribe_text.data.repository.PreRecordedTranscriptionRepository
import com.example.transcribe_text.data.repository.VideoLinkRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val summaryApiModule = module {
    single<Retrofit>(named("summary")) { SummaryProvideRetrofit() }
    // The string passed to named here must exactly match the one on the Retrofit definition above,
    // or Koin would not resolve this client.
    single<SummaryApiService> { get<Retrofit>(named("summary")).create(SummaryApiService::class.java) }
    // get() infers the needed type from the repository's constructor parameter, so it resolves the
    // unqualified SummaryApiService defined just above.
    single { GenerateSummaryRepository(get()) }

}


val PreRecordApiModule = module {
    // This qualifier's spelling differs in case from the others, and Koin compares qualifier
    // strings exactly, so the lookup on the next lines must keep the same spelling.
    single<Retrofit>(named("PreRecord")) { PreRecordProvideRetrofit() }
    single<RecordedTranscribeApiServices> { get<Retrofit>(named("PreRecord")).create(
        RecordedTranscribeApiServices::class.java) }
    single { PreRecordedTranscriptionRepository(get()) }
}

val videoLinkApiModule = module {
    single<Retrofit>(named("videoLink")) { VideoLinkProvideRetrofit() }
    single<VideoLinkApiService> { get<Retrofit>(named("videoLink")).create(
        VideoLinkApiService::class.java) }
    single { VideoLinkRepository(get()) }
}

val reportApiModule = module {
    single<Retrofit>(named("report")) { ReportProvideRetrofit() }
    single<ReportApiService> { get<Retrofit>(named("report")).create(ReportApiService::class.java) }
    single { GenerateReportRepository(get()) }
}

val chatModules = module {
    // This one chat client backs all three chat services below, so they share its configuration.
    single<Retrofit>(named("chat")) { ChatProvideRetrofit() }
    single<ChatStartSessionApiService> { get<Retrofit>(named("chat")).create(ChatStartSessionApiService::class.java) }
    single<ChatConversionApiService> { get<Retrofit>(named("chat")).create(ChatConversionApiService::class.java) }
    single<DeleteChatApiService> { get<Retrofit>(named("chat")).create(DeleteChatApiService::class.java) }
    // Each chat repository's get() is resolved by its parameter type, so the three chat service
    // types must each stay registered once and without a qualifier.
    single { ChatStartSessionRepository(get()) }
    single {ChatApiConversionRepository(get())}
    single { DeleteChatApiRepository(get()) }

}
