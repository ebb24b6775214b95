package com.dormebex.torgranate.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import org.apache.http.NameValuePair;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Requests to the delivery service over the app's shared OkHttpClient.
 */
@Singleton
public class HttpUtils
{
	private final OkHttpClient _httpClient;

	@Inject
	public HttpUtils(OkHttpClient httpClient)
	{
		_httpClient = httpClient;
	}

	public String encodeUrlParameters(List<NameValuePair> p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Request.Builder createRequestBuilder()
	{
		return new Request.Builder();
	}

	/**
	 * Asks for the given versioned MIME type; a null type leaves the request as it is.
	 */
	public Request addMimeType(Request request, String mimeType)
	{
		return mimeType == null ? request : request.newBuilder().header("Accept", mimeType).build();
	}

	public OkHttpClient getHttpClient()
	{
		return _httpClient;
	}

	/**
	 * The response's Content-Type is the versioned MIME type asked for (case and spaces aside).
	 */
	public boolean isContentTypeValid(Response response, String mimeType)
	{
		String contentType = response.header("Content-Type");
		return contentType != null && mimeType != null && normalize(contentType).equals(normalize(mimeType));
	}

	private static String normalize(String mimeType)
	{
		return mimeType.replace(" ", "").toLowerCase();
	}
}
