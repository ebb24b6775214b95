package com.dormebex.torgranate.entitlement;

import com.dormebex.torgranate.auth.AuthenticationProvider;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.HttpUtils;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EntitlementService implements AuthenticationProvider
{
	private static final String CONTENT_VISIBILITY_HREF = "entitlement/contentVisibility";

	@Inject HttpUtils _httpUtils;
	@Inject SettingsService _settingsService;
	@Inject JsonFactory _jsonFactory;

	public Set<String> getWebAuthenticationParams()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getBundleId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getWebAuthenticationBaseURL()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<List<String>> getEntitlementsChangedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Entitlement getExistingEntitlement(ArrayList<String> p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void logout()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void refreshOffers(ContentElement<?> element)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void authenticate(String p0, String p1, String p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	/**
	 * Asks the entitlement service which restricted elements are visible; null when nothing is
	 * restricted.
	 */
	public ContentVisibilityResponse getContentVisibility(HashMap<String,String> restrictedContentMetadataMap) throws IOException
	{
		if (restrictedContentMetadataMap == null || restrictedContentMetadataMap.isEmpty())
		{
			return null;
		}
		StringWriter body = new StringWriter();
		JsonGenerator generator = _jsonFactory.createGenerator(body);
		generator.writeStartObject();
		for (Map.Entry<String,String> entry : restrictedContentMetadataMap.entrySet())
		{
			generator.writeStringField(entry.getKey(), entry.getValue());
		}
		generator.writeEndObject();
		generator.close();

		ContentVisibilityResponse visibility = new ContentVisibilityResponse();
		visibility.timestamp = System.currentTimeMillis();
		visibility.contentVisibilityMap = new HashMap<String,Boolean>();
		Request request = _httpUtils.createRequestBuilder()
				.url(_settingsService.createDeliveryUrl(CONTENT_VISIBILITY_HREF))
				.post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
				.build();
		Response response = _httpUtils.getHttpClient().newCall(request).execute();
		JsonParser parser = _jsonFactory.createParser(response.body().byteStream());
		try
		{
			if (!response.isSuccessful() || parser.nextToken() != JsonToken.START_OBJECT)
			{
				throw new IOException("Invalid content visibility response: " + response);
			}
			while (parser.nextToken() == JsonToken.FIELD_NAME)
			{
				String field = parser.currentName();
				JsonToken value = parser.nextToken();
				if ("duration".equals(field))
				{
					visibility.duration = parser.getLongValue();
				}
				else if ("contentVisibility".equals(field) && value == JsonToken.START_OBJECT)
				{
					while (parser.nextToken() == JsonToken.FIELD_NAME)
					{
						String entityId = parser.currentName();
						visibility.contentVisibilityMap.put(entityId, parser.nextToken() == JsonToken.VALUE_TRUE);
					}
				}
				else
				{
					parser.skipChildren();
				}
			}
		}
		finally
		{
			parser.close();
			response.body().close();
		}
		visibility.hash = new TreeMap<String,Boolean>(visibility.contentVisibilityMap).toString();
		return visibility;
	}
}
