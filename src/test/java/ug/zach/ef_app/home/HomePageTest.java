/*
 * Checks the home page. The before method builds the manifest's launcher activity from its launch
 * intent and casts it to HomePage, so the launcher must be that class. Each test then taps a
 * button or fires a drawer menu item and reads the intent or toast that results. Sign-in state
 * lives in FirebaseAuth and the static fields of UgSoft, which tests reset before use.
 */
package ug.zach.ef_app.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import ug.zach.ef_app.R;
import ug.zach.ef_app.Ui;
import ug.zach.ef_app.auc.Auc;
import ug.zach.ef_app.challenges.CHAL;
import ug.zach.ef_app.pre_sec_high.PRSEHI1;
import ug.zach.ef_app.profile.PROF01;
import ug.zach.ef_app.stakeholders.STH01;
import ug.zach.ef_app.ugali.UgSoft;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private HomePage home;

    @Before
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ug.zach.ef_app");
        home = (HomePage) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * Runs a drawer menu action by id without opening the drawer.
     */
    private void item(int id) {
        ((NavigationView) home.findViewById(R.id.nvView)).getMenu().performIdentifierAction(id, 0);
    }

    private void tapProfileButton() {
        // The card header also reads Profile, so the search is limited to the last child of the
        // column holding card_ready, where the Profile button is.
        ViewGroup col = (ViewGroup) home.findViewById(R.id.card_ready).getParent();
        Ui.find(col.getChildAt(col.getChildCount() - 1), "Profile").performClick();
    }

    @Test
    public void launcherOpensHomePageWithToolbarCardAndCarousel() {
        Toolbar tb = home.findViewById(R.id.toolbar);
        assertEquals(home.getTitle(), tb.getTitle());
        assertTrue(tb.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertEquals("Profile", ((TextView) home.findViewById(R.id.txt_hm_name)).getText().toString());
        ViewGroup carousel = home.findViewById(R.id.carouselView);
        assertEquals(5, carousel.getChildCount());
        // The carousel must hold five images made from Images.sampleImages in the same order.
        for (int i = 0; i < 5; i++)
            assertEquals(Images.sampleImages[i],
                    shadowOf(((ImageView) carousel.getChildAt(i)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ordinaryStartSubscribesToNews() {
        // The before method's launch has already subscribed, so the topics are cleared first;
        // otherwise the check would pass without this start.
        FirebaseMessaging.getInstance().topics.clear();
        Robolectric.buildActivity(HomePage.class).setup();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("news"));
    }

    @Test
    public void levelButtonsOpenPRSEHI1AtTheirPage() {
        String[] buttons = {"Primary", "Secondary", "Higher"};
        for (int i = 0; i < 3; i++) {
            Ui.tap(home, buttons[i]);
            // Primary, Secondary and Higher send pages 0, 1 and 2; -1 marks a missing extra.
            assertEquals(i, Ui.sent(PRSEHI1.class).getIntExtra("page", -1));
        }
    }

    @Test
    public void stakeholdersButtonAndDrawerItemOpenSTH01() {
        Ui.tap(home, "Stakeholders");
        Ui.sent(STH01.class);
        item(R.id.mn_edu);
        Ui.sent(STH01.class);
    }

    @Test
    public void competitionsOpenCHAL() {
        Ui.tap(home, "Competitions");
        assertEquals("Competitions", Ui.open(CHAL.class).getSupportActionBar().getTitle());
    }

    @Test
    public void forumIsNotActive() {
        Ui.tap(home, "Forum");
        assertEquals("Not Active", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileWithNobodySignedInOpensAuc() {
        // With UgSoft.user cleared, both the button and the drawer item must start Auc.
        UgSoft.user = null;
        tapProfileButton();
        Ui.sent(Auc.class);
        item(R.id.mn_prof);
        Ui.sent(Auc.class);
    }

    @Test
    public void profileOfSignedInUserOpensPROF01WithInactiveButtons() throws Exception {
        signIn("0700000006");
        tapProfileButton();
        Ui.sent(PROF01.class);
        item(R.id.mn_prof);
        PROF01 prof = Ui.open(PROF01.class);
        for (String b : new String[]{"Edit", "Upload Photo", "Edit Profile"}) {
            // Each button must add exactly one toast, so a Not Active left by the previous button
            // cannot pass.
            int shown = ShadowToast.shownToastCount();
            Ui.tap(prof, b);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("Not Active", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void drawerToggleOpensItBackClosesItThenFinishes() {
        Toolbar tb = home.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child; clicking it opens the drawer.
        for (int i = 0; i < tb.getChildCount(); i++)
            if (tb.getChildAt(i) instanceof ImageButton)
                tb.getChildAt(i).performClick();
        assertTrue(settle().isDrawerOpen(Gravity.START));
        // The first back press only closes the open drawer; the second finishes the activity.
        home.onBackPressed();
        assertFalse(settle().isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // Robolectric draws no frames: run the drawer's slide as the frames would
    private DrawerLayout settle() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // idleFor runs the delayed slide tasks, computeScroll moves the drawer to where its
        // scroller ends, and the last idle runs what that posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        return drawer;
    }

    @Test
    public void logoutFinishesHomePage() {
        item(R.id.mn_logout);
        assertTrue(home.isFinishing());
    }

    @Test
    public void userNameIsTheNameOfTheSignedInUsersEntry() throws Exception {
        signIn("0700000018");
        Map<String, String> entry = new HashMap<>();
        entry.put("phone", "0700000018");
        entry.put("name", "Asha");
        // UgSoft.userName follows the Users entry whose phone equals the signed-in username: it
        // takes Asha, changes to Neema on a rename, and ignores u19 because its phone differs.
        Ui.put("Users/u18", entry);
        assertEquals("Asha", UgSoft.userName);
        Ui.put("Users/u18/name", "Neema");
        assertEquals("Neema", UgSoft.userName);
        entry.put("phone", "0799999999");
        entry.put("name", "Other");
        Ui.put("Users/u19", entry);
        assertEquals("Neema", UgSoft.userName);
    }

    // signs in, then opens the home page again as the app does after registering
    private void signIn(String usn) throws Exception {
        // Clears UgSoft.user and creates an account, which also signs it in, then idles and
        // relaunches so HomePage reads the new user.
        UgSoft.user = null;
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(usn + "@ef.app", "pw@ef");
        shadowOf(getMainLooper()).idle();
        launch();
    }
}
