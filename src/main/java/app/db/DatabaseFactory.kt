/*
 * Two factories build a DatabaseImpl from a driver, file name and schema version. Only the first
 * also sets page size and cache size.
 */
package app.db

import sqlutil.SqlDriver

/**
 * cacheSizeMb is passed through unchanged as cacheSize.
 */
internal fun createDatabase(
    driver: SqlDriver,
    fileName: String,
    schemaVersion: Int,
    pageSize: Int,
    cacheSizeMb: Int
): Database = DatabaseImpl(
    driver = driver,
    createdFrom = fileName,
    schemaVersion = schemaVersion,
    pageSize = pageSize,
    cacheSize = cacheSizeMb,
)

/**
 * Omits pageSize and cacheSize, so DatabaseImpl falls back to whatever it uses when those are not
 * given.
 */
internal fun createDatabaseSimple(
    driver: SqlDriver,
    fileName: String,
    schemaVersion: Int,
): Database = DatabaseImpl(
    driver = driver,
    createdFrom = fileName,
    schemaVersion = schemaVersion,
)
