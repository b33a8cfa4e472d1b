// Stand-in for the Realtime Database's DataSnapshot: an immutable copy of one location of the in-memory
// database (see FirebaseDatabase), with values mapped to classes through Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), MemoryTree.get(node, MemoryTree.split(path)));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                list.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return list;
    }

    /** Maps, lists and leaves (String, Long, Double, Boolean), or null where nothing is. */
    @androidx.annotation.Nullable
    public Object getValue() {
        return MemoryTree.readable(node);
    }

    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        try {
            // Values are mapped through Gson, which fills and reads fields directly, including
            // private ones, and ignores getters and setters. The Realtime Database's own mapper
            // uses public fields and getters/setters and needs a no-argument constructor.
            return GSON.fromJson(GSON.toJsonTree(MemoryTree.readable(node)), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Can't convert " + getKey() + " to " + valueType.getName() + ": " + e.getMessage());
        }
    }

    Object node() {
        return node;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node + " }";
    }
}
