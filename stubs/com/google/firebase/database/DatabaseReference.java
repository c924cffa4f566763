/*
 * Stand-in for a Firebase Realtime Database reference: a path into the in-process tree of
 * FirebaseDatabase. Listeners hear on the main thread after the call returns, as with the real client.
 */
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
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, String.join("/", keys) + "/" + name);
    }

    /** Stores the object's fields at this path, replacing what was there; null removes it. */
    public void setValue(Object value) {
        JsonObject node = database.root;
        // On the root reference (no keys) this throws, where Firebase would replace the whole
        // tree.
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement node = database.root;
                for (String key : keys) {
                    node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }
}
