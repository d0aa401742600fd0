/* Stand-in for the PremiumHelper SDK's configuration: the builder calls the app makes. */
package com.telriro.premiumhelper.configuration.appconfig

import android.app.Application

class PremiumHelperConfiguration private constructor(val useTestAds: Boolean) {

    class Builder(private val application: Application, private val isDebug: Boolean) {
        private var useTestAds = false

        fun useTestAds(useTestAds: Boolean) = apply { this.useTestAds = useTestAds }

        fun build() = PremiumHelperConfiguration(useTestAds)
    }
}
