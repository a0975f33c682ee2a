/*
 * Runs a cold launch, follows every activity start the app queues until none is left, then draws
 * the last activity's window into a bitmap and writes it as a PNG file.
 */
package com.braratec.claoo.vpcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: Robolectric, the host here, launches the app as the launcher would, lets
 * StartActivity's startup wait pass, prints the screen reached and saves it as target/launch.png.
 * Run it with: mvn -B test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    @Test
    public void launchAndCapture() throws Exception {
        Activity activity = launch();
        idle(10500);
        // Each queued start, Wladbr included, is started and its posted work run, so the loop ends
        // on the last screen the app opened.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            activity = start(next);
            ShadowLooper.idleMainLooper();
        }
        View welcome = activity.findViewById(R.id.welbg);
        System.out.println("Screen reached: " + activity.getClass().getSimpleName()
                + (welcome != null && welcome.isShown() ? " (welcome panel)" : ""));

        View root = activity.getWindow().getDecorView();
        // Native graphics mode is what makes this draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launch.png");
    }
}
