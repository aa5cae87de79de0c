// Stand-in (stubs/) for the Facebook request-error classification; only the shared default exists.
package com.facebook.internal

class FacebookRequestErrorClassification {
    companion object {
        private var defaultInstance: FacebookRequestErrorClassification? = null

        @Synchronized
        fun getDefaultErrorClassification(): FacebookRequestErrorClassification {
            if (defaultInstance == null) {
                defaultInstance = FacebookRequestErrorClassification()
            }
            return defaultInstance!!
        }
    }
}
