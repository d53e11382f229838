// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

import java.io.File;

/**
 * A picture. With no file service here the picture stays where it is on the device: every member
 * of the group is on this device (one process).
 */
public class EMImageMessageBody extends EMMessageBody {

    private final String mLocalUrl;

    public EMImageMessageBody(File imageFile) {
        mLocalUrl = imageFile.getAbsolutePath();
    }

    /**
     * The picture's file path.
     */
    public String getLocalUrl() {
        return mLocalUrl;
    }
}
