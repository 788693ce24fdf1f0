/*
 * Shows a tabbed screen with two lists of education bodies, governmental and non-governmental,
 * where tapping an entry opens that body's website in a browser. onCreate binds the toolbar, tabs
 * and pager, then init builds the screen: it inflates two ListViews, fills each through
 * UgInstListAdapter with a name list and a click listener, and passes them with their titles to
 * UgPagerAdapter. It then ties the TabLayout to the pager. Each listener turns the clicked name
 * into a web address and starts a view intent.
 */
package ug.zach.ef_app.stakeholders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgInstListAdapter;
import ug.zach.ef_app.adapter.UgPagerAdapter;

public class STH01 extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar tb;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        // init must come after bind, because it uses tb, vp and tabLayout, which are null until
        // bound.
        init();
    }

    private void init() {
        setSupportActionBar(tb);
        // This is non-null here because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setTitle("Educational Stakeholders");
        List<String> lst_title = new ArrayList<>();
        List<View> lst_view = new ArrayList<>();

        // Titles match pages by position: index 0 goes with lst1 and index 1 with lst2.
        lst_title.add("Governmental");
        lst_title.add("Non Governmental");

        ListView lst1 = (ListView) getLayoutInflater().inflate(R.layout.vw_list, null);
        ListView lst2 = (ListView) getLayoutInflater().inflate(R.layout.vw_list, null);

        List<String> ls1 = new ArrayList<>();
        List<String> ls2 = new ArrayList<>();
        ls1.add("COSTECH");
        ls1.add("HESLB");
        ls1.add("MOE");
        ls1.add("NACTE");
        ls1.add("NECTA");
        ls1.add("NIMR");
        ls1.add("TCRA");
        ls1.add("TCU");
        ls1.add("TIE");
        ls1.add("VETA");
        ls1.add("ZHELB");

        ls2.add("EGG");
        ls2.add("ERIC");
        ls2.add("HAKI ELIMU");
        ls2.add("TAMONGSO");
        ls2.add("TAPIE");
        ls2.add("TAVIE");
        ls2.add("TENMET");
        ls2.add("TWAWEZA");
        UgInstListAdapter.onItemClick listener = new UgInstListAdapter.onItemClick() {
            @Override
            public void getString(String clicked) {
                try {
                    // The lowercased name becomes the host label. COSTECH gets the .or.tz suffix
                    // and every other governmental entry gets .go.tz, so "NECTA" gives the label
                    // "necta".
                    if (clicked.equals("COSTECH"))
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www." + clicked.toLowerCase() + ".or.tz")));
                    else
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://www." + clicked.toLowerCase() + ".go.tz")));
                } catch (Exception e) {
                    // This runs when startActivity throws, for example when no app can handle the
                    // view intent.
                    Toast.makeText(STH01.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        };
        UgInstListAdapter.onItemClick listener2 = new UgInstListAdapter.onItemClick() {
            @Override
            public void getString(String clicked) {
                try {
                    // Every non-governmental entry gets .co.tz, and a name with a space, like
                    // "HAKI ELIMU", keeps the space after lowercasing.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www." + clicked.toLowerCase() + ".co.tz")));
                } catch (Exception e) {
                    Toast.makeText(STH01.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        };

        lst1.setAdapter(new UgInstListAdapter(ls1, listener));
        lst2.setAdapter(new UgInstListAdapter(ls2, listener2));
        lst_view.add(lst1);
        lst_view.add(lst2);

        vp.setAdapter(new UgPagerAdapter(lst_title, lst_view));

        // This is called after the pager has its adapter, so the tabs can be built from its pages.
        tabLayout.setupWithViewPager(vp);
    }
}
