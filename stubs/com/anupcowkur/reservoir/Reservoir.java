// Stand-in for the unavailable library com.anupcowkur:reservoir: a Gson-serialised key/value store in the cache dir.
package com.anupcowkur.reservoir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;

import rx.Observable;

/**
 * One file per key under {@code <cacheDir>/Reservoir}, holding the value's JSON. When the total
 * size passes the limit given to init, the least recently used entries are dropped.
 */
public class Reservoir {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static File dir;
    private static long maxSize;
    private static Gson gson;

    public static synchronized void init(Context context, long size) throws IOException {
        init(context, size, new Gson());
    }

    public static synchronized void init(Context context, long size, Gson gson) throws IOException {
        File cacheDir = new File(context.getCacheDir(), "Reservoir");
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        Reservoir.dir = cacheDir;
        Reservoir.maxSize = size;
        Reservoir.gson = gson;
    }

    // The app's init call lives in the application class; if it never ran, open the store with
    // the current application and a 10 MB limit.
    private static void ensureInit() throws IOException {
        if (dir == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                init(app, 10L * 1024 * 1024);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Reservoir.init has not been called", e);
            }
        }
    }

    private static File file(String key) throws IOException {
        ensureInit();
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    public static synchronized boolean contains(String key) throws IOException {
        return file(key).exists();
    }

    public static synchronized void put(String key, Object object) throws IOException {
        File file = file(key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(gson.toJson(object).getBytes(UTF8));
        }
        trim(file);
    }

    public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
        return gson.fromJson(read(key), classOfT);
    }

    public static synchronized <T> T get(String key, Type typeOfT) throws IOException {
        return gson.fromJson(read(key), typeOfT);
    }

    public static synchronized void delete(String key) throws IOException {
        File file = file(key);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + key);
        }
    }

    public static synchronized void clear() throws IOException {
        ensureInit();
        for (File f : dir.listFiles()) {
            f.delete();
        }
    }

    /** Emits true once the value is written, then completes. */
    public static Observable<Boolean> putUsingObservable(String key, Object object) {
        return Observable.fromCallable(() -> {
            put(key, object);
            return true;
        });
    }

    /** Emits the stored value and completes; a missing key ends in onError. */
    public static <T> Observable<T> getUsingObservable(String key, Class<T> classOfT) {
        return Observable.fromCallable(() -> get(key, classOfT));
    }

    /** Emits true once the key is gone (also when it was never there), then completes. */
    public static Observable<Boolean> deleteUsingObservable(String key) {
        return Observable.fromCallable(() -> {
            delete(key);
            return true;
        });
    }

    /** Deletes on a background thread and reports on the main thread. */
    public static void deleteAsync(String key, ReservoirDeleteCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                delete(key);
                main.post(callback::onSuccess);
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    private static String read(String key) throws IOException {
        File file = file(key);
        if (!file.exists()) {
            throw new FileNotFoundException("no value stored for " + key);
        }
        file.setLastModified(System.currentTimeMillis());
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(bytes, 0, n, UTF8);
        }
    }

    // Drops least recently used entries (never the one just written) until the store fits maxSize.
    private static void trim(File keep) {
        File[] files = dir.listFiles();
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            long length = files[i].length();
            if (!files[i].equals(keep) && files[i].delete()) {
                total -= length;
            }
        }
    }
}
