/*
 * Contract for a store that registers entries, deletes them by id and can be started.
 */
package work;

public interface CacheStore {
    void delete(String id);
    void register(LocalVideoDimens localVideoDimens);
    void start();
}
