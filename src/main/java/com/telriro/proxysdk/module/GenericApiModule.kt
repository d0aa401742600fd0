/*
 * Sends arbitrary HTTP requests through GenericApiService on the IO dispatcher and wraps every
 * outcome in a Retrofit Response. A successful body is parsed by Gson into the reified type. An
 * error status keeps its code and body text, and an IOException becomes a 503.
 */
package com.telriro.proxysdk.module

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telriro.proxysdk.data.api.GenericApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.IOException

/**
 * Both fields are public because the public inline sendRequest may only touch public members.
 */
class GenericApiModule(
    val genericApiService: GenericApiService,
    val gson: Gson = Gson()
) {

    /**
     * Reified T lets the TypeToken capture the full generic type, such as List<Item>, which Gson
     * needs to parse nested generics.
     */
    suspend inline fun <reified T : Any> sendRequest(
        url: String,
        method: String = "GET",
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
        body: Any? = null
    ): Response<T> = withContext(Dispatchers.IO) {
        // Only IOException is caught. A Gson parse failure propagates to the caller.
        try {
            val response = genericApiService.makeRequest(url, method, headers, queryParams, body)
            // use closes the raw response on both branches. Its body can be read only once, via
            // string().
            response.use {
                if (response.isSuccessful) {
                    // If response is successful, parse and return the result
                    val type = object : TypeToken<T>() {}.type
                    val data = gson.fromJson<T>(response.body?.string(), type)
                    Response.success(data)
                } else {
                    // If the response was an error, convert it into a Retrofit Response
                    Response.error(
                        response.code,
                        response.body?.string()?.toResponseBody()
                            ?: "".toResponseBody()
                    )
                }
            }
        } catch (e: IOException) {
            // Handle network error scenario
            Response.error(
                503,
                e.message?.toResponseBody()
                    ?: "Error making request".toResponseBody()
            )
        }
    }
}
