/*
 * Walks the browsing screens as a user would, from the home page through higher-learning
 * categories, locations, institutions, combinations, groups and programmes, checking what each
 * lists and which extras it sends on. The before method seeds the database through Ui.put. go
 * chains a tap with building the activity it started, while rows, head and texts turn a screen
 * into a string to compare. Later tests write more data and idle the main looper, then check that
 * open screens follow the change and destroyed ones do not.
 */
package ug.zach.ef_app;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ug.zach.ef_app.home.HomePage;
import ug.zach.ef_app.page.*;
import ug.zach.ef_app.pre_sec_high.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Programme field keys; the overview test expects the first ten on the first page and the last
     * six on the second, in this order.
     */
    static final String[] FIELDS = {"title", "requir", "titleinf", "Capacity", "code", "duration", "fees", "posible",
            "minimum", "loan", "who_is_title", "who_is_info", "duties", "career_opt", "career_exp", "relate"};
    /**
     * Combination path under the Nelson entry; below it come Science or Non Science, then a group,
     * then a programme.
     */
    static final String PCM = "Institutions/Nelson/form6/PCM";

    @Before
    public void data() {
        Ui.put("", null);
        // Public universities lie in Arusha (two) and Dodoma (one). Coll is a college and Saut is
        // private, so neither counts for Public Degree, while Saut alone gives Private Degree its
        // Mwanza row.
        inst("Alpha", "Public", "University", "Dodoma");
        inst("Mount", "Public", "University", "Arusha");
        inst("Nelson", "Public", "University", "Arusha");
        inst("Coll", "Public", "College", "Mwanza");
        inst("Saut", "Private", "University", "Mwanza");
        // Three programmes in groups Eng and Phys under Science and one in Biz under Non Science,
        // so PCM has three groups.
        prog(PCM + "/Science/Eng/Civil");
        prog(PCM + "/Science/Eng/Mech");
        prog(PCM + "/Science/Phys/Astro");
        prog(PCM + "/Non Science/Biz/Acc");
    }

    /**
     * Derives the other fields from k; for example Nelson gives backg BNelson, code CNelson and
     * web Nelson.ac.tz, which the institution page test reads back.
     */
    static void inst(String k, String own, String type, String locn) {
        Map<String, Object> m = new HashMap<>();
        m.put("own", own);
        m.put("type", type);
        m.put("locn", locn);
        m.put("backg", "B" + k);
        m.put("code", "C" + k);
        m.put("web", k + ".ac.tz");
        Ui.put("Institutions/" + k, m);
    }

    static void prog(String path) {
        Map<String, Object> m = new HashMap<>();
        // Each value is the field name, a colon and the last path segment, so a path ending in
        // Eng/Mech stores title:Mech, fees:Mech and so on.
        for (String f : FIELDS)
            m.put(f, f + ":" + path.substring(path.lastIndexOf('/') + 1));
        Ui.put(path, m);
    }

    /**
     * Ui.tap idles the looper after the click, and Ui.open then fails unless the last started
     * intent targets next.
     */
    static <T extends Activity> T go(Activity a, String tap, Class<T> next) {
        Ui.tap(a, tap);
        return Ui.open(next);
    }

    static PRSEHI2 locations() {
        return go(go(Robolectric.buildActivity(HomePage.class).setup().get(), "Higher", PRSEHI1.class),
                "Public Degree", PRSEHI2.class);
    }

    static Page1 nelson() {
        return go(go(locations(), "Arusha", PRSEHI3.class), "Nelson", Page1.class);
    }

    static Page2 pcm() {
        Page1 a = nelson();
        // The Programmes tab is tapped first because Ui.find matches only shown views, and the PCM
        // row lives on that tab's page.
        Ui.tap(a, "Programmes");
        return go(a, "PCM", Page2.class);
    }

    /** The rows (txt_1, and txt_2 when set) under v, each followed by ",". */
    static String rows(View v) {
        // Reaching a txt_1 view ends the descent, and its sibling txt_2 under the same parent
        // supplies the count: Arusha with count 2 yields "Arusha 2,", and an empty txt_2 yields
        // "Arusha,". Visibility is not checked, so page() is used to limit it to one page.
        if (v.getId() == R.id.txt_1) {
            CharSequence n = ((TextView) ((View) v.getParent()).findViewById(R.id.txt_2)).getText();
            return ((TextView) v).getText() + (n.length() > 0 ? " " + n : "") + ",";
        }
        String s = "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s += rows(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    static View page(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.vp)).getChildAt(i);
    }

    static String head(Activity a) {
        String s = "" + ((AppCompatActivity) a).getSupportActionBar().getTitle();
        // Page1 keeps its tabs under tabLayout and the other screens under tabs; the result is the
        // title followed by "|" and each tab text, as in "PCM|Science|Non Science".
        TabLayout t = a.findViewById(a instanceof Page1 ? R.id.tabLayout : R.id.tabs);
        for (int i = 0; i < t.getTabCount(); i++)
            s += "|" + t.getTabAt(i).getText();
        return s;
    }

    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "," : "";
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static <T extends Activity> ActivityController<T> next(Activity a, String tap, Class<T> type) {
        Ui.tap(a, tap);
        return Ui.start(type);
    }

    static String extra(Class<? extends Activity> c, String key) {
        // Ui.sent takes the next started intent off Robolectric's queue, so each call reads a
        // different intent.
        return Ui.sent(c).getStringExtra(key);
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void levelScreensWireEveryCategoryButton() {
        String[][] levels = {
                {"Primary", "Pre & Primary Level|Schools|Library", "Public Local", "Private Local", "Public Medium",
                        "Private Medium", "Religious Medium", "Nursery"},
                {"Secondary", "Secondary Level|Schools|Library|Counselling", "Public O-Level", "Private O-Level",
                        "Public A-Level", "Private A-Level", "Religious O-Level", "Religious A-Level", "Counselling", "Boards"},
                {"Higher", "Higher Learning Studies|Institutions|Library|Coaching", "Public Diploma", "Private Diploma",
                        "Foreign Degree", "Public Degree", "Private Degree", "Coaching", "Boards"}};
        for (String[] l : levels) {
            PRSEHI1 a = go(Robolectric.buildActivity(HomePage.class).setup().get(), l[0], PRSEHI1.class);
            assertEquals(l[1], head(a));
            for (int i = 2; i < l.length; i++) {
                ShadowToast.reset();
                Ui.tap(a, l[i]);
                // A name that is also a tab in the header only switches pages, so nothing more is
                // checked for it, as with Counselling on the secondary screen.
                if (l[1].contains("|" + l[i]))
                    continue;
                // The pattern matches Public Degree and Private Degree but not Foreign Degree;
                // these two send child extras such as Public-Institutions-Degree, and every other
                // button must toast Under Contraction.
                if (l[i].matches("P.* Degree"))
                    assertEquals(l[i].replace(" ", "-Institutions-"), extra(PRSEHI2.class, "child"));
                else
                    assertEquals(l[i], "Under Contraction", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void locationsListOwnersUniversitiesOnceSortedWithCounts() {
        PRSEHI2 a = locations();
        assertEquals("Arusha 2,Dodoma 1,", rows(a));
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "\u2713 Connecting......"));
        Ui.tap(a, "Arusha");
        assertEquals("Institutions-Public-Arusha", extra(PRSEHI3.class, "path"));
    }

    @Test
    public void privateOwnerListsAndCountsOnlyItsOwn() {
        PRSEHI1 hi = go(Robolectric.buildActivity(HomePage.class).setup().get(), "Higher", PRSEHI1.class);
        assertEquals("Mwanza 1,", rows(go(hi, "Private Degree", PRSEHI2.class)));
    }

    @Test
    public void locationCountPasses127() {
        Map<String, Object> inst = new HashMap<>();
        // 130 entries in one location push the count past 127, the largest Java byte value; the
        // screen must still show a single row counting 130.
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
    public void entryThatDoesNotFitShowsTheLoadToastError() {
        Ui.put("Institutions/Zed/own", "Public");
        PRSEHI2 a = locations();
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "\u2717 Connecting......"));
        assertEquals("", rows(a));
    }

    @Test
    public void institutionsOfALocationOpenTheirPage() {
        PRSEHI3 a = go(locations(), "Arusha", PRSEHI3.class);
        assertEquals("Mount,Nelson,", rows(a));
        Ui.tap(a, "Nelson");
        assertEquals("Nelson", extra(Page1.class, "clicked"));
    }

    @Test
    public void institutionPageShowsAboutWebsiteAndCombinations() {
        Page1 a = nelson();
        assertTrue(head(a).endsWith("|About|Programmes|Forum"));
        int[] ids = {R.id.txt_title, R.id.txt_back, R.id.txt_code, R.id.txt_type, R.id.txt_own, R.id.txt_locn};
        String[] want = {"Nelson", "BNelson", "CNelson", "University", "Public", "Arusha"};
        for (int i = 0; i < ids.length; i++)
            assertEquals(want[i], ((TextView) page(a, 0).findViewById(ids[i])).getText().toString());
        Ui.tap(a, "Website");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://Nelson.ac.tz", web.getDataString());
        // With checkActivities on, Robolectric resolves no activity for the view intent, so the
        // second Website tap must end in the Failed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.tap(a, "Website");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        Ui.tap(a, "Programmes");
        // Fourteen combinations in fixed order; each count is the number of groups under it across
        // Science and Non Science, so PCM has Eng, Phys and Biz, 3.
        assertEquals("CBA 0,CBG 0,CBN 0,PCB 0,PCM 3,PGM 0,EGM 0,HGE 0,HGK 0,HGL 0,HKL 0,KLA 0,KLF 0,ECA 0,",
                rows(page(a, 1)));
        Ui.tap(a, "PCM");
        assertEquals(PCM, extra(Page2.class, "child"));
    }

    @Test
    public void combinationListsScienceAndNonScienceGroups() {
        Page2 a = pcm();
        assertEquals("PCM|Science|Non Science", head(a));
        // Science groups sit on page 0 and Non Science on page 1; the Non Science tab is tapped
        // before Biz because only shown views can be found.
        assertEquals("Eng,Phys,", rows(page(a, 0)));
        assertEquals("Biz,", rows(page(a, 1)));
        Ui.tap(a, "Eng");
        assertEquals(PCM + "/Science/Eng", extra(Page3.class, "child"));
        Ui.tap(a, "Non Science");
        Ui.tap(a, "Biz");
        assertEquals(PCM + "/Non Science/Biz", extra(Page3.class, "child"));
    }

    @Test
    public void groupListsItsProgrammes() {
        Page3 a = go(pcm(), "Eng", Page3.class);
        assertEquals("Eng", "" + a.getSupportActionBar().getTitle());
        assertEquals("Civil,Mech,", rows(a));
        Ui.tap(a, "Mech");
        assertEquals(PCM + "/Science/Eng/Mech", extra(Page4.class, "clicked"));
    }

    @Test
    public void programmeOverviewShowsEveryField() {
        Page4 a = go(go(pcm(), "Eng", Page3.class), "Mech", Page4.class);
        assertEquals("Programme Overview|Course Profile|Career Outlook", head(a));
        int[] ids = {R.id.txt_coz_title, R.id.txt_req, R.id.txt_title_info, R.id.txt1, R.id.txt2, R.id.txt3,
                R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt_who, R.id.txt_who_info, R.id.txt_duties,
                R.id.txt_opt, R.id.txt_exp, R.id.txt_skills};
        // FIELDS and ids line up index by index; the first ten sit on the Course Profile page and
        // the rest on Career Outlook, each reading field:Mech.
        for (int i = 0; i < FIELDS.length; i++)
            assertEquals(FIELDS[i] + ":Mech", ((TextView) page(a, i < 10 ? 0 : 1).findViewById(ids[i])).getText().toString());
    }

    @Test
    public void openListsAndCountsFollowTheDatabase() {
        PRSEHI2 locs = locations();
        PRSEHI3 arusha = go(locs, "Arusha", PRSEHI3.class);
        TextView oldCount = ((View) Ui.find(locs.getWindow().getDecorView(), "Arusha").getParent()).findViewById(R.id.txt_2);
        inst("Kili", "Public", "University", "Arusha");
        inst("Iringa", "Public", "University", "Mbeya");
        idle();
        // Kili and Iringa arrive while both screens stay open: Arusha rises to 3, Mbeya is added
        // in sorted place, and Kili sorts ahead of Mount.
        assertEquals("Arusha 3,Dodoma 1,Mbeya 1,", rows(locs));
        assertEquals("Kili,Mount,Nelson,", rows(arusha));
        // The new count must appear on a new row; the view taken before the writes keeps reading
        // 2.
        assertEquals("the replaced row stopped counting", "2", oldCount.getText().toString());
        Page1 a = go(arusha, "Nelson", Page1.class);
        prog(PCM + "/Non Science/Law/Tax");
        prog(PCM + "/Science/Chem/Lab");
        idle();
        // Law and Chem add two groups to PCM, so its count goes from 3 to 5.
        assertTrue(rows(page(a, 1)).contains(",PCM 5,"));
    }

    @Test
    public void closedScreensStopFollowingTheDatabase() {
        PRSEHI1 hi = go(Robolectric.buildActivity(HomePage.class).setup().get(), "Higher", PRSEHI1.class);
        List<ActivityController<?>> open = new ArrayList<>();
        open.add(next(hi, "Public Degree", PRSEHI2.class));
        open.add(next(open.get(0).get(), "Arusha", PRSEHI3.class));
        open.add(next(open.get(1).get(), "Nelson", Page1.class));
        Ui.tap(open.get(2).get(), "Programmes");
        open.add(next(open.get(2).get(), "PCM", Page2.class));
        open.add(next(open.get(3).get(), "Eng", Page3.class));
        open.add(next(open.get(4).get(), "Mech", Page4.class));
        List<String> shown = new ArrayList<>();
        for (ActivityController<?> c : open)
            shown.add(texts(c.get().getWindow().getDecorView()));
        Collections.reverse(open);
        for (ActivityController<?> c : open)
            c.pause().stop().destroy();
        // Each write touches something one of the closed screens shows: a location count, Nelson's
        // code, a new Eng programme, a new PCM group and Mech's title.
        inst("Kili", "Public", "University", "Arusha");
        Ui.put("Institutions/Nelson/code", "New");
        prog(PCM + "/Science/Eng/Zed");
        prog(PCM + "/Non Science/Law/Tax");
        Ui.put(PCM + "/Science/Eng/Mech/title", "New");
        idle();
        Collections.reverse(open);
        for (int i = 0; i < open.size(); i++)
            assertEquals(shown.get(i), texts(open.get(i).get().getWindow().getDecorView()));
    }
}
