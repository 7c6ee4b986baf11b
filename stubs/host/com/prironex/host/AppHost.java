/*
 * The start command's host: Robolectric stands in for the phone. It brings up the host-side
 * stand-ins, launches MainActivity as the launcher would, draws the home screen into a PNG and
 * prints the PNG's path. Run by the README's start command (mvn test -Dtest=AppHost).
 */
package com.prironex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prironex.photoblenderultimate.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Host.setUp();
        PhotoAppsServer.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png);
    }
}
