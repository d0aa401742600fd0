/*
 * Builds the Koin factory for RemoteViewModel on demand. Each invoke resolves the owner from
 * ownerProducer, then passes it to getViewModelFactory with the model class, the optional
 * qualifier and parameter definition, and the fragment's Koin scope.
 */
package com.example.transcribe_text.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.example.transcribe_text.remoteconfig.RemoteViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class RemoteViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val fragment: Fragment,
) :
    () -> ViewModelProvider.Factory {
    /**
     * The owner is fetched when invoke runs, not at construction, and the cast throws
     * ClassCastException if it is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            ownerProducer() as ViewModelStoreOwner,
            RemoteViewModel::class,
            qualifier,
            parameters,
            null,
            fragment.getKoinScope(),
        )
}
