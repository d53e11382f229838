// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

import java.io.File;

/**
 * A picture message: the picture in the ImageView with id image.
 */
public class EaseChatRowImage extends EaseChatRow {

    protected ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_image, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = findViewById(R.id.image);
    }

    @Override
    protected void onSetUpView() {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        // Loads only the body's local file; the kit's row also shows thumbnails of received
        // pictures and their download state.
        Glide.with(context).load(new File(body.getLocalUrl())).into(imageView);
    }
}
