package com.telriro.proxysdk

/**
 * All methods have defaults, so implementations override only what they need. By default every
 * request counts as proxy-enabled and both auth methods return null.
 */
interface ProxySetupProvider {
    /**
     * Determine should this domain be proxy
     *
     * @param apiRequest request information [ProxyApiRequest]
     */
    fun isProxyEnabled(apiRequest: ProxyApiRequest): Boolean = true

    /**
     *
     * @param apiRequest request information [ProxyApiRequest] : can be domain:api.example, path:v1/getsubscription
     * @return List<Pair<String, String>> query params which will be added to request, like listOf("api_key" to "YOUR_API_KEY") or listOf("user_id" to "1")
     * This query params will be added to url of request
     */
    fun provideQueryAuthParam(apiRequest: ProxyApiRequest): List<Pair<String, String>>? = null

    /**
     *
     * @param apiRequest request information [ProxyApiRequest] : can be domain:api.example, path:v1/getsubscription
     * @return List<Pair<String, String>> headers params which will be added to request, like listOf("api_key" to "YOUR_API_KEY") or listOf("user_id" to "1")
     * This header params will be added to header of request
     */
    fun provideHeaderAuthParam(apiRequest: ProxyApiRequest): List<Pair<String, String>>? = null
}
