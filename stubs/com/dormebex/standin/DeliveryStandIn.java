/*
 * Stand-in for the delivery service, the content server outside this project that the app reads
 * its publication from. A small loopback HTTP server (the JDK's com.sun.net.httpserver) serving the
 * files of a data folder (by default the sample publication beside this file):
 * - an entity (publication, collection, article, layout, cardTemplate, banner) at <type>/<name> or
 *   <type>/<name>;version=<n> from <type>/<name>.json, with the entity type's versioned Content-Type
 *   (the version must be the file's);
 * - search/<keyword>: a collection of the articles whose title holds the keyword;
 * - entitlement/contentVisibility: the entitlement service's answer on restricted content, which
 *   always refuses (nothing restricted is visible);
 * - the entitlement service's sign-in: entitlement/signIn gives a session for non-empty credentials
 *   or a token (it grants no entitlement), entitlement/signOut ends one, entitlement/offers answers
 *   no offers, and entitlement/webSignIn is the web sign-in page, whose form redirects to the app's
 *   callback URL with a new token, or with an error when cancelled or given empty credentials;
 * - entitlement/entitlements: the entitlement service's answer on product ids, which refuses each;
 * - a protected article's (accessState in its article JSON) manifest and files: 403, as a request
 *   would need the signature of an entitlement granted here and none is;
 * - any other file of the folder as it is.
 * Anything else is 404. Start it by hand with: java -cp target/classes com.dormebex.standin.DeliveryStandIn [port] [folder]
 */
package com.dormebex.standin;

