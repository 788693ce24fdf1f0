/*
 * Lists, one per line, the locations of degree institutions that belong to one owner, read live
 * from one database node. The "child" extra is split into owner, node and level. A value listener
 * on that node rebuilds a sorted list of distinct locn values on each change and puts it in the
 * list view. Tapping a location opens PRSEHI3 with a node-owner-location path. The listener is
 * kept in a field so onDestroy can remove it from the same node.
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
import ug.zach.ef_app.adapter.UgLocationListAdapter;
import ug.zach.ef_app.ugali.UgSoft;

public class PRSEHI2 extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shared by every callback, so each callback clears it before filling it again.
     */
    private List<String> lst_inst= new ArrayList<>();
    private String child;
    private ValueEventListener listener;
    @Bind(R.id.lstView)
    ListView lstView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // child is read before init, because init splits it and uses it as the title.
        child=getIntent().getExtras().getString("child");
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(child);
        // child has the form owner-node-level, e.g. "Public-Institutions-Degree"
        final String [] paths=child.split("-");
        // The loading toast reports success when data arrives and error on cancel or on any
        // exception.
        final LoadToast lt=UgSoft.toast(this, "Connecting......");
        lt.show();
        try {
            // A value listener fires again on every change under the node until removed in
            // onDestroy. That is why the list is cleared and rebuilt on each call.
            listener = UgSoft.db.child(paths[1]).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        lt.success();
                        lst_inst.clear();
                        // Each child is read as a map with the String keys locn, own and type.
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            Map<String, String> map = (Map) dsp.getValue();
                            String locn=map.get("locn");
                            // Because of the contains check a location is listed at most once. For
                            // example, two Public universities in one town give a single entry for
                            // that town.
                            if (!lst_inst.contains(locn)) {
                                if (map.get("own").equals(paths[0])) {
                                    String type = map.get("type");
                                    // Only the Degree level adds anything, and only entries whose
                                    // type contains "University"; for any other level the list
                                    // stays empty.
                                    boolean degree = paths[2].equals("Degree");
                                    if (degree) {
                                        if (type.contains("University"))
                                            lst_inst.add(locn);
                                    }
                                }
                            }
                        }
                        // Sorted by String natural order, which is case-sensitive.
                        Collections.sort(lst_inst);
                        lstView.setAdapter(new UgLocationListAdapter(lst_inst, paths[1], paths[0], new UgLocationListAdapter.onItemClick() {
                            @Override
                            public void getString(String clicked) {
                                // The path put together here, for example
                                // "Institutions-Public-Kampala", is split by PRSEHI3 into node,
                                // owner and location.
                                startActivity(new Intent(getApplicationContext(), PRSEHI3.class).putExtra("path", paths[1]+"-"+paths[0]+"-"+clicked));
                            }
                        }));
                    }
                    catch (Exception ex){
                        // A missing key or a value that is not a map of strings ends this pass
                        // with the error toast.
                        lt.error();
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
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
        // The node name is worked out from child again in the same way as in init, so the listener
        // is removed from the node it was added to.
        if (listener != null)
            UgSoft.db.child(child.split("-")[1]).removeEventListener(listener);
    }
}
