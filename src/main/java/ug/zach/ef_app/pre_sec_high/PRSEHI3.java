/*
 * Lists the keys of database entries at one location for one owner and opens Page1 for the entry
 * that is tapped. The "path" extra, node-owner-location, is split so the node picks what to listen
 * to and the owner and location filter its children. Each data change clears the list, collects
 * the matching keys, sorts them and sets a new adapter. The listener is kept in a field so
 * onDestroy can remove it.
 */
package ug.zach.ef_app.pre_sec_high;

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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import ug.zach.ef_app.R;
import ug.zach.ef_app.adapter.UgInstListAdapter;
import ug.zach.ef_app.page.Page1;
import ug.zach.ef_app.ugali.UgSoft;

public class PRSEHI3 extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lstView)
    ListView lstView;
    /**
     * Set from PRSEHI2 in the form node-owner-location and shown unchanged as the toolbar title.
     */
    private String path;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        path=getIntent().getExtras().getString("path");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(path);
        // paths[0] is the node, paths[1] the owner and paths[2] the location.
        String[] paths=path.split("-");
        final LoadToast lt=UgSoft.toast(this, "Loading....");
        // Captured by the callback and cleared at the start of each pass, so the list always shows
        // the latest snapshot.
        final List<String> lst_insts=new ArrayList<>();
        lt.show();
        try {
            listener = UgSoft.db.child(paths[0]).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        lt.success();
                        lst_insts.clear();
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            Map<String, String> map = (Map) dsp.getValue();
                            String locn=map.get("locn");
                            // An entry is kept only when both its locn and its own match exactly.
                            // For path "Institutions-Public-Kampala", locn must be Kampala and own
                            // must be Public.
                            if (locn.equals(paths[2])&&map.get("own").equals(paths[1])){
                                if (!lst_insts.contains(dsp.getKey())){
                                    lst_insts.add(dsp.getKey());
                                }
                            }
                        }
                        // Sorted by String natural order, which is case-sensitive.
                        Collections.sort(lst_insts);
                        lstView.setAdapter(new UgInstListAdapter(lst_insts, new UgInstListAdapter.onItemClick() {
                            @Override
                            public void getString(String clicked) {
                                // Page1 gets the entry's database key as "clicked".
                                startActivity(new Intent(getApplicationContext(), Page1.class).putExtra("clicked", clicked));
                            }
                        }));
                    }
                    catch (Exception ex){
                        // A missing locn or own key, or a value that is not a map, ends this pass
                        // with the error toast.
                        lt.error();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reached when the read on the node is cancelled or denied.
                    lt.error();
                }
            });
        }
        catch (Exception ex){
            lt.error();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list stops following the database once the screen is gone.
        if (listener != null)
            UgSoft.db.child(path.split("-")[0]).removeEventListener(listener);
    }
}
