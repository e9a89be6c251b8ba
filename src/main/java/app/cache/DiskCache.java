/*
 * Cache kept in the app's cache folder: each put leaves a file named after the key, get finds an
 * entry while that file exists, and release deletes the folder. CacheEntry holds no contents, so
 * the files are empty.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import model.CacheEntry;

public class DiskCache implements Cache {

	private final File dir;

	public DiskCache(Context context) {
		dir = new File(context.getCacheDir(), "cache");
	}

	private File file(String key) {
		return new File(dir, sha256Hex(key));
	}

	private static String sha256Hex(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void put(String key, CacheEntry value) {
		dir.mkdirs();
		try {
			file(key).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public CacheEntry get(String key) {
		return file(key).exists() ? new CacheEntry() : null;
	}

	@Override
	public void release() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		dir.delete();
	}
}
