/*
 * Lists the keys under one database path in a single list and opens Page4 for the tapped key. The
 * "child" extra gives the path, init attaches one live listener that rebuilds the list on each
 * change, and onDestroy detaches it using the same path.
 */
package ug.zach.ef_app.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgInstListAdapter;
import ug.zach.ef_app.ugali.UgSoft;

public class Page3 extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lstView)
    ListView lstView;
    private String path;
    /**
     * Null when registration threw, which onDestroy checks before detaching.
     */
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        path = getIntent().getExtras().getString("child");
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // The title is the last segment of the path, or the whole path if it has no slash.
        getSupportActionBar().setTitle(path.substring(path.lastIndexOf("/") + 1));
        try {
            listener = UgSoft.db.child(path).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        final List<String> lst = new ArrayList<>();
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            lst.add(dsp.getKey());
                        }
                        // Each change replaces the adapter, so keys removed from the database drop
                        // out of the list.
                        lstView.setAdapter(new UgInstListAdapter(lst, new UgInstListAdapter.onItemClick() {
                            @Override
                            public void getString(String clicked) {
                                // Page4 gets the full path of the entry under the "clicked" extra;
                                // path "a/b" and key "c" give "a/b/c".
                                startActivity(new Intent(getApplicationContext(), Page4.class).putExtra("clicked", path + "/" + clicked));
                            }
                        }));
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list stops following the database once the page is gone.
        if (listener != null)
            UgSoft.db.child(path).removeEventListener(listener);
    }
}
