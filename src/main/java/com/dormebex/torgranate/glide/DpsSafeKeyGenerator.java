package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.Key;

public class DpsSafeKeyGenerator
{
	public String getSafeKey(Key key)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
