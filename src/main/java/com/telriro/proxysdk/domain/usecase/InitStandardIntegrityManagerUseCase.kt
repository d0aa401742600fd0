/*
 * Prepares a Play Integrity standard token provider for the given cloud project number. It exposes
 * the work as a flow that emits Loading and then either Success or Error. Each stage is mirrored
 * into the shared CurrentProxyServiceState. Because the flow is cold, every collection reruns the
 * whole sequence: the state is set to INITIALIZING again and a new prepare request is made.
 */
package com.telriro.proxysdk.domain.usecase

import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.InitResult
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class InitStandardIntegrityManagerUseCase(
    private val standardIntegrityManager: StandardIntegrityManager,
    private val cloudProjectNumber: Long
) {
    /**
     * Stored once, but a cold flow builder runs its block again for each collector, so results are
     * not cached.
     */
    private val initStateFlow: Flow<InitResult<StandardIntegrityTokenProvider>> = flow {
        // Update state to loading
        CurrentProxyServiceState.setState(ProxyServiceState.INITIALIZING)
        emit(InitResult.Loading())

        // Proceed with init and update the state accordingly
        emit(init())
    }

    /**
     * Bridges the Play Task callbacks into a suspend call. The coroutine stays suspended until the
     * success or failure listener resumes it.
     */
    private suspend fun init(): InitResult<StandardIntegrityTokenProvider> = suspendCancellableCoroutine { continuation ->
        val requestBuilder = StandardIntegrityManager.PrepareIntegrityTokenRequest
            .builder()
            .setCloudProjectNumber(cloudProjectNumber)
            .build()
        val integrityTokenProviderTask = standardIntegrityManager.prepareIntegrityToken(
            requestBuilder
        )
        integrityTokenProviderTask
            .addOnSuccessListener { integrityTokenProvider: StandardIntegrityTokenProvider ->
                // Update the state to initialized
                CurrentProxyServiceState.setState(ProxyServiceState.INITIALIZED)
                // The state is set before resuming, so observers of CurrentProxyServiceState see
                // INITIALIZED before the flow emits Success.
                continuation.resume(InitResult.Success(integrityTokenProvider))
            }
            .addOnFailureListener { exception: Exception ->
                // Update the state to error and return failure
                CurrentProxyServiceState.setState(ProxyServiceState.ERROR)
                // A failure resumes with a value rather than an exception, so collectors receive
                // InitResult.Error and the flow does not throw.
                continuation.resume(InitResult.Error(exception))
            }
    }

    operator fun invoke(): Flow<InitResult<StandardIntegrityTokenProvider>> = initStateFlow
}
