/*
 * Reads a JSON permission response into MasterAccount objects, each carrying its permissions and
 * its PreflightPublication list. parsePermissionResponse opens a streaming Jackson parser, steps
 * onto the root object and hands the parser to private methods that walk the tokens in order. The
 * permissions, publications and links helpers each start on the token that opens their structure
 * and stop on its matching close, so the caller's loop can carry on. Entities are built through
 * the injected EntityFactory.
 */
package com.dormebex.torgranate.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.preflight.MasterAccount;
import com.dormebex.torgranate.model.preflight.PreflightPublication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AmasParser
{
	@Inject
	public AmasParser()
	{
	}
	
	/**
	 * Returns the account list, which is empty when the root does not start with a masters field.
	 * A JsonParseException is logged and rethrown as a plain IOException carrying its message, and
	 * the finally block closes the parser either way.
	 */
	public ArrayList<MasterAccount> parsePermissionResponse(InputStream response) throws IOException
	{
		ArrayList<MasterAccount> result = null;
		
		JsonParser jp = null;
		try
		{
			jp = _jsonFactory.createParser(response);
			jp.nextToken();
			result = _parsePermissionResponse(jp);
			jp.close();
		}
		catch(JsonParseException ex) {
			DpsLog.d(DpsLogCategory.PARSING, ex);
			throw new IOException("Json parsing error : " + ex.getMessage());
		}
		finally
		{
			if(jp != null) {
				try {
					jp.close();
				} catch(IOException e) {
					//sink, we're in the finally
				}
			}
		}
		
		return result;
	}
	
	private ArrayList<MasterAccount> _parsePermissionResponse(JsonParser jp) throws IOException
	{
		ArrayList<MasterAccount> masterAccounts = new ArrayList<MasterAccount>();
		
		jp.nextToken(); //should be masters
		// Only the first field of the root is checked: if it is not masters, the method returns an
		// empty list without reading further.
		if("masters".equals(jp.getText()))
		{
			jp.nextToken(); //start_array
			while(jp.nextToken() != JsonToken.END_ARRAY) //each master account
			{
				ArrayList<PreflightPublication> publications = null;
				String id = null, title = null;
				ArrayList<String> permissions = null;
				// Example: for the account {id: m1, title: Main, permissions: [read], extra: {a:
				// 1}}, the loop yields id m1, title Main and permissions [read], skips extra, and
				// leaves publications null.
				while(jp.nextToken() != JsonToken.END_OBJECT)
				{
					final JsonToken token = jp.getCurrentToken();
					if(token == JsonToken.FIELD_NAME) {
						String name = jp.getCurrentName();
						jp.nextToken(); //token into value
						if("id".equals(name))
							id = jp.getText();
						else if("title".equals(name))
							title = jp.getText();
						else if("permissions".equals(name))
							permissions = _parsePermissions(jp);
						else if("publications".equals(name))
							publications = _parsePublications(jp);
						else {
							// skipChildren moves past a nested object or array to its closing
							// token and does nothing on a scalar, so unknown fields of any shape
							// are passed over.
							jp.skipChildren();
						}
					}
					else if(token == JsonToken.START_ARRAY) {
						jp.skipChildren();
					}
					else if(token == JsonToken.START_OBJECT) {
						jp.skipChildren();
					}
				}
				// Accounts missing an id or title are dropped silently, while permissions and
				// publications stay null when their fields are absent.
				if(id != null && title != null)
					masterAccounts.add(_entityFactory.createMasterAccount(id, title, permissions, publications));
			}
		}
		
		return masterAccounts;
	}
	
	private ArrayList<PreflightPublication> _parsePublications(JsonParser jp) throws IOException
	{
		ArrayList<PreflightPublication> result = new ArrayList<PreflightPublication>();
		
		while(jp.nextToken() != JsonToken.END_ARRAY) //each publication
		{
			String id = null, title = null, name = null;
			ArrayList<String> permissions = null;
			Map<String, String> links = null;
			while(jp.nextToken() != JsonToken.END_OBJECT)
			{
				final JsonToken token = jp.getCurrentToken();
				if(token == JsonToken.FIELD_NAME) {
					String fieldName = jp.getCurrentName();
					jp.nextToken(); //token into value
					
					if("id".equals(fieldName))
						id = jp.getText();
					else if("title".equals(fieldName))
						title = jp.getText();
					else if("name".equals(fieldName))
						name = jp.getText();
					else if("permissions".equals(fieldName))
						permissions = _parsePermissions(jp);
					else if("_links".equals(fieldName)) {
						links = _parseLinks(jp);
					}
					else {
						jp.skipChildren();
					}
				}
				else if(token == JsonToken.START_ARRAY) {
					jp.skipChildren();
				}
				else if(token == JsonToken.START_OBJECT) {
					jp.skipChildren();
				}
			}
			// Only the link under the producer rel reaches the entity; a publication without
			// _links, or without that rel, gets null there.
			if(id != null && title != null)
				result.add(_entityFactory.createPreflightPublication(id, title, name, links != null ? links.get("producer") : null, permissions));
		}
		
		return result;
	}
	
	/**
	 * Expects the parser on the opening brace of _links, whose fields map a rel name to an object
	 * holding an href; for example, producer: {href: x} stores producer mapped to x. A rel without
	 * an href is left out of the map.
	 */
	private Map<String, String> _parseLinks(JsonParser jp) throws IOException {
		Map<String, String> links = new HashMap<String, String>();
		while(jp.nextToken() != JsonToken.END_OBJECT)
		{
			String rel = jp.getCurrentName();
			String href = null;
			jp.nextToken(); //start-object
			while(jp.nextToken() != JsonToken.END_OBJECT) {
				String name = jp.getCurrentName();
				jp.nextToken(); //value
				if("href".equals(name))
					href = jp.getText();
				else
					jp.skipChildren();
			}
			if(href != null)
				links.put(rel, href);
		}
		return links;
	}
	
	private ArrayList<String> _parsePermissions(JsonParser jp) throws IOException
	{
		ArrayList<String> retval = new ArrayList<String>();
		
		// Expects the parser on START_ARRAY; string elements are collected in order and other
		// scalars are ignored, so [read, 5] yields [read].
		while(jp.nextToken() != JsonToken.END_ARRAY) {
			final JsonToken token = jp.getCurrentToken();
			if(token == JsonToken.VALUE_STRING) {
				retval.add(jp.getValueAsString());
			}
		}
		
		return retval;
	}
	
	@Inject JsonFactory _jsonFactory;
	@Inject EntityFactory _entityFactory;
}
