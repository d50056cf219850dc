// Stand-in for the unavailable library cn.finalteam:galleryfinal: a simplified picker on the system gallery/camera.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Started by GalleryFinal. It hands over to the system picker (ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE), copies the chosen images into the take-photo folder and reports them to
 * the pending callback: success with the copies, or failure when cancelled or unreadable.
 */
public class PhotoSelectActivity extends Activity {

    static final String EXTRA_CAMERA = "galleryfinal_camera";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize() > 1);
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    private static int maxSize() {
        FunctionConfig config = GalleryFinal.functionConfig;
        return config == null ? 1 : Math.max(1, config.mutiSelectMaxSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA && cameraUri != null) {
            uris.add(cameraUri);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker cannot be told the limit, so picks beyond maxSize are silently
                // dropped here, whereas the library's own grid stops selection at the limit.
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxSize(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        } else if (cameraUri != null) {
            getContentResolver().delete(cameraUri, null, null);
        }
        finish();
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        GalleryFinal.callback = null;
        if (callback == null) {
            return;
        }
        int code = GalleryFinal.requestCode;
        if (uris.isEmpty()) {
            callback.onHanlderFailure(code, resultCode == RESULT_OK ? "未选择图片" : "已取消");
            return;
        }
        try {
            callback.onHanlderSuccess(code, copyAll(uris));
        } catch (IOException e) {
            callback.onHanlderFailure(code, "图片读取失败: " + e.getMessage());
        }
    }

    private List<PhotoInfo> copyAll(List<Uri> uris) throws IOException {
        File folder = GalleryFinal.coreConfig.takePhotoFolder != null
                ? GalleryFinal.coreConfig.takePhotoFolder : getCacheDir();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        List<PhotoInfo> photos = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            // Each result here is a fresh copy in the folder, whereas the library reports gallery
            // photos by their own file paths.
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uris.get(i));
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(file.getAbsolutePath());
            photos.add(photo);
        }
        return photos;
    }
}
