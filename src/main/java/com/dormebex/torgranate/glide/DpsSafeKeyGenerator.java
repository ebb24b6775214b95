package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns a Glide key into a file name as Glide's disk cache does: the hex SHA-256 of the key.
 */
@Singleton
public class DpsSafeKeyGenerator
{
	@Inject
	public DpsSafeKeyGenerator()
	{
	}

	public String getSafeKey(Key key)
	{
		try
		{
			final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			key.updateDiskCacheKey(messageDigest);
			return Util.sha256BytesToHex(messageDigest.digest());
		}
		catch (NoSuchAlgorithmException | UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
