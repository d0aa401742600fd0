/*
 * Models a request as Loading, OnSuccess carrying data of type T, or OnError carrying a message;
 * because T is covariant, the Nothing-typed states fit any ApiState<T>.
 */
package com.example.transcribe_text.data.remote.model

sealed class ApiState<out T>{
    data object Loading : ApiState<Nothing>()
    data class OnSuccess<out T>(val data : T) : ApiState<T>()
    data class OnError(val message : String) : ApiState<Nothing>()
}
