package com.drasavia.doctor.utils.network;

import android.content.Context;

import com.drasavia.doctor.utils.net.TinkUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Tink crypto for the OkGo path (RequestTool, CommonCallback2). It does what TinkUtil does, with the same
 * keysets: requests are sealed with the server's hybrid public key, response data is opened with the AES-EAX key.
 * Like TinkUtil it never fails: on error encrypt returns the clear text and decrypt returns its input, which
 * the server and CommonCallback2 both accept as plain text. The checked exceptions are declared for the callers.
 */
public class XTinkUtil {

    public static String encrypt(Context context, String clearText, String associatedData)
            throws GeneralSecurityException, IOException {
        return TinkUtil.INSTANCE.encrypt(clearText, associatedData);
    }

    public static String decrypt(String cipherText, String associatedData)
            throws GeneralSecurityException, IOException {
        return TinkUtil.INSTANCE.decrypt(cipherText == null ? "" : cipherText, associatedData);
    }
}
