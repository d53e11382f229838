package com.zenlenix.graphic.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <pre>
 *     desc   : picture compressor. Luban.getInstance(context).putGear(THIRD_GEAR).load(file)
 *              .setCompressListener(listener).launch(). The picture is decoded, turned upright (EXIF), in the
 *              third gear scaled down to at most 1280 px on its long side, and written as JPEG into the cache
 *              folder "luban_disk_cache". The work runs on its own thread, the listener is called on the main
 *              thread. Each launch takes the file and the listener set at that moment, so several launches may
 *              run at once.
 * </pre>
 */
public class Luban {

    /**
     * keeps the size, only re-encodes
     */
    public static final int FIRST_GEAR = 1;
    /**
     * scales down to at most MAX_SIDE on the long side and re-encodes
     */
    public static final int THIRD_GEAR = 3;

    private static final String CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private static volatile Luban sInstance;

    private final File mCacheDir;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mLaunchCount = new AtomicInteger();
    private int mGear = THIRD_GEAR;
    private File mFile;
    private OnCompressListener mListener;

    private Luban(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static Luban getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Luban.class) {
                if (sInstance == null) {
                    sInstance = new Luban(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR));
                }
            }
        }
        return sInstance;
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        start(System.currentTimeMillis() + "-" + mLaunchCount.getAndIncrement());
    }

    /**
     * @param index tells apart compressions launched at the same time (it goes into the file name)
     */
    public void launch(int index) {
        start(System.currentTimeMillis() + "_" + index);
    }

    private void start(String name) {
        final File source = mFile;
        final OnCompressListener listener = mListener;
        final int gear = mGear;
        final File target = new File(mCacheDir, name + ".jpg");
        if (listener != null) {
            listener.onStart();
        }
        new Thread(() -> {
            try {
                compress(source, target, gear);
                if (listener != null) {
                    mMainHandler.post(() -> listener.onSuccess(target));
                }
            } catch (Throwable e) {
                if (listener != null) {
                    mMainHandler.post(() -> listener.onError(e));
                }
            }
        }, "Luban").start();
    }

    private static void compress(File source, File target, int gear) throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("no picture: " + source);
        }
        String path = source.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not a picture: " + path);
        }
        // decode with a power of two, at most 2 x MAX_SIDE, then scale to the exact size below
        int sampleSize = 1;
        if (gear == THIRD_GEAR) {
            while (longSide / (sampleSize * 2) >= MAX_SIDE * 2) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("can not decode: " + path);
        }

        Matrix matrix = new Matrix();
        if (gear == THIRD_GEAR) {
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                matrix.postScale(scale, scale);
            }
        }
        int degrees = readDegrees(path);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }

        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("can not encode: " + path);
            }
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * @return the rotation the EXIF orientation asks for, 0 when there is none
     */
    private static int readDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
