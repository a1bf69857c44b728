package app.cache3;

import xe.a_2;
import xe.c_2;

/**
 * Each constant decides separately whether raw data and decoded resources are written to cache.
 */
public abstract class CacheStrategy {

    public abstract boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation);

    public abstract boolean isDataCacheable();

    public abstract boolean isDataSourceCacheable(a_2 dataSource);

    public abstract boolean isResourceCacheable();

    /**
     * Never caches anything, whatever the source or transformation.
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
        public boolean isDataSourceCacheable(a_2 dataSource) {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation) {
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
        public boolean isDataSourceCacheable(a_2 dataSource) {
            // Data read back from the data disk cache or memory cache is not written again; every
            // other source is.
            return dataSource != a_2.DATA_DISK_CACHE && dataSource != a_2.MEMORY_CACHE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation) {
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
        public boolean isDataSourceCacheable(a_2 dataSource) {
            return false;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation) {
            // Any resource not already served from the resource disk cache or memory cache is
            // cached, transformed or not.
            return (dataSource == a_2.RESOURCE_DISK_CACHE || dataSource == a_2.MEMORY_CACHE) ? false : true;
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
        public boolean isDataSourceCacheable(a_2 dataSource) {
            // Only remotely fetched data is written to the data cache.
            return dataSource == a_2.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation) {
            // Only transformed resources qualify, and only from a local source or from the data
            // disk cache under an alternate key.
            return ((isFromAlternateCacheKey && dataSource == a_2.DATA_DISK_CACHE) || dataSource == a_2.LOCAL) && transformation == c_2.TRANSFORMED;
        }
    };

    /**
     * Like AUTOMATIC for data, but caches every resource not already from the resource disk or
     * memory cache.
     */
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
        public boolean isDataSourceCacheable(a_2 dataSource) {
            return dataSource == a_2.REMOTE;
        }

        @Override
        public boolean isCacheable(boolean isFromAlternateCacheKey, a_2 dataSource, c_2 transformation) {
            return (dataSource == a_2.RESOURCE_DISK_CACHE || dataSource == a_2.MEMORY_CACHE) ? false : true;
        }
    };
}
