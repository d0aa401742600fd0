/*
 * Adapts a one-argument function into a LiveData observer whose identity is the wrapped function.
 */
package com.example.transcribe_text.ui.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another FunctionAdapter observer holding the same function, so two wrappers
     * around one lambda compare equal and share a hashCode.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Observer<*> -> other is FunctionAdapter && functionDelegate == other.functionDelegate
        else -> false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
