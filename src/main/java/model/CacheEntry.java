/*
 * A value kept by an app.cache Cache under its key. No caller reads its contents yet, so it holds
 * none.
 */
package model;

public class CacheEntry {
}
