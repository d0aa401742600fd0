/*
 * Obtains a Play Integrity standard token as a Result<String>, suspending until it is ready. It
 * waits for the first non-Loading emission from the provider-initialization flow, and requests a
 * token only on Success, turning the Play Services Task into a coroutine result. Progress is
 * published through the shared CurrentProxyServiceState. Initialization errors pass through
 * unchanged, and any other resolved outcome becomes a generic failure.
 */
package com.telriro.proxysdk.domain.usecase

import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.InitResult
import com.telriro.proxysdk.domain.datamodel.SdkError
import com.telriro.proxysdk.domain.logger.ErrorLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

class ProvideIntegrityTokenUseCase(
    private val initStandardIntegrityManagerUseCase: InitStandardIntegrityManagerUseCase,
    private val errorLogger: ErrorLogger,
) {
    suspend operator fun invoke(): Result<String> {
        val initResultFlow: Flow<InitResult<StandardIntegrityTokenProvider>> =
            initStandardIntegrityManagerUseCase()

        // first suspends until a non-Loading value arrives; if the flow completes without one,
        // first throws NoSuchElementException, which is not caught here.
        val firstResolvedResult = initResultFlow.first { initResult ->
            initResult !is InitResult.Loading
        }

        if (firstResolvedResult is InitResult.Success<StandardIntegrityTokenProvider>) {
            val provider = firstResolvedResult.value
            // The request is built without a request hash.
            val standardIntegrityTokenRequest: StandardIntegrityTokenRequest =
                StandardIntegrityManager.StandardIntegrityTokenRequest.builder().build()

            val task: Task<StandardIntegrityToken> = provider.request(standardIntegrityTokenRequest)

            // Marks issuing before the listeners attach; each listener then overwrites this with
            // the outcome state.
            CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_INTEGRITY_TOKEN)

            // No cancellation handler is registered, so cancelling the caller does not cancel the
            // Task.
            return suspendCancellableCoroutine { continuation ->
                task.addOnSuccessListener { response: StandardIntegrityToken ->
                    CurrentProxyServiceState.setState(ProxyServiceState.INTEGRITY_TOKEN_CREATED)
                    continuation.resume(Result.success(response.token()))
                }.addOnFailureListener { exception ->
                    CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_INTEGRITY_TOKEN_ERROR)
                    errorLogger.log(SdkError.IntegrityError(exception.message))
                    // The Task failure is returned inside the Result rather than thrown, after
                    // only its message has been logged.
                    continuation.resume(Result.failure(exception))
                }
            }
        } else if (firstResolvedResult is InitResult.Error) {
            return Result.failure(firstResolvedResult.error)
        } else {
            // Reached for any resolved InitResult variant that is neither Success nor Error.
            return Result.failure(Exception("Failed to initialize integrity token provider"))
        }
    }
}
