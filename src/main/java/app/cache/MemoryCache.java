/*
 * Satisfies Cache while holding no state: puts are dropped and every get returns null.
 */
package app.cache;

import model.CacheEntry;

public class MemoryCache implements Cache {

	@Override
	public void put(String name, CacheEntry value) {
		// DO NOTHING

	}

	@Override
	public CacheEntry get(String name) {
		return null;
	}

	@Override
	public void release() {
		// DO NOTHING

	}

}
