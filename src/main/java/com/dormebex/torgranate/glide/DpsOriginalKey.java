package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * The key Glide keeps an original (untransformed) image under in its disk cache: the image's id
 * and its signature.
 */
public class DpsOriginalKey implements Key
{
	private final String _id;
	private final Key _signature;

	public DpsOriginalKey(String id, Key signature)
	{
		_id = id;
		_signature = signature;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException
	{
		messageDigest.update(_id.getBytes(STRING_CHARSET_NAME));
		_signature.updateDiskCacheKey(messageDigest);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DpsOriginalKey && _id.equals(((DpsOriginalKey) o)._id) && _signature.equals(((DpsOriginalKey) o)._signature);
	}

	@Override
	public int hashCode()
	{
		return 31 * _id.hashCode() + _signature.hashCode();
	}
}
