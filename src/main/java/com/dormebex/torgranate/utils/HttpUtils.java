package com.dormebex.torgranate.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import org.apache.http.NameValuePair;

import java.util.List;

public class HttpUtils
{
	public String encodeUrlParameters(List<NameValuePair> p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Request.Builder createRequestBuilder()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Request addMimeType(Request p0, String p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public OkHttpClient getHttpClient()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isContentTypeValid(Response p0, String p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
