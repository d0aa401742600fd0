/*
 * Stand-in for Play Integrity's IntegrityManagerFactory (com.google.android.play:integrity), which
 * needs Google Play on a device: only the member the proxy SDK calls.
 */
package com.google.android.play.core.integrity

import android.content.Context

object IntegrityManagerFactory {
    @JvmStatic
    fun createStandard(context: Context): StandardIntegrityManager = StandardIntegrityManager(context.packageName)
}
