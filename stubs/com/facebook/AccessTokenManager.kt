// Stand-in (stubs/) for the Facebook access-token manager: holds the current token, null while nobody logs in.
package com.facebook

class AccessTokenManager {
    @JvmField
    var currentAccessToken: AccessToken? = null

    companion object {
        private var instance: AccessTokenManager? = null

        @Synchronized
        fun getInstance(): AccessTokenManager {
            if (instance == null) {
                instance = AccessTokenManager()
            }
            return instance!!
        }
    }
}
