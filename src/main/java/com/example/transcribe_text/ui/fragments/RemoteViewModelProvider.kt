/*
 * Lazily resolves a RemoteViewModel through Koin for a fragment. Each invoke asks the owner
 * producer for a ViewModelStore, picks creation extras and takes the fragment's Koin scope. It
 * then hands these to Koin's resolver together with the qualifier and parameters.
 */
package com.example.transcribe_text.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.transcribe_text.utils.remoteconfig.RemoteViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class RemoteViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<RemoteViewModel>(0), Function0<RemoteViewModel> {
    override fun invoke(): RemoteViewModel {
        // The owner producer runs on each invoke, not at construction.
        val viewModelStore = ownerProducer().viewModelStore
        // When no extras producer is given, the fragment's default creation extras are used
        // instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = (fragment).getKoinScope()

        return resolveViewModel(
            RemoteViewModel::class,
            viewModelStore,
            null, // key is optional
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
