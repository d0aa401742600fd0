/*
 * Pairs a request URL with headers, each header name mapping to a list of values.
 */
package com.telriro.proxysdk

data class ProxyApiRequest(val url: String, val headers: Map<String, List<String>>)
