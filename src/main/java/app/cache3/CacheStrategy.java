/*
 * Five fixed CacheStrategy instances decide whether raw data and transformed resources may be
 * written to a cache. isDataCacheable and isResourceCacheable act as blanket switches.
 * isDataSourceCacheable judges raw data by where it came from. isCacheable judges a resource by
 * its source, its alternate-key flag and its EncodeStrategy.
 */
package app.cache3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {

    public abstract boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation);

    public abstract boolean isDataCacheable();

    public abstract boolean isDataSourceCacheable(DataSource dataSource);

    public abstract boolean isResourceCacheable();

    /**
     * Refuses caching at every level, whatever the arguments.
     */
    public static final CacheStrategy NONE = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataSourceCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation) {
            return false;
        }
    };

    public static final CacheStrategy DATA = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataSourceCacheable(DataSource dataSource) {
            // Data read back from the data disk cache or the memory cache is not stored again;
            // data from any other source is stored.
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation) {
            // Resources are never cached here, even though isDataCacheable returns true.
            return false;
        }
    };

    public static final CacheStrategy RESOURCE = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataSourceCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation) {
            // Resources from any source except the resource disk cache and the memory cache are
            // cached, whatever the key flag or EncodeStrategy.
            return (dataSource == DataSource.RESOURCE_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }
    };

    public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataSourceCacheable(DataSource dataSource) {
            // Only data fetched from REMOTE is written to the data cache.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation) {
            // True only for a TRANSFORMED encode whose source is LOCAL, or DATA_DISK_CACHE reached
            // through an alternate key. For example, LOCAL with TRANSFORMED gives true, LOCAL with
            // SOURCE gives false, and DATA_DISK_CACHE without the alternate key gives false.
            return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && transformation == EncodeStrategy.TRANSFORMED;
        }
    };

    public static final CacheStrategy ALL = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataSourceCacheable(DataSource dataSource) {
            // Data rule matches AUTOMATIC: only REMOTE data is stored.
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy transformation) {
            // Same resource rule as RESOURCE; the alternate-key flag and EncodeStrategy are
            // ignored.
            return (dataSource == DataSource.RESOURCE_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }
    };
}
