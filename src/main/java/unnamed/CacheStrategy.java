package unnamed;

import com.bumptech.glide.load.DataSource;

public final class CacheStrategy {
    public final int mode;

    public CacheStrategy(int mode) {
        this.mode = mode;
    }

    /** Caches nothing. */
    public static final CacheStrategy NONE = new CacheStrategy(0);

    /** Caches everything that did not come from the disk or memory cache. */
    public static final CacheStrategy NOT_CACHED = new CacheStrategy(1);

    /** Caches only resources that came from a remote source. */
    public static final CacheStrategy REMOTE_ONLY = new CacheStrategy(2);

    /**
     * Mode 0 never caches. Mode 1 caches anything except the disk data cache and the memory cache.
     * Every other mode, including 2, caches only REMOTE.
     */
    public final boolean shouldCache(DataSource dataSource) {
        switch (mode) {
            case 0:
                return false;
            case 1:
                return dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE ? false : true;
            default:
                return (dataSource == DataSource.REMOTE);
        }
    }
}
