/*
 * Models an initialization as loading, failed with a Throwable, or holding a value.
 */
package com.telriro.proxysdk.domain.datamodel

sealed interface InitResult<T> {
    class Loading<T> : InitResult<T>
    data class Error<T>(val error: Throwable) : InitResult<T>
    data class Success<T>(val value: T) : InitResult<T>
}
