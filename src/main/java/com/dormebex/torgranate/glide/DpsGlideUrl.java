package com.dormebex.torgranate.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.dormebex.torgranate.model.ContentElement;

/**
 * The URL of an element's image as Glide loads and caches it: its cache key is the URL.
 */
public class DpsGlideUrl extends GlideUrl
{
	public DpsGlideUrl(ContentElement<?> element, String url, Headers headers)
	{
		super(url, headers == null ? Headers.DEFAULT : headers);
	}
}
