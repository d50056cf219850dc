/*
 * Runs the app from its start screen against the stub server and prints what a user would see. It
 * prints the server address and the splash screen's texts, then launches the activity the splash
 * starts. After waiting for that screen to settle, it prints its texts and saves a PNG of its
 * window under target.
 */
package com.welrivel.chengdueye;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welrivel.chengdueye.views.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): launches the app from its launcher
 * against the replacement server and prints what the screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + AppTestSupport.server().url());
        AppTestSupport.grantPermissions();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("StartActivity shows: " + AppTestSupport.visibleTexts(start.getWindow().getDecorView()));
        Intent next = AppTestSupport.nextStarted(start);
        android.app.Activity screen = AppTestSupport.launch(next);
        // A real-time pause gives background-thread work time to post its results before the main
        // looper is drained.
        Thread.sleep(1500);
        // An always-true condition still runs the due main-looper messages and returns once none
        // are due.
        AppTestSupport.waitFor("the screen to settle", () -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println(screen.getClass().getSimpleName() + " shows: " + AppTestSupport.visibleTexts(root));
        // At least 1×1, because createBitmap rejects a zero size when the window has not been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/screen.png");
    }
}