import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeliveryStandIn
{
	public static final String SAMPLE_FOLDER = "stubs/com/dormebex/standin/publication";

	private static final Map<String,String> ENTITY_TYPES = new HashMap<String,String>();
	static
	{
		ENTITY_TYPES.put("publication", VersionedEntityMimeTypes.PUBLICATION);
		ENTITY_TYPES.put("collection", VersionedEntityMimeTypes.VIEW);
		ENTITY_TYPES.put("article", VersionedEntityMimeTypes.ARTICLE);
		ENTITY_TYPES.put("layout", VersionedEntityMimeTypes.LAYOUT);
		ENTITY_TYPES.put("cardTemplate", VersionedEntityMimeTypes.CARD_TEMPLATE);
		ENTITY_TYPES.put("banner", VersionedEntityMimeTypes.BANNER);
	}

	/**
	 * How long the entitlement service's content visibility answer holds, in milliseconds.
	 */
	private static final long VISIBILITY_DURATION = 60 * 60 * 1000L;

	private final File _folder;
	private final HttpServer _server;
	private final ExecutorService _executor = Executors.newCachedThreadPool();
	private final Set<String> _sessions = ConcurrentHashMap.newKeySet();

	/**
	 * Starts serving the folder on the loopback address; port 0 takes a free port.
	 */
	public DeliveryStandIn(int port, File folder) throws IOException
	{
		_folder = folder;
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				serveFile(exchange);
			}
		});
		_server.createContext("/search/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				search(exchange);
			}
		});
		_server.createContext("/entitlement/contentVisibility", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				contentVisibility(exchange);
			}
		});
		_server.createContext("/entitlement/entitlements", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				entitlements(exchange);
			}
		});
		_server.createContext("/entitlement/signIn", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				signIn(exchange);
			}
		});
		_server.createContext("/entitlement/signOut", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				signOut(exchange);
			}
		});
		_server.createContext("/entitlement/offers", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				send(exchange, 200, "application/json", "{\"offers\": []}");
			}
		});
		_server.createContext("/entitlement/webSignIn", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				webSignIn(exchange);
			}
		});
		_server.setExecutor(_executor);
		_server.start();
	}

	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
	}

	public void stop()
	{
		_server.stop(0);
		_executor.shutdownNow();
	}

	private void serveFile(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().substring(1);
		Matcher entity = Pattern.compile("(\\w+)/([^/;]+)(?:;version=(\\d+))?").matcher(path);
		if (entity.matches() && ENTITY_TYPES.containsKey(entity.group(1)))
		{
			File file = new File(_folder, entity.group(1) + "/" + entity.group(2) + ".json");
			String content = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
			if (content == null || (entity.group(3) != null && !entity.group(3).equals(field(content, "version"))))
			{
				send(exchange, 404, "text/plain", "Not held: " + path);
				return;
			}
			send(exchange, 200, ENTITY_TYPES.get(entity.group(1)), content);
			return;
		}
		File file = new File(_folder, path);
		if (path.contains("..") || !file.isFile())
		{
			send(exchange, 404, "text/plain", "Not held: " + path);
			return;
		}
		if (isProtected(path))
		{
			send(exchange, 403, "text/plain", "Not entitled: " + path);
			return;
		}
		String fileType = URLConnection.guessContentTypeFromName(file.getName());
		send(exchange, 200, fileType != null ? fileType : "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private void search(HttpExchange exchange) throws IOException
	{
		String keyword = exchange.getRequestURI().getPath().substring("/search/".length());
		StringBuilder items = new StringBuilder();
		int count = 0;
		File[] articles = new File(_folder, "article").listFiles();
		for (int i = 0; articles != null && i < articles.length; i++)
		{
			String article = new String(Files.readAllBytes(articles[i].toPath()), StandardCharsets.UTF_8);
			String title = field(article, "title");
			if (!keyword.isEmpty() && title != null && title.toLowerCase().contains(keyword.toLowerCase()))
			{
				items.append(count++ == 0 ? "" : ", ").append(String.format("{\"entityType\": \"article\", \"entityId\": \"%s\", \"version\": %s, \"selfHref\": \"%s\"}",
						field(article, "entityId"), field(article, "version"), field(article, "selfHref")));
			}
		}
		String href = "search/" + keyword.replaceAll("[\"\\\\]", "");
		send(exchange, 200, VersionedEntityMimeTypes.SEARCH, String.format("{\"entityType\": \"collection\", \"entityId\": \"%s\", \"version\": 1, \"selfHref\": \"%1$s\", "
				+ "\"latestVersionHref\": \"%1$s\", \"elements\": {\"totalNumberOfItems\": %d, \"items\": [%s]}}", href, count, items));
	}

	/**
	 * Whether the path is the manifest (contentHref) or a file (under manifestHref) of an article
	 * whose JSON makes it protected.
	 */
	private boolean isProtected(String path) throws IOException
	{
		File[] articles = new File(_folder, "article").listFiles();
		for (int i = 0; articles != null && i < articles.length; i++)
		{
			String article = new String(Files.readAllBytes(articles[i].toPath()), StandardCharsets.UTF_8);
			String manifestHref = field(article, "manifestHref");
			if ("protected".equalsIgnoreCase(field(article, "accessState")) && (path.equals(field(article, "contentHref")) || manifestHref != null && path.startsWith(manifestHref)))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes a JSON object of restricted entity ids and their metadata; grants none of them.
	 */
	private void contentVisibility(HttpExchange exchange) throws IOException
	{
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		StringBuilder visibility = new StringBuilder();
		Matcher keys = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:").matcher(request);
		while (keys.find())
		{
			visibility.append(visibility.length() == 0 ? "" : ", ").append('"').append(keys.group(1)).append("\": false");
		}
		send(exchange, 200, "application/json", "{\"contentVisibility\": {" + visibility + "}, \"duration\": " + VISIBILITY_DURATION + "}");
	}

	/**
	 * Takes a JSON object with authId and password, or authToken.
	 */
	private void signIn(HttpExchange exchange) throws IOException
	{
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if ((isEmpty(field(request, "authId")) || isEmpty(field(request, "password"))) && isEmpty(field(request, "authToken")))
		{
			send(exchange, 401, "text/plain", "Sign-in refused");
			return;
		}
		String sessionId = UUID.randomUUID().toString();
		_sessions.add(sessionId);
		send(exchange, 200, "application/json", "{\"sessionId\": \"" + sessionId + "\"}");
	}

	/**
	 * Takes a JSON object with the sessionId to end.
	 */
	private void signOut(HttpExchange exchange) throws IOException
	{
		String sessionId = field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "sessionId");
		send(exchange, sessionId != null && _sessions.remove(sessionId) ? 200 : 401, "application/json", "{}");
	}

	/**
	 * Without authId or cancel in the query, the sign-in form; else a redirect to the callback with
	 * its {authToken}, {email} and {error} filled in.
	 */
	private void webSignIn(HttpExchange exchange) throws IOException
	{
		Map<String,String> query = new HashMap<String,String>();
		for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
		{
			String[] nameValue = pair.split("=", 2);
			query.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		String callback = query.get("callback");
		if (callback == null)
		{
			send(exchange, 400, "text/plain", "No callback");
		}
		else if (query.containsKey("cancel") || query.containsKey("authId"))
		{
			boolean isSignedIn = !query.containsKey("cancel") && !isEmpty(query.get("authId")) && !isEmpty(query.get("password"));
			String error = query.containsKey("cancel") ? "CANCELLED_BY_USER" : isSignedIn ? "" : "SIGN_IN_ERROR";
			exchange.getResponseHeaders().set("Location", callback.replace("{authToken}", isSignedIn ? UUID.randomUUID().toString() : "")
					.replace("{email}", URLEncoder.encode(isSignedIn ? query.get("authId") : "", "UTF-8")).replace("{error}", error));
			send(exchange, 302, "text/plain", "");
		}
		else
		{
			send(exchange, 200, "text/html", "<html><body><form action=\"/entitlement/webSignIn\">"
					+ "<input type=\"hidden\" name=\"callback\" value=\"" + callback.replace("&", "&amp;").replace("\"", "&quot;") + "\">"
					+ "<input name=\"authId\"> <input type=\"password\" name=\"password\"> "
					+ "<input type=\"submit\" value=\"Sign in\"> <input type=\"submit\" name=\"cancel\" value=\"Cancel\"></form></body></html>");
		}
	}

	private static boolean isEmpty(String value)
	{
		return value == null || value.isEmpty();
	}

	/**
	 * Takes a JSON array of product ids; grants none of them.
	 */
	private void entitlements(HttpExchange exchange) throws IOException
	{
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		StringBuilder entitlements = new StringBuilder();
		Matcher productIds = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(request);
		while (productIds.find())
		{
			entitlements.append(entitlements.length() == 0 ? "" : ", ").append("{\"productId\": \"").append(productIds.group(1)).append("\", \"isEntitlement\": false}");
		}
		send(exchange, 200, "application/json", "{\"entitlements\": [" + entitlements + "]}");
	}

	/**
	 * The first value of a string or number field in a JSON text.
	 */
	private static String field(String json, String name)
	{
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*(?:\"([^\"]*)\"|(\\d+))").matcher(json);
		return !matcher.find() ? null : matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
	}

	private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException
	{
		send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream stream = exchange.getResponseBody())
		{
			stream.write(body);
		}
	}

	public static void main(String[] args) throws IOException
	{
		DeliveryStandIn standIn = new DeliveryStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : SAMPLE_FOLDER));
		System.out.println("Delivery stand-in serving " + standIn._folder + " at " + standIn.getBaseUrl());
	}
}
