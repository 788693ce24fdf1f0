package ug.zach.ef_app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ug.zach.ef_app.home.HomePage;
import ug.zach.ef_app.pre_sec_high.PRSEHI2;
import ug.zach.ef_app.ugali.UgImage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three faults that gave wrong results, each seen through the code that had it.
 */
@RunWith(RobolectricTestRunner.class)
public class MendsTest {

    @Test
    public void ordinaryStartSubscribesToNews() {
        FirebaseMessaging.getInstance().topics.clear();
        Robolectric.buildActivity(HomePage.class).setup();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
    }

    @Test
    public void locationCountPasses127() {
        Map<String, Object> inst = new HashMap<>();
        for (int i = 0; i < 130; i++) {
            Map<String, Object> e = new HashMap<>();
            e.put("locn", "Arusha");
            e.put("own", "Public");
            e.put("type", "University");
            inst.put("U" + i, e);
        }
        Ui.put("", null);
        Ui.put("Institutions", inst);
        PRSEHI2 screen = Robolectric.buildActivity(PRSEHI2.class,
                new Intent().putExtra("child", "Public-Institutions-Degree")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ListView) screen.findViewById(R.id.lstView)).getChildCount());
        assertNotNull(Ui.find(screen.getWindow().getDecorView(), "130"));
    }

    @Test
    public void roundImageShowsErrorImageWhenLoadFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        ImageView view = new ImageView(activity);
        UgImage.setImage(fragment, view, "/no/such/image.png", new int[]{40, 40},
                R.drawable.carousel_1, R.drawable.carousel_2);
        for (int i = 0; i < 100 && resId(view.getDrawable()) != R.drawable.carousel_2; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(R.drawable.carousel_2, resId(view.getDrawable()));
    }

    private static int resId(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
