package com.dormebex.torgranate.entitlement;

import android.content.Context;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.auth.AuthenticationProvider;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.HttpUtils;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@Singleton
public class EntitlementService implements AuthenticationProvider
{
	private static final String CONTENT_VISIBILITY_HREF = "entitlement/contentVisibility";
	private static final String SIGN_IN_HREF = "entitlement/signIn";
	private static final String SIGN_OUT_HREF = "entitlement/signOut";
	private static final String OFFERS_HREF = "entitlement/offers";

	@Inject HttpUtils _httpUtils;
	@Inject SettingsService _settingsService;
	@Inject JsonFactory _jsonFactory;
	@Inject Context _context;
	@Inject AuthenticationModel _authenticationModel;
	@Inject ThreadUtils _threadUtils;

	private final SignalFactory.SignalImpl<List<String>> _entitlementsChangedSignal = new SignalFactory.SignalImpl<List<String>>();
	private volatile String _sessionId;

	/**
	 * The names of the extra parameters the web sign-in page asks for (setting
	 * "Entitlement/WebAuthenticationParams", comma-separated).
	 */
	public Set<String> getWebAuthenticationParams()
	{
		return new LinkedHashSet<String>(Arrays.asList(_settingsService.getString("Entitlement/WebAuthenticationParams").split(",")));
	}

	public String getBundleId()
	{
		return _context.getPackageName();
	}

	/**
	 * The web sign-in page (setting "Entitlement/WebAuthenticationHref", taken from the delivery
	 * base URL), already carrying a query.
	 */
	public String getWebAuthenticationBaseURL()
	{
		return _settingsService.createDeliveryUrl(_settingsService.getString("Entitlement/WebAuthenticationHref"));
	}

	/**
	 * Dispatches the product ids whose entitlements changed.
	 */
	public Signal<List<String>> getEntitlementsChangedSignal()
	{
		return _entitlementsChangedSignal;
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
	 * Asks the entitlement service about the product ids and keeps its answer on each of them, then
	 * dispatches, on the UI thread, the product ids whose answer changed (a first answer too). Takes
	 * {"entitlements": [{"productId", "isEntitlement", "signature", "signingKeyId", "accessTicket"},
	 * ...]} in answer to the JSON array of the product ids.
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

		final List<String> changed = new ArrayList<String>();
		Response response = postJson(ENTITLEMENTS_HREF, body.toString());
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
						Entitlement entitlement = new Entitlement(Boolean.parseBoolean(fields.get("isEntitlement")),
								fields.get("signature"), fields.get("signingKeyId"), fields.get("accessTicket"));
						Entitlement previous = _entitlements.put(fields.get("productId"), entitlement);
						if (previous == null || previous.isEntitlement() != entitlement.isEntitlement())
						{
							changed.add(fields.get("productId"));
						}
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
		if (!changed.isEmpty())
		{
			_threadUtils.postOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					_entitlementsChangedSignal.dispatch(changed);
				}
			}, 0, false);
		}
	}

	/**
	 * Ends the session here and on the service; the user is signed out even when the service
	 * refuses, which then throws.
	 */
	public void logout() throws IOException
	{
		final String sessionId = _sessionId;
		_sessionId = null;
		_authenticationModel.setSignedIn(false);
		final Response response = post(SIGN_OUT_HREF, "sessionId", sessionId);
		response.body().close();
		if (!response.isSuccessful())
		{
			throw new IOException("Sign-out refused: " + response);
		}
	}

	/**
	 * Asks the entitlement service for the current offers on the element's product ids; a failed
	 * or malformed answer throws.
	 */
	public void refreshOffers(ContentElement<?> element) throws IOException
	{
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (String productId : element.getProductIds())
		{
			params.add(new BasicNameValuePair("productId", productId));
		}
		final Request request = _httpUtils.createRequestBuilder()
				.url(_settingsService.createDeliveryUrl(OFFERS_HREF) + "?" + _httpUtils.encodeUrlParameters(params))
				.build();
		final Response response = _httpUtils.getHttpClient().newCall(request).execute();
		try (JsonParser parser = _jsonFactory.createParser(response.body().byteStream()))
		{
			if (!response.isSuccessful() || parser.nextToken() != JsonToken.START_OBJECT)
			{
				throw new IOException("Invalid offers response: " + response);
			}
		}
		finally
		{
			response.body().close();
		}
	}

	/**
	 * Signs in with a user's credentials or a token from the web sign-in page; the session the
	 * service gives signs the user in. A refusal throws.
	 */
	public void authenticate(String authId, String password, String authToken) throws IOException
	{
		final Response response = post(SIGN_IN_HREF, "authId", authId, "password", password, "authToken", authToken);
		String sessionId = null;
		try (JsonParser parser = _jsonFactory.createParser(response.body().byteStream()))
		{
			if (response.isSuccessful() && parser.nextToken() == JsonToken.START_OBJECT)
			{
				while (parser.nextToken() == JsonToken.FIELD_NAME)
				{
					final String field = parser.currentName();
					parser.nextToken();
					if ("sessionId".equals(field))
					{
						sessionId = parser.getValueAsString();
					}
					else
					{
						parser.skipChildren();
					}
				}
			}
		}
		finally
		{
			response.body().close();
		}
		if (sessionId == null)
		{
			throw new IOException("Sign-in refused: " + response);
		}
		_sessionId = sessionId;
		_authenticationModel.setSignedIn(true);
	}

	/**
	 * POSTs a JSON object of the given string fields (name, value, name, value...).
	 */
	private Response post(String href, String... fields) throws IOException
	{
		final StringWriter body = new StringWriter();
		final JsonGenerator generator = _jsonFactory.createGenerator(body);
		generator.writeStartObject();
		for (int i = 0; i < fields.length; i += 2)
		{
			generator.writeStringField(fields[i], fields[i + 1]);
		}
		generator.writeEndObject();
		generator.close();
		return postJson(href, body.toString());
	}

	private Response postJson(String href, String body) throws IOException
	{
		final Request request = _httpUtils.createRequestBuilder()
				.url(_settingsService.createDeliveryUrl(href))
				.post(RequestBody.create(MediaType.parse("application/json"), body))
				.build();
		return _httpUtils.getHttpClient().newCall(request).execute();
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
		Response response = postJson(CONTENT_VISIBILITY_HREF, body.toString());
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
