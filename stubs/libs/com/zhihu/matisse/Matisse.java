// Stand-in for Matisse (com.zhihu.matisse), written from the app's call sites: image picking hands
// on to the system's content picker (ACTION_GET_CONTENT) and returns what was picked, checked by
// the filters of the last request and cut to its maximum count.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() { return activity; }

    Fragment getFragment() { return fragment; }

    /** The picked uris that pass the last request's filters, at most its maxSelectable. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        // Filters run here, after the system picker has closed, and they use the last request
        // started. Matisse checks them as each item is tapped in its own grid, so refused items
        // never reach its result. With no request started, everything picked is returned
        // unfiltered and uncut.
        SelectionCreator spec = SelectionCreator.current;
        if (spec == null) return picked;
        List<Uri> result = new ArrayList<>();
        for (Uri uri : picked) {
            // Picks beyond maxSelectable are dropped without a word, while Matisse's grid stops
            // further picks once the maximum is reached.
            if (result.size() >= spec.maxSelectable) break;
            IncapableCause cause = refusal(spec, uri);
            if (cause == null) {
                result.add(uri);
            } else if (cause.getMessage() != null) {
                Toast.makeText(spec.context, cause.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }

    /** File paths of obtainResult's uris where there is one, else the uri strings. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Context context = SelectionCreator.current == null ? null : SelectionCreator.current.context;
        for (Uri uri : obtainResult(data)) {
            String path = null;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (context != null) {
                path = queryString(context, uri, MediaStore.MediaColumns.DATA);
            }
            paths.add(path != null ? path : uri.toString());
        }
        return paths;
    }

    private static IncapableCause refusal(SelectionCreator spec, Uri uri) {
        if (spec.filters.isEmpty()) return null;
        Item item = new Item(uri, mimeType(spec.context, uri), size(spec.context, uri));
        for (Filter f : spec.filters) {
            IncapableCause cause = f.check(spec.context, item);
            if (cause != null) return cause;
        }
        return null;
    }

    private static String mimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase();
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return context.getContentResolver().getType(uri);
    }

    private static long size(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath()).length();
        String size = queryString(context, uri, OpenableColumns.SIZE);
        try {
            return size == null ? 0 : Long.parseLong(size);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(column);
                if (i >= 0) return c.getString(i);
            }
        } catch (RuntimeException e) {
            // a provider without that column
        }
        return null;
    }
}
