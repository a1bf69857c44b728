// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served on
// Maven Central). Keeps the collections of documents in memory, runs queries over them and tells
// snapshot listeners of changes on the main thread, as the service does.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Documents live only in this process's memory and are lost when it ends, unlike the service,
     * which keeps them on its servers and in a local cache.
     */
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized String add(String collection, Map<String, Object> data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Map<String, Object> stored = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            stored.put(entry.getKey(), toStored(entry.getValue()));
        }
        documents(collection).put(id, Collections.unmodifiableMap(stored));
        changed(collection);
        return id;
    }

    synchronized void delete(String collection, String id) {
        if (documents(collection).remove(id) != null) {
            changed(collection);
        }
    }

    /** Filters, then orders (documents lacking an ordered field drop out, ties go by id), then the cursor and the limit. */
    synchronized List<DocumentSnapshot> run(Query query) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents(query.collection).entrySet()) {
            Map<String, Object> data = entry.getValue();
            boolean matches = true;
            for (Object[] filter : query.filters) {
                // Values are matched with equals, so Integer 1, Long 1 and Double 1.0 differ here,
                // whereas Firestore stores integers as 64-bit and compares numbers by value.
                matches &= data.containsKey((String) filter[0]) && Objects.equals(data.get((String) filter[0]), filter[1]);
            }
            for (Object[] order : query.orders) {
                matches &= data.containsKey((String) order[0]);
            }
            if (matches) {
                result.add(new DocumentSnapshot(new DocumentReference(this, query.collection, entry.getKey()), data));
            }
        }
        Collections.sort(result, (a, b) -> {
            for (Object[] order : query.orders) {
                int c = compare(a.get((String) order[0]), b.get((String) order[0]));
                if (c != 0) {
                    return order[1] == Query.Direction.DESCENDING ? -c : c;
                }
            }
            return a.getReference().id.compareTo(b.getReference().id);
        });
        if (query.startAfter != null) {
            while (!result.isEmpty() && compareToCursor(result.get(0), query) <= 0) {
                result.remove(0);
            }
        }
        if (query.limit >= 0 && result.size() > query.limit) {
            result = new ArrayList<>(result.subList(0, (int) query.limit));
        }
        return result;
    }

    synchronized ListenerRegistration listen(Query query, EventListener<QuerySnapshot> eventListener) {
        Listener listener = new Listener(query, eventListener);
        listeners.add(listener);
        listener.deliver();
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listeners.remove(listener);
            }
        };
    }

    private Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    private void changed(String collection) {
        for (Listener listener : listeners) {
            if (listener.query.collection.equals(collection)) {
                listener.deliver();
            }
        }
    }

    private static int compareToCursor(DocumentSnapshot document, Query query) {
        for (int i = 0; i < query.orders.size() && i < query.startAfter.length; i++) {
            Object[] order = query.orders.get(i);
            int c = compare(document.get((String) order[0]), query.startAfter[i]);
            if (c != 0) {
                return order[1] == Query.Direction.DESCENDING ? -c : c;
            }
        }
        return 0;
    }

    static Object toStored(Object value) {
        if (value instanceof FieldValue) {
            // The time is filled in at write time, so reads never see the null that the service
            // shows by default for a pending server timestamp.
            return Timestamp.now();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        return value;
    }

    /** Values of different kinds order as null, booleans, numbers, timestamps, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) {
            return c;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    /** A listener hears of its query's results on the main thread, and again each time they change. */
    private final class Listener {
        final Query query;
        final EventListener<QuerySnapshot> eventListener;
        List<Object> lastResult;

        Listener(Query query, EventListener<QuerySnapshot> eventListener) {
            this.query = query;
            this.eventListener = eventListener;
        }

        void deliver() {
            List<DocumentSnapshot> documents = run(query);
            List<Object> result = new ArrayList<>();
            for (DocumentSnapshot document : documents) {
                result.add(Arrays.asList(document.getReference().id, document.data));
            }
            if (result.equals(lastResult)) {
                return;
            }
            lastResult = result;
            QuerySnapshot snapshot = new QuerySnapshot(documents);
            mainHandler.post(() -> {
                synchronized (FirebaseFirestore.this) {
                    if (!listeners.contains(this)) {
                        return;
                    }
                }
                eventListener.onEvent(snapshot, null);
            });
        }
    }
}
