// Stand-in for the Realtime Database: the whole database lives in memory in this process. It starts
// empty, or from the JSON file named by the system property "standin.firebase.data" when that is set.
// Every write tells the listeners whose view changed: value listeners get the new snapshot, child
// listeners get added/changed/removed children. The server-side functions (see
// com.google.firebase.functions) write into this same database.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final Object listener;
        Object lastView;

        Registration(Query query, Object listener, Object lastView) {
            this.query = query;
            this.listener = listener;
            this.lastView = lastView;
        }
    }

    private FirebaseDatabase() {
        String file = System.getProperty("standin.firebase.data");
        if (file != null && !file.isEmpty()) {
            try (Reader reader = new FileReader(file)) {
                root = MemoryTree.toNode(JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new DatabaseException("Can't read " + file + ": " + e.getMessage());
            }
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        // The app argument is ignored, and every app shares the one in-memory database. The
        // Realtime Database keeps a separate instance per app.
        return getInstance();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, MemoryTree.split(path));
    }

    synchronized Object read(List<String> path) {
        return MemoryTree.copy(MemoryTree.get(root, path));
    }

    void listen(Query query, Object listener) {
        Object view;
        synchronized (this) {
            view = query.view(MemoryTree.copy(MemoryTree.get(root, query.path)));
            registrations.add(new Registration(query, listener, view));
        }
        // The first snapshot reaches the listener synchronously on the calling thread, before this
        // method returns. The Realtime Database posts it later to the main thread.
        deliver(query, listener, null, view);
    }

    synchronized void unlisten(Object listener) {
        registrations.removeIf(r -> r.listener == listener);
    }

    void write(List<String> path, Object node) {
        Map<List<String>, Object> one = new LinkedHashMap<>();
        one.put(path, node);
        apply(one);
    }

    void update(List<String> path, Map<String, Object> update) {
        Map<List<String>, Object> many = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> p = new ArrayList<>(path);
            p.addAll(MemoryTree.split(e.getKey()));
            many.put(p, MemoryTree.toNode(e.getValue()));
        }
        apply(many);
    }

    private void apply(Map<List<String>, Object> writes) {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
                root = MemoryTree.put(root, w.getKey(), MemoryTree.copy(w.getValue()));
            }
            for (Registration r : new ArrayList<>(registrations)) {
                boolean touched = false;
                for (List<String> p : writes.keySet()) touched |= MemoryTree.related(p, r.query.path);
                if (!touched) continue;
                Object view = r.query.view(MemoryTree.copy(MemoryTree.get(root, r.query.path)));
                if (!MemoryTree.same(view, r.lastView)) {
                    events.add(new Object[] {r, r.lastView, view});
                    r.lastView = view;
                }
            }
        }
        for (Object[] e : events) {
            Registration r = (Registration) e[0];
            boolean live;
            synchronized (this) {
                live = registrations.contains(r);
            }
            // Events run synchronously on the writing thread, before the write's Task is returned,
            // rather than being posted to the main thread.
            if (live) deliver(r.query, r.listener, e[1], e[2]);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Query query, Object listener, Object before, Object after) {
        DatabaseReference ref = query.getRef();
        if (listener instanceof ValueEventListener) {
            ((ValueEventListener) listener).onDataChange(new DataSnapshot(ref, after));
            return;
        }
        ChildEventListener l = (ChildEventListener) listener;
        Map<String, Object> old = before instanceof Map ? (Map<String, Object>) before : new HashMap<>();
        Map<String, Object> now = after instanceof Map ? (Map<String, Object>) after : new HashMap<>();
        // Children are compared by key presence and value only, so onChildMoved is never called
        // here. The Realtime Database calls it when a child's sort position changes.
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) l.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            if (!old.containsKey(e.getKey())) {
                l.onChildAdded(s, previous);
            } else if (!MemoryTree.same(old.get(e.getKey()), e.getValue())) {
                l.onChildChanged(s, previous);
            }
            previous = e.getKey();
        }
    }
}
