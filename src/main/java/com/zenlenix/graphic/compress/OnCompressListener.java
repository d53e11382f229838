package com.zenlenix.graphic.compress;

import java.io.File;

/**
 * <pre>
 *     desc   : result of a Luban compression, called on the main thread
 * </pre>
 */
public interface OnCompressListener {

    /**
     * the compression starts
     */
    void onStart();

    /**
     * @param file the compressed JPEG
     */
    void onSuccess(File file);

    /**
     * the picture could not be read or written
     */
    void onError(Throwable e);
}
