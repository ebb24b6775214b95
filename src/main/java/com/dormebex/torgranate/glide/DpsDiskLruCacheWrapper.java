package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.Key;

import java.io.File;

public class DpsDiskLruCacheWrapper
{
	public static DpsDiskLruCacheWrapper get()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public File get(Key key)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
