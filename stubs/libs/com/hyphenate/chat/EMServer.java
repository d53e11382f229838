// Stand-in for the Easemob chat service, which the Hyphenate SDK (not served) talks to: there is no chat
// service here, so it lives in this process. The app's backend makes its groups (as it would through the
// service's REST API; the backend stand-in calls the public methods when it runs in the same process), and
// the SDK stand-in (EMClient) reads and sends through it. Not a class of the SDK.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Chat groups with their members, and every user's conversations. A group's members each have a
 * conversation with it from the moment they join; a message sent to the group reaches all of them.
 */
public final class EMServer {

    private static final Map<String, Set<String>> GROUP_MEMBERS = new HashMap<>();
    /** user -> the conversations on the user's list, by id */
    private static final Map<String, Map<String, EMConversation>> SHOWN = new HashMap<>();
    /** user -> conversations taken off the list whose messages were kept */
    private static final Map<String, Map<String, EMConversation>> KEPT = new HashMap<>();
    /** Group ids are numbers, as the service gives them. */
    private static final AtomicLong NEXT_GROUP_ID = new AtomicLong(100000000000L);

    private EMServer() {
    }

    /**
     * A new group of the owner and the members; answers its id.
     */
    public static synchronized String createGroup(String owner, List<String> members) {
        String id = String.valueOf(NEXT_GROUP_ID.incrementAndGet());
        Set<String> all = new LinkedHashSet<>();
        all.add(owner);
        all.addAll(members);
        GROUP_MEMBERS.put(id, all);
        for (String user : all) {
            conversation(user, id, EMConversation.EMConversationType.GroupChat, true);
        }
        return id;
    }

    public static synchronized void addMembers(String groupId, List<String> members) {
        Set<String> all = GROUP_MEMBERS.get(groupId);
        if (all == null) {
            return;
        }
        for (String user : members) {
            if (all.add(user)) {
                conversation(user, groupId, EMConversation.EMConversationType.GroupChat, true);
            }
        }
    }

    /**
     * The member leaves: the group and its conversation are gone for them.
     */
    public static synchronized void removeMember(String groupId, String member) {
        Set<String> all = GROUP_MEMBERS.get(groupId);
        if (all != null) {
            all.remove(member);
        }
        deleteConversation(member, groupId, true);
    }

    static synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type,
                                                    boolean create) {
        Map<String, EMConversation> shown = map(SHOWN, user);
        EMConversation c = shown.get(id);
        if (c == null && create) {
            c = map(KEPT, user).remove(id);
            if (c == null) {
                c = new EMConversation(id, type);
            }
            shown.put(id, c);
        }
        return c;
    }

    /**
     * The user's conversations, the latest active first.
     */
    static synchronized Map<String, EMConversation> conversations(String user) {
        List<EMConversation> list = new ArrayList<>(map(SHOWN, user).values());
        list.sort((a, b) -> Long.compare(b.lastActive(), a.lastActive()));
        Map<String, EMConversation> out = new LinkedHashMap<>();
        for (EMConversation c : list) {
            out.put(c.conversationId(), c);
        }
        return out;
    }

    static synchronized boolean deleteConversation(String user, String id, boolean deleteMessages) {
        EMConversation c = map(SHOWN, user).remove(id);
        if (c == null) {
            return false;
        }
        if (deleteMessages) {
            c.clear();
        } else {
            map(KEPT, user).put(id, c);
        }
        return true;
    }

    /**
     * Into the sender's conversation; a group message also to every other member, a chat message to
     * its receiver.
     */
    static synchronized void send(String from, EMMessage message) {
        message.setFrom(from);
        message.setStatus(EMMessage.Status.SUCCESS);
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
        conversation(from, message.getTo(), type, true).add(message);
        List<String> receivers = new ArrayList<>();
        if (group) {
            Set<String> members = GROUP_MEMBERS.get(message.getTo());
            if (members != null) {
                receivers.addAll(members);
            }
        } else {
            receivers.add(message.getTo());
        }
        for (String user : receivers) {
            if (user.equals(from)) {
                continue;
            }
            // A chat message is kept under the sender's name on the receiver's side.
            String id = group ? message.getTo() : from;
            conversation(user, id, type, true).add(message.receivedCopy());
        }
    }

    private static Map<String, EMConversation> map(Map<String, Map<String, EMConversation>> all, String user) {
        return all.computeIfAbsent(user, k -> new HashMap<>());
    }
}
