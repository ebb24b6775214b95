package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DpsOriginalKey implements Key
{
	public DpsOriginalKey(String id, Key signature)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void updateDiskCacheKey(MessageDigest messageDigest)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
