/*
 * Lists the proxy service's lifecycle steps, from startup through integrity and API token issue to
 * API use. It includes error values for initialization, token issue and API use.
 */
package com.telriro.proxysdk

enum class ProxyServiceState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    ERROR,
    ISSUE_INTEGRITY_TOKEN,
    ISSUE_INTEGRITY_TOKEN_ERROR,
    INTEGRITY_TOKEN_CREATED,
    ISSUE_API_TOKEN,
    ISSUE_API_TOKEN_ERROR,
    API_TOKEN_CREATED,
    USE_API,
    USE_API_ERROR,
    USE_API_SUCCESS
}
