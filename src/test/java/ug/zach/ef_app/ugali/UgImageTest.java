/*
 * Robolectric tests of the UgImage.setImage overloads, run with native graphics so real PNG bytes
 * decode. image() writes a 500x100 PNG that is green in its middle columns and red at the sides.
 * Each test passes it to one overload, and shows() polls for the drawable, then checks its size,
 * roundness and top-left pixel. A green corner means the picture was centre-cropped, since any
 * result that kept the left edge would start red.
 */
package ug.zach.ef_app.ugali;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import java.io.*;
import ug.zach.ef_app.R;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UgImageTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    ImageView view = new ImageView(a);

    /** A 500x100 png: green from x 100 to 400, red outside. */
    String image() throws Exception {
        int[] px = new int[50000];
        for (int i = 0; i < px.length; i++)
            px[i] = Math.abs(i % 500 - 250) < 150 ? Color.GREEN : Color.RED;
        File f = File.createTempFile("img", ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 500, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    Fragment fragment() {
        Fragment f = new Fragment();
        // commitNow attaches the fragment before returning, so it already belongs to the Activity
        // when setImage receives it.
        a.getFragmentManager().beginTransaction().add(f, "x").commitNow();
        return f;
    }

    /** Waits for Glide: the bitmap shown is w x h, centre-cropped (no red). */
    void shows(boolean round, int w, int h) throws Exception {
        // Loads finish off the main thread, so each round sleeps 50 ms and then runs posted
        // main-looper work; 100 rounds cap the wait near five seconds.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        Object d = view.getDrawable();
        if (round)
            assertTrue(((RoundedBitmapDrawable) d).isCircular());
        Bitmap b = round ? ((RoundedBitmapDrawable) d).getBitmap() : ((BitmapDrawable) d).getBitmap();
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
        assertEquals(Color.GREEN, b.getPixel(0, 0));
    }

    @Test
    public void fragmentFormFillsTheView() throws Exception {
        a.setContentView(view, new ViewGroup.LayoutParams(50, 50));
        UgImage.setImage(fragment(), view, image());
        // Cropping to 50x50 scales 500x100 by 0.5 to 250x50 and keeps scaled columns 100 to 150,
        // which are source columns 200 to 300, all green.
        shows(false, 50, 50);
    }

    @Test
    public void sizedFormShowsARoundSquare() throws Exception {
        UgImage.setImage(a, view, image(), 40);
        shows(true, 40, 40);
    }

    @Test
    public void widthHeightFormShowsThatSizeRound() throws Exception {
        UgImage.setImage(fragment(), view, image(), new int[]{30, 60}, 0, 0);
        shows(true, 30, 60);
    }

    @Test
    public void roundImageShowsErrorImageWhenLoadFails() throws Exception {
        UgImage.setImage(fragment(), view, "/no/such/image.png", new int[]{40, 40},
                R.drawable.carousel_1, R.drawable.carousel_2);
        for (int i = 0; i < 100 && resId(view.getDrawable()) != R.drawable.carousel_2; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(R.drawable.carousel_2, resId(view.getDrawable()));
    }

    private static int resId(Drawable d) {
        // 0 stands for no drawable yet; resource ids are never 0, so the wait goes on.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
