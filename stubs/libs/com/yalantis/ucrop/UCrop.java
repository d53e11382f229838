// Stand-in for uCrop (com.yalantis.ucrop), written from the app's call sites. There is no cropping
// engine on this host: start() copies the source image into the destination uri and hands the
// activity onActivityResult(REQUEST_CROP, RESULT_OK, data with the output uri), or RESULT_ERROR
// with the exception when the copy fails. Aspect ratio and options are kept only.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectRatioX, aspectRatioY;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity) {
        Intent data = new Intent();
        int resultCode;
        try {
            // The copy runs on the calling thread before start returns, and nothing is cropped,
            // whereas uCrop only launches its crop screen here and the user crops there.
            copy(activity, source, destination);
            // Only the output uri is put in the result, while uCrop's result also carries the
            // crop's aspect ratio, size and offsets.
            data.putExtra(EXTRA_OUTPUT_URI, destination);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            data.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        // The result is always RESULT_OK or RESULT_ERROR, never RESULT_CANCELED, which uCrop gives
        // when the user leaves its crop screen.
        final int code = resultCode;
        // delivered later on the main thread, as a real activity result would be
        new Handler(Looper.getMainLooper()).post(() -> deliver(activity, code, data));
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        try (InputStream in = open(context, from); OutputStream out = create(context, to)) {
            if (in == null || out == null) throw new IOException("cannot open " + from + " or " + to);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    private static OutputStream create(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            return new FileOutputStream(f);
        }
        return context.getContentResolver().openOutputStream(uri);
    }

    /** Activity.onActivityResult is protected, so it is reached by reflection. */
    private static void deliver(Activity activity, int resultCode, Intent data) {
        if (activity.isFinishing()) return;
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CROP, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The crop screen's look, kept as given. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public void setCircleDimmedLayer(boolean isCircle) { bundle.putBoolean("circleDimmedLayer", isCircle); }
        public void setToolbarColor(int color) { bundle.putInt("toolbarColor", color); }
        public void setStatusBarColor(int color) { bundle.putInt("statusBarColor", color); }
        public void setToolbarTitle(String text) { bundle.putString("toolbarTitle", text); }
    }
}
