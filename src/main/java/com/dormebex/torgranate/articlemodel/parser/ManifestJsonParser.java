/*
 * Streams manifest.json through a Jackson parser into an ArticleManifestDescriptor whose resources
 * map is keyed by each resource's href. parse walks the top-level fields, and only an array under
 * "resources" is read, element by element, through readResource. Every other value is passed over
 * with skipChildren. The finally block closes the parser whether parsing returns or throws.
 */
package com.dormebex.torgranate.articlemodel.parser;

import com.dormebex.torgranate.model.vo.ArticleManifestDescriptor;
import com.dormebex.torgranate.model.vo.Resource;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads an article's manifest.json: {"resources": [{"href": ..., "length": ..., "md5": ...}, ...]}.
 * Other fields are skipped.
 */
@Singleton
public class ManifestJsonParser
{
	private final JsonFactory _jsonFactory;

	@Inject
	public ManifestJsonParser(JsonFactory jsonFactory)
	{
		_jsonFactory = jsonFactory;
	}

	public ArticleManifestDescriptor parse(InputStream stream) throws IOException
	{
		JsonParser parser = _jsonFactory.createParser(stream);
		try
		{
			// An empty stream or a top-level array fails here, before any descriptor is built.
			if (parser.nextToken() != JsonToken.START_OBJECT)
			{
				throw new IOException("manifest.json is not an object");
			}
			ArticleManifestDescriptor manifest = new ArticleManifestDescriptor();
			manifest.resources = new HashMap<String,Resource>();
			while (parser.nextToken() == JsonToken.FIELD_NAME)
			{
				String field = parser.currentName();
				// The value token is fetched before the name is tested. A non-array "resources"
				// value therefore falls to skipChildren, which does nothing on a scalar.
				if (parser.nextToken() == JsonToken.START_ARRAY && "resources".equals(field))
				{
					while (parser.nextToken() == JsonToken.START_OBJECT)
					{
						Resource resource = readResource(parser);
						// A later entry with the same href replaces the earlier one, and an entry
						// without an href is stored under a null key.
						manifest.resources.put(resource.href, resource);
					}
				}
				else
				{
					parser.skipChildren();
				}
			}
			return manifest;
		}
		finally
		{
			parser.close();
		}
	}

	private static Resource readResource(JsonParser parser) throws IOException
	{
		Resource resource = new Resource();
		while (parser.nextToken() == JsonToken.FIELD_NAME)
		{
			String field = parser.currentName();
			// Moves onto the value so that getText, getIntValue or skipChildren act on it and not
			// on the field name.
			parser.nextToken();
			if ("href".equals(field))
			{
				resource.href = parser.getText();
			}
			else if ("length".equals(field))
			{
				// Throws when the value is not a number or does not fit in an int.
				resource.length = parser.getIntValue();
			}
			else if ("md5".equals(field))
			{
				resource.md5 = parser.getText();
			}
			else
			{
				parser.skipChildren();
			}
		}
		return resource;
	}
}
