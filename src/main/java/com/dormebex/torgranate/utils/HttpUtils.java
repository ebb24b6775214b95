package com.dormebex.torgranate.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

	/**
	 * The parameters as a URL query, in their order, without a leading "?": name=value joined by
	 * "&", each name and value URL-encoded as UTF-8; a null value is left empty.
	 */
	public String encodeUrlParameters(List<NameValuePair> parameters)
	{
		final StringBuilder query = new StringBuilder();
		try
		{
			for (NameValuePair parameter : parameters)
			{
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(parameter.getName(), "UTF-8")).append('=');
				query.append(parameter.getValue() == null ? "" : URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
		return query.toString();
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
