/*
 * Holds the process-wide proxy service status as a read-only flow starting at UNINITIALIZED, plus
 * a mutable correlation id that starts empty.
 */
package com.telriro.proxysdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object CurrentProxyServiceState {

    private val _state = MutableStateFlow(ProxyServiceState.UNINITIALIZED)
    val state = _state.asStateFlow()

    var correlationId = ""

    fun setState(newState: ProxyServiceState) {
        // Replaces the value whatever the current one is. As a StateFlow, setting an equal state
        // emits nothing new.
        _state.update {
            newState
        }
    }
}
