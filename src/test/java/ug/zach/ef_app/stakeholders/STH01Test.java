/*
 * Opens the stakeholders screen from the home page and checks its two tab pages of names and the
 * view intents their rows send. page reads the tab title and the txt_1 text of each child row.
 * sent taps a name and returns the action and data of the intent it started.
 */
package ug.zach.ef_app.stakeholders;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import ug.zach.ef_app.*;
import ug.zach.ef_app.home.HomePage;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h900dp qualifier gives a tall screen; page reads only child views that exist, so rows that
 * were not laid out would be missing from its string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class STH01Test {
    static STH01 open() {
        Ui.tap(Robolectric.buildActivity(HomePage.class).setup().get(), "Stakeholders");
        return Ui.open(STH01.class);
    }

    static String page(STH01 a, int page) {
        ViewGroup l = (ViewGroup) ((ViewGroup) a.findViewById(R.id.vp)).getChildAt(page);
        String s = ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(page).getText() + ":";
        for (int i = 0; i < l.getChildCount(); i++)
            s += ((TextView) l.getChildAt(i).findViewById(R.id.txt_1)).getText() + ",";
        return s;
    }

    static String sent(STH01 a, String name) {
        Ui.tap(a, name);
        Intent i = shadowOf(getApplication()).getNextStartedActivity();
        return i.getAction() + " " + i.getData();
    }

    @Test
    public void listsTheStakeholdersAndOpensTheirSites() {
        STH01 a = open();
        assertNotNull(Ui.find(a.getWindow().getDecorView(), "Educational Stakeholders"));
        assertEquals("Governmental:COSTECH,HESLB,MOE,NACTE,NECTA,NIMR,TCRA,TCU,TIE,VETA,ZHELB,", page(a, 0));
        assertEquals("Non Governmental:EGG,ERIC,HAKI ELIMU,TAMONGSO,TAPIE,TAVIE,TENMET,TWAWEZA,", page(a, 1));
        String v = Intent.ACTION_VIEW + " http://www.";
        assertEquals(v + "tcu.go.tz", sent(a, "TCU"));
        assertEquals(v + "costech.or.tz", sent(a, "COSTECH"));
        assertEquals(v + "twaweza.co.tz", sent(a, "TWAWEZA"));
    }

    @Test
    public void toastsFailedWhenNoAppOpensTheSite() {
        STH01 a = open();
        // With checkActivities on, no activity resolves the view intent, so each tap must end in
        // the Failed toast; the reset makes each tap show its own.
        shadowOf(getApplication()).checkActivities(true);
        for (String n : new String[]{"TCU", "TWAWEZA"}) {
            ShadowToast.reset();
            Ui.tap(a, n);
            assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        }
    }
}
