/*
 * Parses one entity document in two stages. readValue first turns the whole JSON stream into plain
 * maps, lists, numbers, booleans and strings. toDescriptor then builds the typed descriptor from
 * the root map. It recurses for nested entities, which are marked as shells; the root is not. The
 * static helpers string, number, bool, object and objects read map fields. They apply the defaults
 * for absent or mistyped values, and they decide which shape errors throw
 * EntityDeliveryServiceParserException.
 */
package com.dormebex.torgranate.utils;

import com.dormebex.torgranate.model.enums.AccessState;
import com.dormebex.torgranate.model.vo.ArticleDescriptor;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.ElementsPage;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;
import com.dormebex.torgranate.model.vo.LinkDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns the delivery service's entity JSON into descriptors. References to other entities inside an
 * entity (elements, layout, card templates, top-level content) become shell descriptors.
 */
@Singleton
public class EntityDeliveryServiceParser
{
	private final JsonFactory _jsonFactory;

	@Inject
	public EntityDeliveryServiceParser(JsonFactory jsonFactory)
	{
		_jsonFactory = jsonFactory;
	}

	/**
	 * The stream must hold one JSON object at its root. Anything else throws. An empty stream
	 * fails in readValue on a null token.
	 */
	public EntityDescriptor parseEntity(InputStream stream) throws IOException, EntityDeliveryServiceParserException
	{
		JsonParser parser = _jsonFactory.createParser(stream);
		try
		{
			Object value = readValue(parser, parser.nextToken());
			if (!(value instanceof Map))
			{
				throw new EntityDeliveryServiceParserException("Entity JSON is not an object");
			}
			// The root is built with isShell false; only entities nested inside it are shells.
			return toDescriptor((Map<String,Object>) value, false);
		}
		finally
		{
			// Closing in finally releases the parser even when parsing throws.
			parser.close();
		}
	}

