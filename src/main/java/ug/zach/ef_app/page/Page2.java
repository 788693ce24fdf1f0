/*
 * Lists the Science and Non Science entries of one combination in two tabs. The "child" extra is
 * the combination's database path; init registers one live listener on each sub-node, and each
 * listener rebuilds its list whenever the data changes. Tapping an entry opens Page3 with that
 * entry's path. Both listeners are kept in fields so onDestroy can detach them.
 */
package ug.zach.ef_app.page;

import android.content.Intent;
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgInstListAdapter;
import ug.zach.ef_app.adapter.UgPagerAdapter;
import ug.zach.ef_app.ugali.UgSoft;

public class Page2 extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    private String child;
    /**
     * Set only if registration succeeds; null tells onDestroy there is nothing to detach.
     */
    private ValueEventListener science, nonScience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ButterKnife.bind(this);
        // The path arrives from Page1, such as "Institutions/X/form6/CBA"; it is read after
        // binding but before init, which uses it for the title and both listeners.
        child = getIntent().getExtras().getString("child");
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // The title is the text after the last slash, so the path above shows "CBA"; a path
        // without a slash is shown whole, since lastIndexOf gives -1.
        getSupportActionBar().setTitle(child.substring(child.lastIndexOf("/") + 1));
        final List<String> lsttitle = new ArrayList<>();
        final List<View> lstvew = new ArrayList<>();
        lsttitle.add("Science");
        lsttitle.add("Non Science");
        try {
            // Both lists come from the same layout; the pager shows them in the order they are
            // added to lstvew, matching the titles above.
            final ListView lst_1 = (ListView) getLayoutInflater().inflate(R.layout.vw_list, null);
            final ListView lst_2 = (ListView) getLayoutInflater().inflate(R.layout.vw_list, null);
            science = UgSoft.db.child(child + "/Science").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        final List<String> lst = new ArrayList<>();
                        // Only the keys of the children are listed, not their values.
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            lst.add(dsp.getKey());
                        }
                        // A fresh adapter replaces the old one on every change, so the list always
                        // matches the latest snapshot.
                        lst_1.setAdapter(new UgInstListAdapter(lst, new UgInstListAdapter.onItemClick() {
                            @Override
                            public void getString(String clicked) {
                                // The entry key is appended to the Science path, so key k gives
                                // child + "/Science/k", which Page3 then lists.
                                startActivity(new Intent(getApplicationContext(), Page3.class).putExtra("child", child + "/Science/" + clicked));
                            }
                        }));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            nonScience = UgSoft.db.child(child + "/Non Science").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        final List<String> lst = new ArrayList<>();
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            lst.add(dsp.getKey());
                        }
                        lst_2.setAdapter(new UgInstListAdapter(lst, new UgInstListAdapter.onItemClick() {
                            @Override
                            public void getString(String clicked) {
                                startActivity(new Intent(getApplicationContext(), Page3.class).putExtra("child", child + "/Non Science/" + clicked));
                            }
                        }));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            lstvew.add(lst_1);
            lstvew.add(lst_2);
            // The pager is set up straight away with the still empty lists; the listeners fill
            // them when data arrives.
            vp.setAdapter(new UgPagerAdapter(lsttitle, lstvew));
            tabLayout.setupWithViewPager(vp);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists stop following the database once the page is gone.
        if (science != null)
            UgSoft.db.child(child + "/Science").removeEventListener(science);
        if (nonScience != null)
            UgSoft.db.child(child + "/Non Science").removeEventListener(nonScience);
    }
}
