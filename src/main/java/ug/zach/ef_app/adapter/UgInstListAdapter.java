/*
 * Shows a list of strings as rows. getCount and getItem read the list given to the constructor,
 * and getView inflates the btn_comb layout for position i and writes that string into its txt_1
 * text. A click on the row passes the same string to the onItemClick callback.
 */
package ug.zach.ef_app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import ug.zach.ef_app.R;

/**
 * Adapter listing plain names, one row each. A tap on a row hands its name to the callback.
 */
public class UgInstListAdapter extends BaseAdapter {
    private final onItemClick call;
    private final List<String> list;

    public UgInstListAdapter(List<String> list, onItemClick call) {
        this.list = list;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.btn_comb, null);
        // Captured as a final local so the listener, which runs later, reports this row's own
        // string.
        final String name = list.get(i);
        ((IconTextView) v.findViewById(R.id.txt_1)).setText(name);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.getString(name);
            }
        });
        return v;
    }

    /**
     * Receives the name of the clicked row.
     */
    public interface onItemClick {
        void getString(String value);
    }
}
