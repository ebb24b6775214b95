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
import java.util.concurrent.ConcurrentHashMap;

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

	private static final String ENTITLEMENTS_HREF = "entitlement/entitlements";

	/**
	 * The entitlement service's last answer on each product id it was asked about.
	 */
	private final Map<String,Entitlement> _entitlements = new ConcurrentHashMap<String,Entitlement>();

	/**
	 * The entitlement granted to one of the product ids, else a refusal of one of them; null when the
	 * service was asked about none of them.
	 */
	public Entitlement getExistingEntitlement(ArrayList<String> productIds)
	{
		Entitlement existing = null;
		for (String productId : productIds)
		{
			Entitlement entitlement = _entitlements.get(productId);
			if (entitlement != null && (existing == null || entitlement.isEntitlement()))
			{
				existing = entitlement;
			}
		}
		return existing;
	}

	/**
	 * Asks the entitlement service about the product ids and keeps its answer on each of them.
	 * Takes {"entitlements": [{"productId", "isEntitlement", "signature", "signingKeyId",
	 * "accessTicket"}, ...]} in answer to the JSON array of the product ids.
	 */
	public void refreshEntitlements(List<String> productIds) throws IOException
	{
		if (productIds == null || productIds.isEmpty())
		{
			return;
		}
		StringWriter body = new StringWriter();
		JsonGenerator generator = _jsonFactory.createGenerator(body);
		generator.writeStartArray();
		for (String productId : productIds)
		{
			generator.writeString(productId);
		}
		generator.writeEndArray();
		generator.close();

		Request request = _httpUtils.createRequestBuilder()
				.url(_settingsService.createDeliveryUrl(ENTITLEMENTS_HREF))
				.post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
				.build();
		Response response = _httpUtils.getHttpClient().newCall(request).execute();
		JsonParser parser = _jsonFactory.createParser(response.body().byteStream());
		try
		{
			if (!response.isSuccessful() || parser.nextToken() != JsonToken.START_OBJECT)
			{
				throw new IOException("Invalid entitlements response: " + response);
			}
			while (parser.nextToken() == JsonToken.FIELD_NAME)
			{
				if (parser.nextToken() == JsonToken.START_ARRAY && "entitlements".equals(parser.currentName()))
				{
					while (parser.nextToken() == JsonToken.START_OBJECT)
					{
						Map<String,String> fields = new HashMap<String,String>();
						while (parser.nextToken() == JsonToken.FIELD_NAME)
						{
							String field = parser.currentName();
							parser.nextToken();
							fields.put(field, parser.getValueAsString());
							parser.skipChildren();
						}
						_entitlements.put(fields.get("productId"), new Entitlement(Boolean.parseBoolean(fields.get("isEntitlement")),
								fields.get("signature"), fields.get("signingKeyId"), fields.get("accessTicket")));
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
