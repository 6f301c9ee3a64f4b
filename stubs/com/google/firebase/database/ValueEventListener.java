// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served
// here: the callbacks of a single-value read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
