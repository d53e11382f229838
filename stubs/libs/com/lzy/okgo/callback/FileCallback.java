// Stand-in for OkGo 2.x (com.lzy.okgo): a callback that writes the response body to
// destDir/fileName, reporting downloadProgress on the main thread, and receives the File.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REPORT_EVERY_MS = 200;

    private final String destDir;
    private final String fileName;

    /**
     * Only this two-argument constructor exists in this stub; OkGo 2.x also has constructors that
     * pick a default directory or file name.
     */
    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("no body");
        long total = body.contentLength(); // -1 when unknown
        long done = 0;
        long start = System.currentTimeMillis();
        long lastReport = start;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= REPORT_EVERY_MS) {
                    lastReport = now;
                    report(done, total, start, now);
                }
            }
        }
        report(done, done, start, System.currentTimeMillis()); // the whole body is written
        return file;
    }

    private void report(final long current, final long total, long start, long now) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = current * 1000 / Math.max(1, now - start);
        OkGo.runOnMain(() -> downloadProgress(current, total, progress, speed));
    }
}
