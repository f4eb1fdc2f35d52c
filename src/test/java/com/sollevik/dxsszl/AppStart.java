/*
 * Runs the home screen once and reports what it shows. The NATIVE graphics mode makes Canvas
 * render real pixels, so the saved PNG holds the drawn screen. The strip's adapter is the signal
 * that the home has received its columns.
 */
package com.sollevik.dxsszl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.GridView;

import com.sollevik.dxsszl.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README, not a test: starts the backend stand-in, launches the home
 * under Robolectric, waits for it to fill, prints its columns and banners, and draws the screen
 * to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView strip = home.findViewById(R.id.main_strip);
        TestSupport.waitFor(() -> strip.getAdapter() != null);
        ViewPager pager = home.findViewById(R.id.main_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("column: " + pager.getAdapter().getPageTitle(i));
        }
        Adapter banners = ((Gallery) home.findViewById(R.id.main_banner)).getAdapter();
        // The banner adapter repeats its items, so the first position returning the same object as
        // position 0 gives the count. With three banners, getItem(3) is getItem(0) and count ends
        // at 3; a single banner gives 1.
        int count = 1;
        while (banners.getItem(count) != banners.getItem(0)) {
            count++;
        }
        System.out.println("banners: " + count);
        // end is fixed before the lambda, so the wait lasts three seconds of wall time from here
        // before the screen is drawn.
        long end = System.currentTimeMillis() + 3000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
