/*
 * Static factory methods returning either a MemoryCache or a DiskCache built from an Android
 * Context.
 */
package app.cache;

import android.content.Context;

public abstract class CacheFactory {

	public static Cache createMemoryCache() {
		return new MemoryCache();
	}

	public static Cache createCache(Context context) {

		return new DiskCache(context);
	}

}