	/**
	 * Recursive descent over the token just read, returning Map, List, Number, Boolean, String or
	 * null. An END_* token or an input that ends early reaches the final throw.
	 */
	private Object readValue(JsonParser parser, JsonToken token) throws IOException
	{
		if (token == JsonToken.START_OBJECT)
		{
			// LinkedHashMap keeps fields in document order. A repeated key keeps its last value.
			Map<String,Object> map = new LinkedHashMap<String,Object>();
			// The loop ends at the first token that is not a field name, normally END_OBJECT.
			while (parser.nextToken() == JsonToken.FIELD_NAME)
			{
				String name = parser.currentName();
				map.put(name, readValue(parser, parser.nextToken()));
			}
			return map;
		}
		if (token == JsonToken.START_ARRAY)
		{
			List<Object> list = new ArrayList<Object>();
			for (JsonToken t = parser.nextToken(); t != JsonToken.END_ARRAY; t = parser.nextToken())
			{
				list.add(readValue(parser, t));
			}
			return list;
		}
		if (token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT)
		{
			// Jackson picks the Number type, e.g. Integer for 3 or Double for 2.5. number() later
			// truncates through longValue.
			return parser.getNumberValue();
		}
		if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE)
		{
			// JSON true or false becomes a Boolean.
			return token == JsonToken.VALUE_TRUE;
		}
		if (token == JsonToken.VALUE_STRING)
		{
			return parser.getText();
		}
		if (token == JsonToken.VALUE_NULL)
		{
			return null;
		}
		throw new IOException("Unexpected JSON token " + token);
	}

	/**
	 * Builds the type-specific fields first, then the fields every entity shares. A missing or
	 * unknown entityType throws, e.g. "Unknown entity type: null".
	 */
	private EntityDescriptor toDescriptor(Map<String,Object> map, boolean isShell) throws EntityDeliveryServiceParserException
	{
		String type = string(map, "entityType");
		EntityDescriptor desc;
		if ("publication".equals(type))
		{
			PublicationDescriptor pd = new PublicationDescriptor();
			Map<String,Object> top = object(map, "topLevelContent");
			// The nested entity must itself be a collection, because the shell is cast to
			// CollectionDescriptor.
			pd.topLevelContent = top == null ? null : (CollectionDescriptor) toDescriptor(top, true);
			desc = pd;
		}
		else if ("collection".equals(type))
		{
			CollectionDescriptor cd = new CollectionDescriptor();
			Map<String,Object> layout = object(map, "layout");
			cd.layout = layout == null ? null : toDescriptor(layout, true);
			Map<String,Object> elements = object(map, "elements");
			if (elements != null)
			{
				cd.elements = new ElementsPage();
				// number() gives 0 when the field is absent. The cast to int drops bits of values
				// beyond the int range.
				cd.elements.totalNumberOfItems = (int) number(elements, "totalNumberOfItems");
				// objects() yields nothing when items is absent or not a list, so the page stays
				// without items.
				for (Map<String,Object> item : objects(elements, "items"))
				{
					cd.elements.items.add(toDescriptor(item, true));
					// cardTemplates runs parallel to items. Index i holds item i's cardTemplate
					// text, or null when it has none.
					cd.elements.cardTemplates.add(string(item, "cardTemplate"));
				}
			}
			cd.backgroundHref = string(map, "backgroundHref");
			Map<String,Object> restricted = object(map, "restrictedContent");
			if (restricted != null)
			{
				cd.restrictedContent = new HashMap<String,String>();
				for (Map.Entry<String,Object> entry : restricted.entrySet())
				{
					// Every value is stringified: 5 gives "5", a JSON null gives "null", and a
					// nested object gives the map's text.
					cd.restrictedContent.put(entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
			desc = cd;
		}
		else if ("article".equals(type))
		{
			ArticleDescriptor ad = new ArticleDescriptor();
			String accessState = string(map, "accessState");
			// An absent accessState means FREE. Otherwise the text is uppercased and must name an
			// enum constant ("free" gives FREE), or valueOf throws IllegalArgumentException.
			ad.accessState = accessState == null ? AccessState.FREE : AccessState.valueOf(accessState.toUpperCase());
			ad.contentHref = string(map, "contentHref");
			ad.manifestHref = string(map, "manifestHref");
			ad.width = (int) number(map, "width");
			ad.height = (int) number(map, "height");
			ad.hideFromBrowsePage = bool(map, "hideFromBrowsePage");
			ad.isMigrated = bool(map, "isMigrated");
			ad.isLegacyFolioFormat = bool(map, "isLegacyFolioFormat");
			desc = ad;
		}
		else if ("layout".equals(type))
		{
			LayoutDescriptor ld = new LayoutDescriptor();
			ld.useBackgroundImage = bool(map, "useBackgroundImage");
			ld.matrix = string(map, "matrix");
			// links is always a map, empty when the JSON has no links.
			ld.links = new HashMap<String,LinkDescriptor>();
			Map<String,Object> links = object(map, "links");
			if (links != null)
			{
				for (String name : links.keySet())
				{
					Map<String,Object> linkMap = object(links, name);
					LinkDescriptor link = new LinkDescriptor();
					link.href = string(linkMap, "href");
					// otherData copies every field of the link except href, which has its own
					// field.
					link.otherData = new HashMap<String,Object>(linkMap);
					link.otherData.remove("href");
					// A cardTemplates field, whatever its shape, is replaced by parsed shell
					// descriptors; a value that is not a list becomes an empty list.
					if (linkMap.containsKey("cardTemplates"))
					{
						List<EntityDescriptor> templates = new ArrayList<EntityDescriptor>();
						for (Map<String,Object> template : objects(linkMap, "cardTemplates"))
						{
							templates.add(toDescriptor(template, true));
						}
						link.otherData.put("cardTemplates", templates);
					}
					ld.links.put(name, link);
				}
			}
			desc = ld;
		}
		else if ("cardTemplate".equals(type))
		{
			CardTemplateDescriptor ctd = new CardTemplateDescriptor();
			ctd.index = (int) number(map, "index");
			Map<String,Object> distilled = object(map, "distilled");
			if (distilled != null)
			{
				ctd.distilledImageSizes = new HashMap<String,int[]>();
				for (String matrix : distilled.keySet())
				{
					Map<String,Object> orientations = object(distilled, matrix);
					for (String orientation : orientations.keySet())
					{
						Map<String,Object> size = object(orientations, orientation);
						// Sizes are keyed "matrix/orientation". For example, distilled
						// {"a":{"b":{"width":300,"height":400}}} gives key "a/b" mapped to {300,
						// 400}.
						ctd.distilledImageSizes.put(matrix + "/" + orientation, new int[] { (int) number(size, "width"), (int) number(size, "height") });
					}
				}
			}
			desc = ctd;
		}
		else if ("banner".equals(type))
		{
			// A banner has only the common fields set below.
			desc = new EntityDescriptor();
		}
		else
		{
			throw new EntityDeliveryServiceParserException("Unknown entity type: " + type);
		}
		desc.entityType = type;
		desc.entityId = string(map, "entityId");
		// Every entity, nested ones included, needs an entityId; the first one without it aborts
		// the whole parse.
		if (desc.entityId == null)
		{
			throw new EntityDeliveryServiceParserException("Entity without entityId");
		}
		// Absent or non-numeric version gives 0.
		desc.version = number(map, "version");
		desc.selfHref = string(map, "selfHref");
		desc.latestVersionHref = string(map, "latestVersionHref");
		desc.isShell = isShell;
		desc.title = string(map, "title");
		desc.shortTitle = string(map, "shortTitle");
		desc.isAd = bool(map, "isAd");
		desc.thumbnailHref = string(map, "thumbnailHref");
		desc.productIds = new ArrayList<String>();
		// productIds is always a list; each element is stringified, so 7 gives "7". A value that
		// is not a list leaves it empty.
		Object productIds = map.get("productIds");
		if (productIds instanceof List)
		{
			for (Object productId : (List<Object>) productIds)
			{
				desc.productIds.add(String.valueOf(productId));
			}
		}
		return desc;
	}

	/**
	 * Any non-null value is converted with toString, so a number 12 gives "12"; absent or JSON
	 * null gives null.
	 */
	private static String string(Map<String,Object> map, String key)
	{
		Object value = map.get(key);
		return value == null ? null : value.toString();
	}

	private static long number(Map<String,Object> map, String key)
	{
		Object value = map.get(key);
		// Only real JSON numbers count; a numeric string such as "5" gives 0, as does an absent
		// field.
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	private static boolean bool(Map<String,Object> map, String key)
	{
		// Only JSON true yields true; the string "true", null or absence give false.
		return Boolean.TRUE.equals(map.get(key));
	}

	/**
	 * Returns null for an absent field or JSON null. Any other value that is not an object throws.
	 */
	private static Map<String,Object> object(Map<String,Object> map, String key) throws EntityDeliveryServiceParserException
	{
		Object value = map.get(key);
		if (value != null && !(value instanceof Map))
		{
			throw new EntityDeliveryServiceParserException(key + " is not an object");
		}
		return (Map<String,Object>) value;
	}

	/**
	 * Never returns null. Absent or non-list gives an empty list, and a list item that is not an
	 * object (JSON null included) throws.
	 */
	private static List<Map<String,Object>> objects(Map<String,Object> map, String key) throws EntityDeliveryServiceParserException
	{
		Object value = map.get(key);
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		if (value instanceof List)
		{
			for (Object item : (List<Object>) value)
			{
				if (!(item instanceof Map))
				{
					throw new EntityDeliveryServiceParserException(key + " holds a value that is not an object");
				}
				list.add((Map<String,Object>) item);
			}
		}
		return list;
	}
}
