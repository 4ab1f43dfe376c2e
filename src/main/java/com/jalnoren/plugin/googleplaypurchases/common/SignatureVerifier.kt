package com.jalnoren.plugin.googleplaypurchases.common

import android.text.TextUtils
import android.util.Base64
import com.jalnoren.app.App
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's Google Play licence key (Base64 X.509 RSA key),
 * read from the manifest meta-data GOOGLE_PLAY_PUBLIC_KEY. Without a key nothing verifies.
 */
object SignatureVerifier {
    private const val KEY_META = "GOOGLE_PLAY_PUBLIC_KEY"

    fun publicKey(): String = App.getMetaData()?.getString(KEY_META) ?: ""

    fun verify(base64PublicKey: String, signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false
        }
        return try {
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(toKey(base64PublicKey))
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            false
        }
    }

    private fun toKey(base64PublicKey: String): PublicKey {
        val decoded = Base64.decode(base64PublicKey, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded))
    }
}
