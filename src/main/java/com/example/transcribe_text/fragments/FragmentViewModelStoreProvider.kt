/*
 * Supplies a ViewModelStore by calling the owner supplier again on each invoke and reading that
 * owner's store.
 */
package com.example.transcribe_text.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentViewModelStoreProvider(private val ownerProducer: () -> Any) :
    () -> ViewModelStore {
    /**
     * The cast throws ClassCastException if the supplied owner is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
