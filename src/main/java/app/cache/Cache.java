package app.cache;

import model.CacheEntry;

/**
 * 缓存接口
 */
public interface Cache {

	/**
	 * Save value to cache.
	 * 
	 * @param key
	 *            the cache key of the value.
	 * @param value
	 *            a new value to save.
	 */
	void put(String key, CacheEntry value);

	/**
	 * Returns the value saved in cache, or {@code null} if none of value
	 * found.
	 * 
	 * @param key
	 *            the cache key of the value.
	 */
	CacheEntry get(String key);

	/**
	 * 清除缓存
	 */
	void release();
}
