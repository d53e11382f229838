// Stand-in for the app's backend (see stubs/server): its Tink keys.
package standin.server;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.HybridDecrypt;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.hybrid.HybridConfig;
import com.google.crypto.tink.subtle.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * The stand-in's own keys (Tink binary keysets, base64). The app's TinkUtil holds their public halves:
 * requests come sealed with the public key of HYBRID_PRIVATE (ECIES P-256, HKDF-SHA256,
 * AES128-CTR-HMAC-SHA256, empty context info); response data goes out sealed with the AES-EAX key AEAD.
 * Made once for this stand-in with Tink 1.4.0's KeysetHandle.generateNew; they protect nothing real.
 */
public final class Crypto {
    private static final String HYBRID_PRIVATE = "CLC/1owEEpsCCo4CCj50eXBlLmdvb2dsZWFwaXMuY29tL2dvb2dsZS5jcnlwdG8udGluay5FY2llc0FlYWRIa2RmUHJpdmF0ZUtleRLJARKjARJcCgQIAhADElISUAo4dHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuQWVzQ3RySG1hY0FlYWRLZXkSEgoGCgIIEBAQEggKBAgDEBAQIBgBGAEaIHkVuYjXdpyLbQQK4QBUGdibmvx9HiZWdoen2Ihwa7XbIiEA5p4WxZXPmWnWarLdqubo37LMnLUolWg5wv+cfvH+b7EaIQCRcVh4OFUb7cQBzMVwc63Gu3kK65wK8ybOpHTenfpAdxgCEAEYsL/WjAQgAQ==";
    private static final String AEAD = "CJe6u7oDElgKTAowdHlwZS5nb29nbGVhcGlzLmNvbS9nb29nbGUuY3J5cHRvLnRpbmsuQWVzRWF4S2V5EhYSAggQGhCWTt9Esg5YqZv1AdrI6MOjGAEQARiXuru6AyAB";
    private static final byte[] NO_AAD = new byte[0];

    private final HybridDecrypt hybrid;
    private final Aead aead;

    public Crypto() throws GeneralSecurityException {
        try {
            HybridConfig.register();
            AeadConfig.register();
            hybrid = CleartextKeysetHandle.read(BinaryKeysetReader.withBytes(Base64.decode(HYBRID_PRIVATE)))
                    .getPrimitive(HybridDecrypt.class);
            aead = CleartextKeysetHandle.read(BinaryKeysetReader.withBytes(Base64.decode(AEAD)))
                    .getPrimitive(Aead.class);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    /** Opens a request: base64 text of a hybrid ciphertext, as TinkUtil.encrypt makes it. */
    public String decryptRequest(String base64) throws GeneralSecurityException {
        try {
            return new String(hybrid.decrypt(Base64.decode(base64.trim()), NO_AAD), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not base64", e);
        }
    }

    /** Seals response data for TinkUtil.decrypt. */
    public String encryptResponse(String text) throws GeneralSecurityException {
        return Base64.encode(aead.encrypt(text.getBytes(StandardCharsets.UTF_8), NO_AAD));
    }
}
