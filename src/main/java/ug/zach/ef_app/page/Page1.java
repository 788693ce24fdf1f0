/*
 * Shows one institution, named by the "clicked" extra, as three swipeable tabs: About, Programmes
 * and Forum. onCreate binds the views and init builds the pager; getTitles must run before
 * getPages, which inflates one layout per title and fills the About and Programmes pages right
 * after inflating them. The About page and each combination row on the Programmes page attach live
 * database listeners under "Institutions/<clicked>" and record them in listeners, and onDestroy
 * detaches every recorded one. Tapping a combination row opens Page2 for that combination, and
 * openWeb opens the address that the About listener stored in web.
 */
package ug.zach.ef_app.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgPagerAdapter;
import ug.zach.ef_app.ugali.UgSoft;

public class Page1 extends AppCompatActivity {

    @Bind(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapse;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Built by getPages; setAbout and setComb read indexes 0 and 1, so they only work after those
     * pages have been added.
     */
    private List<View> pages;
    /**
     * Set by getTitles; its size decides how many pages getPages inflates.
     */
    private List<String> titles;
    /**
     * clicked is the institution name from the launching intent and forms every database path
     * here; web stays null until the About data arrives.
     */
    private String clicked, web;
    // Each database listener of this page with its path, removed when the page is destroyed.
    private final Map<ValueEventListener, String> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        // getExtras() is not checked for null, so the activity needs a "clicked" extra; it is read
        // before init because every path built during init contains it.
        clicked = getIntent().getExtras().getString("clicked");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // A blank title with a transparent collapsed colour keeps any title text from showing in
        // the toolbar.
        collapse.setTitle(" ");
        collapse.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Java evaluates arguments left to right, so getTitles() fills titles before getPages()
        // loops over its size.
        vp.setAdapter(new UgPagerAdapter(getTitles(), getPages()));
        tabLayout.setupWithViewPager(vp);
    }

    public List<String> getTitles() {
        titles = new ArrayList<>();
        titles.add("About");
        titles.add("Programmes");
        titles.add("Forum");
        return titles;
    }

    public List<View> getPages() {
        pages = new ArrayList<>();
        // One layout per title, in title order; a fourth title without a fourth layout here would
        // index past the end of the array.
        int[] layouts = {R.layout.pg_abt, R.layout.pg_progs, R.layout.pg_member};
        for (int i = 0; i < titles.size(); i++) {
            pages.add(getLayoutInflater().inflate(layouts[i], null));
            // Each page is filled right after it is added, so pages.get(i) exists when setAbout or
            // setComb reads it; the Forum page is left as inflated.
            switch (i) {
                case 0:
                    setAbout();
                    break;
                case 1:
                    setComb();
                    break;
                case 2:
                    break;
            }
        }
        return pages;
    }

    /**
     * Binds fourteen rows of the Programmes page, each found by its id, to a combination code; the
     * code is both the row label and the last segment of the row's database path.
     */
    private void setComb() {
        View s1 = pages.get(1).findViewById(R.id.sc_1);
        set(s1, "CBA");

        View s2 = pages.get(1).findViewById(R.id.sc_2);
        set(s2, "CBG");

        View s3 = pages.get(1).findViewById(R.id.sc_3);
        set(s3, "CBN");

        View s4 = pages.get(1).findViewById(R.id.sc_4);
        set(s4, "PCB");

        View s5 = pages.get(1).findViewById(R.id.sc_5);
        set(s5, "PCM");

        View s6 = pages.get(1).findViewById(R.id.sc_6);
        set(s6, "PGM");

        View a1 = pages.get(1).findViewById(R.id.a_1);
        set(a1, "EGM");

        View a2 = pages.get(1).findViewById(R.id.a_2);
        set(a2, "HGE");

        View a3 = pages.get(1).findViewById(R.id.a_3);
        set(a3, "HGK");

        View a4 = pages.get(1).findViewById(R.id.a_4);
        set(a4, "HGL");

        View a5 = pages.get(1).findViewById(R.id.a_5);
        set(a5, "HKL");

        View a6 = pages.get(1).findViewById(R.id.a_6);
        set(a6, "KLA");

        View a7 = pages.get(1).findViewById(R.id.a_7);
        set(a7, "KLF");

        View b1 = pages.get(1).findViewById(R.id.b_1);
        set(b1, "ECA");

    }

