package com.example.transcribe_text.data.remote.model

/**
 * sealed calss is means super class of realed data[ApiResponse]
 */
sealed class ApiResponse {
    /**
     * As a data object, LoadingResponse gets a readable toString and value equality.
     */
    data object LoadingResponse : ApiResponse()
    data class SuccessFulResponse(val result : String) : ApiResponse()
    data class FailResponse(val error : String ) : ApiResponse()
}
