// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A chat: the conversation's messages over an input bar. Arguments: "chatType" (1 a user, 2 a
 * group) and "userId" (the user or group to chat with). Typed text is sent as a text message, a
 * picked or taken picture as a picture message. Messages the kit makes carry the attribute
 * msgType ("0" text, "1" picture), the kinds the app's rows know.
 */
public class EaseChatFragment extends EaseBaseFragment {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    /**
     * What the app adds to the chat: attributes of outgoing messages, clicks, its own rows and
     * extra actions.
     */
    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(EMMessage message);

        void onAvatarLongClick(EMMessage message);

        /** True when the app handled the click. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when the app handled the extra action. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatInputMenu inputMenu;
    protected ListView listView;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected File cameraFile;
    private EaseChatMessageAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        chatType = fragmentArgs.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString("userId");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        listView = getView().findViewById(R.id.list);
        inputMenu = getView().findViewById(R.id.input_menu);
    }

    @Override
    protected void setUpView() {
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);
        if (conversation == null) {
            // Not logged in to the chat: nothing to show or send.
            return;
        }
        conversation.markAllMessagesAsRead();
        EaseCustomChatRowProvider provider = chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider();
        mAdapter = new EaseChatMessageAdapter(mContext, conversation, provider, new RowClicks());
        listView.setAdapter(mAdapter);
        listView.setSelection(mAdapter.getCount() - 1);
    }

    /**
     * The extra actions under the "+" (inputMenu.registerExtendMenuItem); the kit adds none of its own.
     */
    protected void registerExtendMenuItem() {
    }

    /**
     * Picks a picture with the system's picker; it is sent when it comes back.
     */
    protected void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Takes a picture with the camera app; it is sent when it comes back.
     */
    protected void selectPicFromCamera() {
        File dir = new File(mContext.getCacheDir(), "chat");
        dir.mkdirs();
        cameraFile = new File(dir, "IMG" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CODE_LOCAL) {
            if (data != null && data.getData() != null) {
                sendPicByUri(data.getData());
            }
        }
    }

    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setAttribute("msgType", "0");
        sendMessage(message);
    }

    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        message.setAttribute("msgType", "1");
        sendMessage(message);
    }

    /**
     * Sends the picture behind the uri: a file's own path, or a copy of a content uri's picture.
     */
    protected void sendPicByUri(Uri selectedImage) {
        String path = null;
        if ("file".equals(selectedImage.getScheme())) {
            path = selectedImage.getPath();
        } else {
            try (Cursor cursor = mContext.getContentResolver().query(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                path = null;
            }
            if (path == null || !new File(path).exists()) {
                path = copyToCache(selectedImage);
            }
        }
        if (path != null) {
            sendImageMessage(path);
        }
    }

    private String copyToCache(Uri uri) {
        File dir = new File(mContext.getCacheDir(), "chat");
        dir.mkdirs();
        File file = new File(dir, "IMG" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the message to this chat and shows it at the end of the list.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (mAdapter != null) {
            mAdapter.refresh();
            listView.setSelection(mAdapter.getCount() - 1);
        }
    }

    private class RowClicks implements EaseChatRow.MessageListItemClickListener {
        @Override
        public boolean onBubbleClick(EMMessage message) {
            return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
            if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
        }

        @Override
        public void onUserAvatarClick(EMMessage message) {
            if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(message);
        }

        @Override
        public void onUserAvatarLongClick(EMMessage message) {
            if (chatFragmentHelper != null) chatFragmentHelper.onAvatarLongClick(message);
        }
    }
}
