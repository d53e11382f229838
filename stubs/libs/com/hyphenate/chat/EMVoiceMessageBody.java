// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

import java.io.File;

/**
 * A voice recording and its length in seconds.
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final String mLocalUrl;
    private final int mLength;

    public EMVoiceMessageBody(File voiceFile, int length) {
        mLocalUrl = voiceFile.getAbsolutePath();
        mLength = length;
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }

    public int getLength() {
        return mLength;
    }
}
