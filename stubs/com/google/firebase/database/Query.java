// Stand-in for the Realtime Database's Query: a location of the in-memory database (FirebaseDatabase)
// with an optional order, range and limit. Listeners are told at once of the current value (or of each
// current child), then of every change that a write makes to what the query sees; they are called on
// the writing thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final List<String> path;
    final String orderChild;
    final Object start;
    final Object end;
    final int limitFirst;
    final int limitLast;

    Query(FirebaseDatabase db, List<String> path, String orderChild, Object start, Object end, int limitFirst, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.start = start;
        this.end = end;
        this.limitFirst = limitFirst;
        this.limitLast = limitLast;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /**
     * A second orderBy call replaces the first here; the SDK throws IllegalArgumentException when
     * an order is already set.
     */
    public Query orderByChild(String child) {
        return new Query(db, path, child, start, end, limitFirst, limitLast);
    }

    public Query orderByKey() {
        return new Query(db, path, null, start, end, limitFirst, limitLast);
    }

    /**
     * An earlier start is replaced here; the SDK throws IllegalArgumentException when startAt or
     * equalTo was already called.
     */
    public Query startAt(String value) {
        return new Query(db, path, orderChild, value, end, limitFirst, limitLast);
    }

    public Query startAt(double value) {
        return new Query(db, path, orderChild, value, end, limitFirst, limitLast);
    }

    public Query endAt(String value) {
        return new Query(db, path, orderChild, start, value, limitFirst, limitLast);
    }

    public Query endAt(double value) {
        return new Query(db, path, orderChild, start, value, limitFirst, limitLast);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderChild, value, value, limitFirst, limitLast);
    }

    /**
     * Here the other limit is cleared and 0 or less means no limit; the SDK throws
     * IllegalArgumentException for a limit below 1 or when a limit is already set.
     */
    public Query limitToFirst(int limit) {
        return new Query(db, path, orderChild, start, end, limit, 0);
    }

    public Query limitToLast(int limit) {
        return new Query(db, path, orderChild, start, end, 0, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // The snapshot arrives before this returns, on the caller's thread; the SDK delivers it
        // later on the main thread.
        listener.onDataChange(new DataSnapshot(getRef(), view(db.read(path))));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(listener);
    }

    boolean plain() {
        return orderChild == null && start == null && end == null && limitFirst == 0 && limitLast == 0;
    }

    private Object sortValue(String key, Object child) {
        return orderChild == null ? key : MemoryTree.get(child, MemoryTree.split(orderChild));
    }

    /** What this query sees of node: the node itself, or its children ordered, ranged and limited. */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (plain() || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        entries.sort((a, b) -> {
            int c = orderChild == null ? 0 : MemoryTree.compareValues(sortValue(a.getKey(), a.getValue()), sortValue(b.getKey(), b.getValue()));
            return c != 0 ? c : MemoryTree.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            Object v = sortValue(e.getKey(), e.getValue());
            if (start != null && MemoryTree.compareValues(v, start) < 0) continue;
            if (end != null && MemoryTree.compareValues(v, end) > 0) continue;
            kept.add(e);
        }
        if (limitFirst > 0 && kept.size() > limitFirst) kept = kept.subList(0, limitFirst);
        if (limitLast > 0 && kept.size() > limitLast) kept = kept.subList(kept.size() - limitLast, kept.size());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }
}
