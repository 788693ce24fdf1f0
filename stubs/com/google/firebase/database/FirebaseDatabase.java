// Stand-in for the Firebase Realtime Database client: one in-memory tree of TreeMaps, loaded at
// start from the JSON file named by the system property "ef.db" when there is one.
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    Object root;
    final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();
    private boolean used;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String f = System.getProperty("ef.db");
            if (f != null && new File(f).isFile()) {
                try {
                    instance.root = DatabaseReference.tree(map(new JSONObject(new String(Files.readAllBytes(new File(f).toPath()), "UTF-8"))));
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot load " + f, e);
                }
            }
        }
        return instance;
    }

    private static Map<String, Object> map(JSONObject o) {
        Map<String, Object> m = new HashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = o.opt(k);
            m.put(k, v instanceof JSONObject ? map((JSONObject) v) : v == JSONObject.NULL ? null : v);
        }
        return m;
    }

    /**
     * Nothing is kept on disk, so the flag is ignored; Firebase throws DatabaseException, not
     * IllegalStateException, when this comes after first use.
     */
    public void setPersistenceEnabled(boolean enabled) {
        if (used)
            throw new IllegalStateException("Persistence can only be set before the database is first used");
    }

    public DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(this, "");
    }
}