    /**
     * Fills one row: txt_1 shows the code, txt_2 gets the live entry count from setNotif, and a
     * tap opens Page2 with the combination's path. For example, clicked "X" and comb "CBA" give
     * the child "Institutions/X/form6/CBA", which Page2 shows as the title "CBA". The row layout
     * needs both txt_1 and txt_2, or setText throws on the missing view.
     */
    private void set(View view, final String comb) {
        final IconTextView txt_1 = (IconTextView) view.findViewById(R.id.txt_1);
        final IconTextView txt_2 = (IconTextView) view.findViewById(R.id.txt_2);
        txt_1.setText(comb);
        setNotif(txt_2, comb);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Page2.class).putExtra("child", "Institutions/" + clicked + "/form6/" + comb));
            }
        });
    }

    // Shows the combined number of Science and Non Science entries for the combination
    private void setNotif(final IconTextView txt_b, final String comb) {
        try {
            // The Non Science listener is registered inside the Science callback, so sc is already
            // known when the total is computed. Each Science value replaces the Non Science listener
            // of the value before.
            ValueEventListener science = UgSoft.db.child("Institutions/" + clicked + "/form6/" + comb + "/Science").addValueEventListener(new ValueEventListener() {
                ValueEventListener nonScience;

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // Children of the Science node are counted, not read; three Science
                        // entries and two Non Science entries show "5".
                        final long sc = dataSnapshot.getChildrenCount();
                        if (nonScience != null)
                            UgSoft.db.child(listeners.remove(nonScience)).removeEventListener(nonScience);
                        nonScience = UgSoft.db.child("Institutions/" + clicked + "/form6/" + comb + "/Non Science").addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                try {
                                    long non = dataSnapshot.getChildrenCount();
                                    long t = non + sc;
                                    txt_b.setText(String.valueOf(t));
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                        // Recording the new listener lets either onDestroy or the next Science
                        // update detach it.
                        listeners.put(nonScience, "Institutions/" + clicked + "/form6/" + comb + "/Non Science");
                    } catch (Exception s) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Recorded after registration; if the database call throws, nothing is recorded and
            // the row keeps its label without a count.
            listeners.put(science, "Institutions/" + clicked + "/form6/" + comb + "/Science");
        } catch (Exception s) {

        }
    }

    private void setAbout() {
        final IconTextView txt_title = (IconTextView) pages.get(0).findViewById(R.id.txt_title);
        final IconTextView txt_back = (IconTextView) pages.get(0).findViewById(R.id.txt_back);
        final IconTextView txt_code = (IconTextView) pages.get(0).findViewById(R.id.txt_code);
        final IconTextView txt_type = (IconTextView) pages.get(0).findViewById(R.id.txt_type);
        final IconTextView txt_own = (IconTextView) pages.get(0).findViewById(R.id.txt_own);
        final IconTextView txt_locn = (IconTextView) pages.get(0).findViewById(R.id.txt_locn);
        txt_title.setText(clicked);
        try {
            ValueEventListener about = UgSoft.db.child("Institutions/" + clicked).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The institution node is read as a map of strings; a missing node makes
                        // map null, the first get throws inside the try, and the fields and web
                        // keep their earlier values.
                        Map<String, String> map = (Map<String, String>) dataSnapshot.getValue();
                        txt_back.setText(map.get("backg"));
                        txt_code.setText(map.get("code"));
                        txt_type.setText(map.get("type"));
                        txt_own.setText(map.get("own"));
                        txt_locn.setText(map.get("locn"));
                        // Kept for openWeb; until this runs, web is null and openWeb reports a
                        // failure.
                        web = map.get("web");
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            listeners.put(about, "Institutions/" + clicked);
        } catch (Exception s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every listener still in the map is detached at the path stored with it.
        for (Map.Entry<ValueEventListener, String> e : listeners.entrySet())
            UgSoft.db.child(e.getValue()).removeEventListener(e.getKey());
    }

    public void openWeb(View v) {
        try {
            // With no address loaded, this throws and the catch reports the failure.
            Objects.requireNonNull(web);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + web)));
        } catch (Exception s) {
            Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
