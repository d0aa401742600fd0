package com.example.transcribe_text.di

import com.example.transcribe_text.utils.remoteconfig.RemoteRepo
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The remote ad and feature settings, read through Firebase Remote Config. */
val remoteConfigModule = module {
    single { RemoteRepo() }
    viewModel { RemoteViewModel(get()) }
}
