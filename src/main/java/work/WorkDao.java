/*
 * Data-access contract for work records and items. It offers lookups by id, group, tag, status and
 * name, counts, paging, timestamp, priority and state updates, and a Flow session.
 */
package work;

import java.util.List;

import streams.Flow;

import tasks.WorkItem;

public interface WorkDao {
    List getAll();

    void delete(String id);
    List getByGroup(String id);
    WorkRecord getRecord(String id);
    int countByName(String name);
    List getByTag(String tag);
    List getByStatus(String status);
    List getByLimit(int limit);
    int count();
    int updateTimestamp(String id, long timestamp);
    List getPending(String id);
    Flow getSession();
    List getPage(int limit);
    /**
     * insert and upsert both take a whole WorkRecord; how each handles an existing record is up to
     * the implementation.
     */
    void insert(WorkRecord workRecord);
    void setInputData(String id, androidx.work.b_2 workData);
    int updateItem(WorkItem workItem, String id);
    List getItemsSince(long timestamp);
    List getAllRecords();
    List getAllActive();
    void setPriority(String id, int priority);
    void setTimestamp(String id, long timestamp);
    void upsert(WorkRecord workRecord);
    WorkItem getItem(String id);
    int countByTag(String tag);
    void removeItem(String id);
    int countByStatus(String status);
    void updateState(String id, int state);

    int countAll();
}
