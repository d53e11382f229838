// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate.chat), which is not served and has no
// service here. The chat service itself is EMServer, in this process: groups, members and each user's
// conversations and messages live in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The SDK's entry: log-in of one chat account (the one the app's login returns) and its chat manager.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager(this);
    private volatile String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the account in; the callback runs at once, on the calling thread. An empty name or
     * password fails with code 1 (the chat service knows any other account).
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(1, "invalid user name or password");
            return;
        }
        mCurrentUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        mCurrentUser = null;
    }

    /**
     * The logged-in account, or null.
     */
    public String getCurrentUser() {
        return mCurrentUser;
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
