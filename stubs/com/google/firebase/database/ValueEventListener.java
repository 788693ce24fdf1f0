// Stand-in for Firebase's ValueEventListener: called with the value at a path, now and on change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
