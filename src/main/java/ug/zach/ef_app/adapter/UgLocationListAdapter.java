/*
 * Turns a list of location strings into list rows, each showing the location and a count of
 * matching database records. Each row registers its own value listener on UgSoft.db.child(ref). On
 * every data change the listener counts records whose "locn" equals the row's location and whose
 * "own" equals the adapter's owner, then writes that count into the row's second text view.
 * Clicking a row passes its location string to the supplied onItemClick callback.
 */
package ug.zach.ef_app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;
import java.util.Map;

import ug.zach.ef_app.R;
import ug.zach.ef_app.ugali.UgSoft;

/**
 * Adapter listing locations, each with a live count of the matching entries
 *
 */
public class UgLocationListAdapter extends BaseAdapter {
    private final onItemClick call;
    private final List<String> list;
    /**
     * child is the database path every row watches; own must equal a record's "own" value for that
     * record to be counted.
     */
    private final String child, own;

    public UgLocationListAdapter(List<String> list, String ref, String own, onItemClick call) {
        this.list = list;
        this.child = ref;
        this.own = own;
        this.call = call;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and adds a new listener on the database child. A row's
        // listener is removed when the row leaves the window.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.btn_comb, null);
        final IconTextView txt_1 = (IconTextView) v.findViewById(R.id.txt_1);
        final IconTextView txt_2 = (IconTextView) v.findViewById(R.id.txt_2);
        final String locn = list.get(i);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getString(locn);
            }
        });
        txt_1.setText(locn);

        try {
            // The listener is kept in count so that the detach handler removes exactly this row's
            // listener and no other.
            final ValueEventListener count = UgSoft.db.child(child).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This counter shadows the position parameter and restarts at zero on every
                    // change, so the count is recomputed rather than accumulated; for example,
                    // three children with two matches show "2".
                    int i = 0;
                    try {
                        for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                            Map<String, String> map = (Map<String, String>) dsp.getValue();
                            // Both values must match exactly, by case-sensitive equals; a record
                            // missing either key throws, the catch below absorbs it, and the row
                            // keeps its previous count.
                            if (map.get("locn").equals(locn) && map.get("own").equals(own))
                                i++;

                        }
                        txt_2.setText(String.valueOf(i));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    // Once the row is detached its count stops updating, and a later reuse of this
                    // view will not listen again.
                    UgSoft.db.child(child).removeEventListener(count);
                }
            });
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Receives the location string of the row that was clicked.
     */
    public interface onItemClick {
        void getString(String value);
    }
}
