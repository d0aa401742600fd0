/*
 * A fun interface, so a lambda can serve as the SdkError logger.
 */
package com.telriro.proxysdk.domain.logger

import com.telriro.proxysdk.domain.datamodel.SdkError

fun interface ErrorLogger {
    fun log(error: SdkError)
}
