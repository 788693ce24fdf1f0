// Stand-in for a Firebase Realtime Database snapshot: a key and a copy of the value at a path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return DatabaseReference.tree(value);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> l = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet())
                l.add(new DataSnapshot(e.getKey(), e.getValue()));
        return l;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map) value).size() : 0;
    }
}
