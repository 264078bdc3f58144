package com.lannetec.app

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider

/**
 * State of the store integrity check: the token provider prepared in MainActivity.onCreate, and the
 * handlers that receive the provider or a token.
 */
class IntegrityHelper {
    companion object {
        private const val TAG = "IntegrityHelper"

        var context: Context? = null

        /** Null until preparation succeeds; getIntegrityToken then reports failure at once. */
        var tokenProvider: StandardIntegrityTokenProvider? = null

        /**
         * Hands an integrity result to the client. The client's receiving method is not named in
         * this tree, so the result is logged.
         */
        fun sendToClient(result: String) {
            Log.i(TAG, "Integrity result for the client: $result")
        }

        object ProviderReadyHandler : OnSuccessListener<StandardIntegrityTokenProvider> {
            override fun onSuccess(provider: StandardIntegrityTokenProvider) {
                tokenProvider = provider
            }
        }

        object TokenReceivedHandler : OnSuccessListener<StandardIntegrityToken> {
            override fun onSuccess(token: StandardIntegrityToken) {
                sendToClient(token.token())
            }
        }
    }
}
