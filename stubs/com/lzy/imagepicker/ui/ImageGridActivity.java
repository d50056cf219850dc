// Stand-in for the unavailable library com.lzy.imagepicker: a code-built grid of image files to pick from.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Lists the images under ImagePicker's image folder, newest first, with a camera cell in front when
 * showCamera is set. Multi mode: taps toggle a selection (up to selectLimit) and the done button
 * returns it. Single mode: a tap returns that image, centre-cropped to the focus aspect and scaled
 * to outPutX x outPutY when crop is on. The result is RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private BaseAdapter adapter;
    private Button doneButton;
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        // Finds images by walking the folder from getImageDir and its subfolders and matching file
        // extensions, whereas the library queries MediaStore for the device's images.
        collect(picker.getImageDir());
        Collections.sort(images, (a, b) -> Long.compare(b.addTime, a.addTime));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText("图片");
        title.setGravity(Gravity.CENTER);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> returnItems());
        doneButton.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneButton);
        root.addView(bar);

        int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + cameraCells();
            }

            @Override
            public Object getItem(int position) {
                return position < cameraCells() ? null : images.get(position - cameraCells());
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                ImageItem item = (ImageItem) getItem(position);
                if (item == null) {
                    Glide.clear(cell);
                    cell.setScaleType(ImageView.ScaleType.CENTER);
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                    cell.setAlpha(1f);
                } else {
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide is called directly here, whereas the library draws each cell through
                    // the ImageLoader set on ImagePicker.
                    Glide.with(ImageGridActivity.this).load(new File(item.path)).centerCrop().into(cell);
                    cell.setAlpha(selected.contains(item) ? 0.4f : 1f);
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDoneButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    private int cameraCells() {
        return picker.isShowCamera() ? 1 : 0;
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            if (file.isDirectory()) {
                collect(file);
            } else if (EXTENSIONS.contains(ext)) {
                images.add(item(file, "image/" + (ext.equals("jpg") ? "jpeg" : ext)));
            }
        }
    }

    private static ImageItem item(File file, String mimeType) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        item.mimeType = mimeType;
        item.addTime = file.lastModified();
        return item;
    }

    /** Handles a tap on grid cell {@code position} (the camera cell comes first when shown). */
    void onCellClick(int position) {
        if (position < cameraCells()) {
            openCamera();
            return;
        }
        ImageItem item = images.get(position - cameraCells());
        if (!picker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            returnItems();
            return;
        }
        if (!selected.remove(item)) {
            if (selected.size() >= picker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        // A new photo replaces the selection and is returned at once, as in the library.
        try {
            File file = newFile("IMG_");
            try (InputStream in = getContentResolver().openInputStream(cameraUri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            selected.clear();
            selected.add(item(file, "image/jpeg"));
            returnItems();
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
        }
    }

    private File newFile(String prefix) throws IOException {
        File dir = new File(getCacheDir(), "ImagePicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private void returnItems() {
        ArrayList<ImageItem> result = new ArrayList<>(selected);
        if (picker.isCrop() && !picker.isMultiMode() && result.size() == 1) {
            try {
                // The library opens its crop screen at this point so the user can move the frame.
                // Here the centre region is cropped straight away, with no screen shown.
                result.set(0, crop(result.get(0)));
            } catch (IOException e) {
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    // The largest centred region with the focus frame's aspect ratio, scaled to outPutX x outPutY.
    private ImageItem crop(ImageItem source) throws IOException {
        int outX = picker.getOutPutX() > 0 ? picker.getOutPutX() : picker.getFocusWidth();
        int outY = picker.getOutPutY() > 0 ? picker.getOutPutY() : picker.getFocusHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= outX
                && options.outHeight / (options.inSampleSize * 2) >= outY) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.path);
        }
        float aspect = picker.getFocusWidth() / (float) picker.getFocusHeight();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = Math.min(w, Math.round(h * aspect));
        int cropH = Math.min(h, Math.round(cropW / aspect));
        Rect src = new Rect((w - cropW) / 2, (h - cropH) / 2, (w + cropW) / 2, (h + cropH) / 2);
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, outX, outY), new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        File file = newFile("CROP_");
        try (OutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        out.recycle();
        return item(file, "image/jpeg");
    }
}
