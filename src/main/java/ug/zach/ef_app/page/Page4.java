/*
 * Shows one programme, read from a single database node, in two tabs: a course profile and a
 * career outlook. The "clicked" extra holds the node's path; init inflates both pages, attaches
 * one live listener that copies named string fields from the node into text views on either page,
 * then sets up the pager. Because the listener keeps running, later edits to the node refresh the
 * text. onDestroy detaches the listener using the same path.
 */
package ug.zach.ef_app.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgPagerAdapter;
import ug.zach.ef_app.ugali.UgSoft;

public class Page4 extends AppCompatActivity {

    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Full path of the programme node, as built by Page3.
     */
    private String child;
    /**
     * Null if registration threw; onDestroy then skips detaching.
     */
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        child = getIntent().getExtras().getString("clicked");
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Programme Overview");
        final List<String> lsttitle = new ArrayList<>();
        final List<View> lstvew = new ArrayList<>();
        lsttitle.add("Course Profile");
        lsttitle.add("Career Outlook");
        // Both pages are inflated before the listener is registered, since its callback looks up
        // text views inside them by index: 0 for the profile, 1 for the outlook.
        lstvew.add(getLayoutInflater().inflate(R.layout.pg_course_prof, null));
        lstvew.add(getLayoutInflater().inflate(R.layout.pg_course_out, null));
        try {
            listener = UgSoft.db.child(child).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The node is read as a map of string fields; a missing node makes map
                        // null, the first get throws, and the try leaves every text view
                        // unchanged.
                        Map<String, String> map = (Map<String, String>) dataSnapshot.getValue();

                        final IconTextView txt_title = (IconTextView) lstvew.get(0).findViewById(R.id.txt_coz_title);
                        txt_title.setText(map.get("title"));

                        final IconTextView txt_req = (IconTextView) lstvew.get(0).findViewById(R.id.txt_req);
                        txt_req.setText(map.get("requir"));

                        final IconTextView txt_titlec = (IconTextView) lstvew.get(0).findViewById(R.id.txt_title_info);
                        txt_titlec.setText(map.get("titleinf"));


                        // Fields are set one after another inside one try, so a throw partway,
                        // such as from a value that isn't a string, leaves earlier views updated
                        // and later ones as they were.
                        final IconTextView txt1 = (IconTextView) lstvew.get(0).findViewById(R.id.txt1);
                        txt1.setText(map.get("Capacity"));

                        final IconTextView txt2 = (IconTextView) lstvew.get(0).findViewById(R.id.txt2);
                        txt2.setText(map.get("code"));

                        final IconTextView txt3 = (IconTextView) lstvew.get(0).findViewById(R.id.txt3);
                        txt3.setText(map.get("duration"));

                        final IconTextView txt4 = (IconTextView) lstvew.get(0).findViewById(R.id.txt4);
                        txt4.setText(map.get("fees"));

                        final IconTextView txt5 = (IconTextView) lstvew.get(0).findViewById(R.id.txt5);
                        txt5.setText(map.get("posible"));

                        final IconTextView txt6 = (IconTextView) lstvew.get(0).findViewById(R.id.txt6);
                        txt6.setText(map.get("minimum"));

                        final IconTextView txt7 = (IconTextView) lstvew.get(0).findViewById(R.id.txt7);
                        txt7.setText(map.get("loan"));


                        // The remaining fields go to the Career Outlook page; the view with id
                        // txt_skills shows the relate field.
                        final IconTextView txt_who = (IconTextView) lstvew.get(1).findViewById(R.id.txt_who);
                        txt_who.setText(map.get("who_is_title"));

                        final IconTextView who_is_info = (IconTextView) lstvew.get(1).findViewById(R.id.txt_who_info);
                        who_is_info.setText(map.get("who_is_info"));

                        final IconTextView txt_duties = (IconTextView) lstvew.get(1).findViewById(R.id.txt_duties);
                        txt_duties.setText(map.get("duties"));

                        final IconTextView txt_opt = (IconTextView) lstvew.get(1).findViewById(R.id.txt_opt);
                        txt_opt.setText(map.get("career_opt"));

                        final IconTextView txt_exp = (IconTextView) lstvew.get(1).findViewById(R.id.txt_exp);
                        txt_exp.setText(map.get("career_exp"));

                        final IconTextView txt_relate = (IconTextView) lstvew.get(1).findViewById(R.id.txt_skills);
                        txt_relate.setText(map.get("relate"));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception s) {

        }
        // The callback writes into the inflated pages held in lstvew rather than through the
        // pager, so setting the adapter after registering the listener doesn't affect what it
        // fills.
        vp.setAdapter(new UgPagerAdapter(lsttitle, lstvew));
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pages stop following the database once they are gone.
        if (listener != null)
            UgSoft.db.child(child).removeEventListener(listener);
    }
}
