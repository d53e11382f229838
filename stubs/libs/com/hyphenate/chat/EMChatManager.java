// Stand-in for the Hyphenate (Easemob) chat SDK, which is not served: see EMClient.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in user's conversations and the sending of messages. Before a log-in there are none.
 */
public class EMChatManager {

    private final EMClient mClient;

    EMChatManager(EMClient client) {
        mClient = client;
    }

    /**
     * The conversation with that id, or null.
     */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    /**
     * The conversation with that id; with createIfNotExists a missing one is made (a group's
     * conversation once it was deleted, or a new chat).
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = mClient.getCurrentUser();
        if (user == null) {
            return null;
        }
        return EMServer.conversation(user, id, type, createIfNotExists);
    }

    /**
     * The user's conversations by id, the one with the latest message first.
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = mClient.getCurrentUser();
        return user == null ? new LinkedHashMap<>() : EMServer.conversations(user);
    }

    /**
     * Takes the conversation off the user's list; its messages are kept (and come back with it)
     * unless deleteMessages.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = mClient.getCurrentUser();
        return user != null && EMServer.deleteConversation(user, id, deleteMessages);
    }

    /**
     * Sends the message from the logged-in user: it goes into the user's conversation with its
     * receiver and, for a group, to every other member's.
     */
    public void sendMessage(EMMessage message) {
        String user = mClient.getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        EMServer.send(user, message);
    }
}
