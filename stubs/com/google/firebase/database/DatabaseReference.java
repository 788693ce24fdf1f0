// Stand-in for a Firebase Realtime Database reference: a '/'-separated path into the in-memory
// tree of FirebaseDatabase, with synchronous value listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String p) {
        StringBuilder b = new StringBuilder(path);
        for (String s : p.split("/"))
            if (!s.isEmpty())
                b.append(b.length() == 0 ? "" : "/").append(s);
        return new DatabaseReference(db, b.toString());
    }

    /**
     * Firebase delivers the first value later on the main thread; this stub calls onDataChange at
     * once, inside this call.
     */
    public ValueEventListener addValueEventListener(ValueEventListener l) {
        db.listeners.add(new AbstractMap.SimpleEntry<>(path, l));
        fire(path, l);
        return l;
    }

    public void removeEventListener(ValueEventListener l) {
        db.listeners.remove(new AbstractMap.SimpleEntry<>(path, l));
    }

    /**
     * Unlike Firebase's pending task and later callbacks, this stub applies the write, notifies
     * listeners at, above or below the path synchronously, and returns a finished task.
     */
    public Task<Void> setValue(Object value) {
        db.root = put(db.root, segments(path), 0, tree(value));
        for (Map.Entry<String, ValueEventListener> e : new ArrayList<>(db.listeners))
            if (db.listeners.contains(e) && (within(e.getKey(), path) || within(path, e.getKey())))
                fire(e.getKey(), e.getValue());
        return Tasks.forResult(null);
    }

    private void fire(String p, ValueEventListener l) {
        Object n = db.root;
        for (String s : segments(p))
            n = n instanceof Map ? ((Map) n).get(s) : null;
        l.onDataChange(new DataSnapshot(p.isEmpty() ? null : p.substring(p.lastIndexOf('/') + 1), tree(n)));
    }

    // true when path q is p or lies below it
    private static boolean within(String p, String q) {
        return p.isEmpty() || q.equals(p) || q.startsWith(p + "/");
    }

    private static String[] segments(String p) {
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static Object put(Object node, String[] segs, int i, Object value) {
        if (i == segs.length)
            return value;
        TreeMap<String, Object> m = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        Object c = put(m.get(segs[i]), segs, i + 1, value);
        if (c == null)
            m.remove(segs[i]);
        else
            m.put(segs[i], c);
        return m.isEmpty() ? null : m;
    }

    // A deep copy with maps turned into TreeMaps, nulls and empty maps left out (null if empty).
    static Object tree(Object v) {
        if (!(v instanceof Map))
            return v;
        TreeMap<String, Object> t = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
            Object c = tree(e.getValue());
            if (c != null)
                t.put(String.valueOf(e.getKey()), c);
        }
        return t.isEmpty() ? null : t;
    }
}
