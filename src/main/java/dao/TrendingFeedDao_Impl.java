package dao;

import androidx.room.RoomDatabase;
import java.lang.Class;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of TrendingFeedDao, in the form Room generates it: a DAO with no queries
 * only keeps its database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendingFeedDao_Impl implements TrendingFeedDao {
  private final RoomDatabase __db;

  public TrendingFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
