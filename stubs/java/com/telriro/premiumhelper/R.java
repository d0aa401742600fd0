/* Stand-in for the PremiumHelper SDK's resource class: the strings the app reads, kept in the app's res. */
package com.telriro.premiumhelper;

public final class R {
    private R() {}

    public static final class string {
        public static int ph_customer_support = com.example.transcribe_text.R.string.ph_customer_support;
        public static int ph_vip_customer_support = com.example.transcribe_text.R.string.ph_vip_customer_support;

        private string() {}
    }
}
