// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served on Maven Central).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collection;
    /** Each entry: field, value. */
    final List<Object[]> filters;
    /** Each entry: field, Direction. */
    final List<Object[]> orders;
    final long limit;
    @Nullable final Object[] startAfter;

    Query(FirebaseFirestore firestore, String collection) {
        this(firestore, collection, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collection, List<Object[]> filters, List<Object[]> orders, long limit, @Nullable Object[] startAfter) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        List<Object[]> newFilters = new ArrayList<>(filters);
        newFilters.add(new Object[] {field, FirebaseFirestore.toStored(value)});
        return new Query(firestore, collection, newFilters, orders, limit, startAfter);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Object[]> newOrders = new ArrayList<>(orders);
        newOrders.add(new Object[] {field, direction});
        return new Query(firestore, collection, filters, newOrders, limit, startAfter);
    }

    @NonNull
    public Query limit(long limit) {
        return new Query(firestore, collection, filters, orders, limit, startAfter);
    }

    /** The values name a position in the orderBy fields, in their order; results begin after it. */
    @NonNull
    public Query startAfter(Object... fieldValues) {
        // Values beyond the number of orderBy fields are ignored, whereas Firestore throws for
        // them.
        Object[] cursor = new Object[fieldValues.length];
        for (int i = 0; i < fieldValues.length; i++) {
            cursor[i] = FirebaseFirestore.toStored(fieldValues[i]);
        }
        return new Query(firestore, collection, filters, orders, limit, cursor);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(firestore.run(this)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }
}
