// Stand-in for the unavailable library com.zzhoujay:richtext (RichText): renders HTML into a TextView with
// Html.fromHtml; <img> images load asynchronously (Glide), scaled to the TextView's width, and a later
// RichText for the same TextView drops the earlier one's pending images.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RichText {
    private static final Map<TextView, RichText> BOUND = new WeakHashMap<>();

    private final String html;
    private final List<SimpleTarget<Bitmap>> targets = new ArrayList<>();

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    @SuppressWarnings("deprecation")
    public RichText into(final TextView textView) {
        RichText previous = BOUND.put(textView, this);
        if (previous != null) {
            for (SimpleTarget<Bitmap> t : previous.targets) Glide.clear(t);
        }
        // The targets hold the TextView weakly: the WeakHashMap value must not keep its key alive.
        final WeakReference<TextView> ref = new WeakReference<>(textView);
        textView.setText(Html.fromHtml(html, source -> {
            final ImageHolder holder = new ImageHolder();
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    TextView textView = ref.get();
                    if (textView == null || BOUND.get(textView) != RichText.this) return;
                    int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int width = maxWidth > 0 ? Math.min(maxWidth, bitmap.getWidth()) : bitmap.getWidth();
                    int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                    holder.drawable = new BitmapDrawable(textView.getResources(), bitmap);
                    holder.drawable.setBounds(0, 0, width, height);
                    holder.setBounds(0, 0, width, height);
                    // Setting the same text again lays it out anew with the image's size.
                    textView.setText(textView.getText());
                }
            };
            targets.add(target);
            Glide.with(textView.getContext()).load(source).asBitmap().into(target);
            return holder;
        }, null));
        return this;
    }

    /** Placeholder drawable that draws the image once it has loaded. */
    private static class ImageHolder extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
