package com.example.transcribe_text.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Builds the Koin factory for RemoteViewModel only when invoked, not at construction.
 */
internal class RemoteViewModelFactoryProvider(
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read on each call, and the scope comes from the fragment, so the factory
        // follows the fragment's Koin scope.
        return getViewModelFactory(
            ownerProvider(),
            RemoteViewModel::class,
            qualifier,
            parameters,
            null,
            fragment.getKoinScope()
        )
    }
}
