package ug.zach.ef_app.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ug.zach.ef_app.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void launcherOpensHomePageWithTheCarousel() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ug.zach.ef_app");
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        android.view.ViewGroup carousel = home.findViewById(R.id.carouselView);
        assertEquals(5, carousel.getChildCount());
        for (int i = 0; i < 5; i++)
            assertEquals(Images.sampleImages[i],
                    shadowOf(((ImageView) carousel.getChildAt(i)).getDrawable()).getCreatedFromResId());
    }
}
