package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dormebex.torgranate.MainApplication;

import java.io.File;

/**
 * Glide's disk cache in the app's cache folder, where Glide keeps the images it has loaded;
 * get(key) gives the cached file of a key, or null.
 */
public class DpsDiskLruCacheWrapper extends DiskLruCacheWrapper
{
	private static DpsDiskLruCacheWrapper _wrapper;

	protected DpsDiskLruCacheWrapper(File directory, int maxSize)
	{
		super(directory, maxSize);
	}

	/**
	 * Null until Glide has made its disk cache folder: no image has been cached yet.
	 */
	public static synchronized DpsDiskLruCacheWrapper get()
	{
		final File directory = new File(MainApplication.getAppContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
		if (_wrapper == null && directory.isDirectory())
		{
			_wrapper = new DpsDiskLruCacheWrapper(directory, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
		}
		return _wrapper;
	}
}
