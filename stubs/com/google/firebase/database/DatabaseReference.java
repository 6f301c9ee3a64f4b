// Stand-in for Firebase Realtime Database (com.google.firebase.database), which is not served
// here: a node of the in-memory tree at a "/"-separated path. setValue stores the object as Gson
// writes it (null removes it); a single-value listener gets the node on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> keys = new ArrayList<String>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + path);
    }

    public void setValue(Object value) {
        JsonObject node = database.root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            if (!(node.get(key) instanceof JsonObject)) {
                node.add(key, new JsonObject());
            }
            node = node.getAsJsonObject(key);
        }
        String last = keys.get(keys.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.add(last, new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        JsonElement node = database.root;
        for (String key : keys) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        final JsonElement value = node == null ? null : node.deepCopy();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
