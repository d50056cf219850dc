// Stand-in for the unavailable library top.zibin:Luban: downscales and re-encodes an image as JPEG in the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;

/**
 * Downscales an image file and writes it as a quality-60 JPEG into a luban_disk_cache folder in
 * the app cache. The get, load and putGear calls set state that asObservable captures, and
 * compression runs on subscription. For example, a 4000-pixel long edge decodes at sample size 2
 * to 2000, then THIRD_GEAR scales it by 0.64 to 1280 before applying the EXIF rotation.
 */
public class Luban {

    /** Power-of-two sampling only. */
    public static final int FIRST_GEAR = 1;
    /** Sampling, then exact scaling of the long edge down to MAX_EDGE. */
    public static final int THIRD_GEAR = 3;

    private static final int MAX_EDGE = 1280;
    private static final int QUALITY = 60;

    private final File cacheDir;
    private File file;
    private int gear = THIRD_GEAR;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"));
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** Compresses at subscribe time, emits the one compressed file and completes; failures go to onError. */
    public Observable<File> asObservable() {
        File source = file;
        int g = gear;
        return Observable.fromCallable(() -> compress(source, g));
    }

    private File compress(File source, int gear) throws IOException {
        String path = source.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("cannot decode " + path);
        }
        int longEdge = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longEdge / (options.inSampleSize * 2) >= MAX_EDGE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        Matrix matrix = new Matrix();
        float scale = MAX_EDGE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (gear == THIRD_GEAR && scale < 1) {
            matrix.postScale(scale, scale);
        }
        int orientation = new ExifInterface(path)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        if (!matrix.isIdentity()) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File out = File.createTempFile("luban_", ".jpg", cacheDir);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        bitmap.recycle();
        return out;
    }
}
