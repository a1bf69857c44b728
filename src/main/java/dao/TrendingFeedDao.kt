package dao

import androidx.room.Dao

/**
 * The trending feed cache's DAO, handed out by TrendingFeedCacheDb. No file of this version reads
 * or writes the cache through it, so it declares no query.
 */
@Dao
interface TrendingFeedDao
