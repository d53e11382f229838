/*
 * Loads images for the Matisse picker by implementing its ImageEngine with GlideApp. Thumbnails
 * are decoded as still bitmaps, resized to a square and center-cropped. Full images load without
 * asBitmap and at high priority, so GIFs can play, which matches supportAnimatedGif returning
 * true.
 */
package com.drasavia.doctor.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.zenlenix.utils.GlideApp;
import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder,
                              ImageView imageView, Uri uri) {
        // asBitmap decodes one still frame, so a GIF shows as a static resize-by-resize square
        // here; no placeholder is applied on this path.
        GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
                                 ImageView imageView, Uri uri) {
        // Differs from loadThumbnail only by showing the picker's placeholder until the bitmap is
        // ready.
        GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap Glide chooses the decoder from the data, so animated GIFs stay
        // animated; the target size is exactly resizeX by resizeY.
        GlideApp.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Same request as loadImage; Glide recognises the GIF itself, so no GIF-specific option is
        // set.
        GlideApp.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells the picker that loadGifImage can render animated GIFs.
        return true;
    }
}
