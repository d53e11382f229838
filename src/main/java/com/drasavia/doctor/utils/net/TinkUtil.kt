/*
 * Encrypts outgoing strings and decrypts incoming ones with Google Tink keysets held inline as
 * JSON. encrypt uses hybrid public-key encryption and Base64-encodes the result. decrypt
 * Base64-decodes its input and opens it with a symmetric AEAD key. The two use different keysets,
 * so decrypt cannot open what encrypt produces. Both rebuild their primitive on every call, and
 * both log failures and return their input unchanged instead of throwing.
 */
package com.drasavia.doctor.utils.net

import android.content.Context
import android.text.TextUtils

import com.google.crypto.tink.Aead
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.HybridEncrypt
import com.google.crypto.tink.JsonKeysetReader
import com.google.crypto.tink.aead.AeadFactory
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.hybrid.HybridEncryptFactory
import com.google.crypto.tink.subtle.Base64

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Holds no state beyond TAG, so calls from any thread each build their own keyset handle and
 * primitive.
 */
object TinkUtil {
    private const val TAG = "TinkUtil"

    // 1 加密字符串
    fun encrypt(clearText: String, associatedData: String): String {
        // Starting from the input means that any failure hands back the original plaintext.
        // Callers can tell failure from success only through the log.
        var result = clearText
        try {
            // Tink key managers must be registered before a keyset is parsed or a primitive is
            // built, so this runs first on every call.
            TinkConfig.register()
            // deserialize public keyset
            val keysetHandle = CleartextKeysetHandle.read(
                JsonKeysetReader.withString(
                    "{\"primaryKeyId\": 1100324784," +
                            "    \"key\": [{" +
                            "        \"keyData\": {" +
                            "            \"typeUrl\": \"type.googleapis.com/google.crypto.tink.EciesAeadHkdfPublicKey\"," +
                            "            \"keyMaterialType\": \"ASYMMETRIC_PUBLIC\"," +
                            "            \"value\": \"ElwKBAgCEAMSUhJQCjh0eXBlLmdvb2dsZWFwaXMuY29tL2dvb2dsZS5jcnlwdG8udGluay5BZXNDdHJIbWFjQWVhZEtleRISCgYKAggQEBASCAoECAMQEBAgGAEYARogeRW5iNd2nIttBArhAFQZ2Jua/H0eJlZ2h6fYiHBrtdsiIQDmnhbFlc+ZadZqst2q5ujfssyctSiVaDnC/5x+8f5vsQ==\"" +
                            "        }," +
                            "        \"outputPrefixType\": \"TINK\"," +
                            "        \"keyId\": 1100324784," +
                            "        \"status\": \"ENABLED\"" +
                            "    }]" +
                            "}"
                )
            )
            // get the primitive
            //用于加密请求放据；与后台保持一致即可；
            val hybridEncrypt: HybridEncrypt = HybridEncryptFactory.getPrimitive(keysetHandle)

            // use primitive to encrypt a message
            // In this case the primitive is an HybridEncrypt instance.
            val plaintext: ByteArray = clearText.toByteArray()
            // Kotlin's toByteArray uses UTF-8. The same associated-data bytes must be supplied
            // when the receiver decrypts, or decryption fails.
            val aad: ByteArray = associatedData.toByteArray()
            // Because the key's output prefix type is TINK, the ciphertext begins with a 5-byte
            // prefix carrying the key ID, which the receiving keyset uses to pick the key.
            val ciphertext: ByteArray = hybridEncrypt.encrypt(plaintext, aad)
            result = Base64.encode(ciphertext)
        } catch (e: java.lang.Exception) {
            Jlog.e(TAG, "encrypt fail and $e")
        }
        return result
    }

    // 2 相应解密字符串
    fun decrypt(cipherText: String, associatedData: String): String {
        // Returns early for an empty input, so an empty string never reaches Base64 or Tink.
        if (TextUtils.isEmpty(cipherText)) return ""
        // On failure the ciphertext itself is returned, so a caller may receive Base64 text where
        // it expected plaintext.
        var result = cipherText
        try {
            TinkConfig.register()
            // This is a symmetric AES-EAX keyset. It opens only ciphertext produced with the same
            // key and associated data, and it cannot open the hybrid output of encrypt.
            val keysetHandle = CleartextKeysetHandle.read(
                JsonKeysetReader.withString(
                    "{\"primaryKeyId\": 927915287," +
                            "\"key\": [{" +
                            " \"keyData\": {" +
                            " \"typeUrl\": \"type.googleapis.com/google.crypto.tink.AesEaxKey\"," +
                            "\"keyMaterialType\": \"SYMMETRIC\"," +
                            "\"value\": \"EgIIEBoQlk7fRLIOWKmb9QHayOjDow==\"" +
                            "},"
                            + "\"outputPrefixType\": \"TINK\","
                            + "\"keyId\": 927915287,"
                            + "\"status\": \"ENABLED\""
                            + "}]}"
                )
            )

            // get the primitive
            val aead: Aead = AeadFactory.getPrimitive(keysetHandle)

            // use primitive to decrypt ciphertext

            val ciphertext: ByteArray = Base64.decode(cipherText)
            val aad: ByteArray = associatedData.toByteArray()
            // Throws GeneralSecurityException when the key ID, tag or associated data do not
            // match. The catch below absorbs that error.
            val plaintext: ByteArray = aead.decrypt(ciphertext, aad)
            // Decodes the bytes as UTF-8, which is Kotlin's default, matching the UTF-8 encoding
            // used for plaintext in encrypt.
            result = String(plaintext)
        } catch (e: java.lang.Exception) {
            Jlog.e(TAG, "decrypt  fail（$cipherText） and $e")
        }
        return result
    }

    // 3 相应获取文件内容
    private fun getJson(fileName: String, context: Context): String {
        // Collects the asset's lines joined with no separators. If an IOException occurs, whatever
        // was read before it is returned, which is an empty string when open itself fails.
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )
            var line = bf.readLine()
            while (line != null) {
                // Line breaks are dropped, which leaves JSON structure intact but joins any text
                // that spanned two lines.
                stringBuilder.append(line)
                line = bf.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
