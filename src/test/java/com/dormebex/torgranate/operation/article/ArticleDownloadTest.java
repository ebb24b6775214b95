/*
 * Tests article downloads through a CollectionDownloadManager against a DeliveryStandIn server
 * over a temporary folder. setUp refreshes the sample publication and its top-level collection,
 * and keeps that collection's first-chunk elements for the tests to use. A network interceptor on
 * the application's shared HTTP client records the last response for each request path, so tests
 * can check status codes and request headers. tearDown removes it again, because the client
 * outlives the test. Tests compare downloaded files with the served ones, check failure logs and
 * cleanup, and check how a download blocker holds downloads back.
 */
package com.dormebex.torgranate.operation.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.TestStandIn;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.HttpUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import dagger.ObjectGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Article downloads as the app starts them (CollectionDownloadManager.requestArticleDownload)
 * against the delivery stand-in, serving a copy of the sample publication that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDownloadTest
{
	/**
	 * A fresh folder per test, so server edits made by one test never reach another.
	 */
	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	private File _serverFolder;
	private DeliveryStandIn _standIn;
	private ObjectGraph _graph;
	/**
	 * Written from whatever thread performs a request and read by the test thread, hence the
	 * concurrent map.
	 */
	private final Map<String,Response> _responses = new ConcurrentHashMap<String,Response>();
	/**
	 * Keyed by URL path, so a later request to the same path replaces the earlier response.
	 */
	private final Interceptor _recorder = chain -> {
		Response response = chain.proceed(chain.request());
		_responses.put(chain.request().url().getPath(), response);
		return response;
	};
	private FilteredCollection _top;
	private List<CollectionElement> _elements;
	private CollectionDownloadManager _manager;

	@Before
	public void setUp() throws Exception
	{
		_serverFolder = _temp.newFolder();
		_standIn = TestStandIn.start(_serverFolder);
		_graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		// Adding the interceptor to the client taken from the graph means every request the
		// manager makes is recorded.
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().add(_recorder);

		PublicationDescriptor desc = new PublicationDescriptor();
		desc.entityType = "publication";
		desc.entityId = desc.selfHref = "publication/sample";
		desc.isShell = true;
		Publication publication = (Publication) _graph.get(EntityFactory.class).getOrCreateEntity(desc);
		publication.persist();
		// The publication refresh must finish before its top-level content is known, and the
		// collection refresh then fills its chunks. Neither result is asserted here.
		publication.refresh().waitForCompletion();
		_top = (FilteredCollection) publication.getTopLevelContent().getContentElement();
		_top.refresh().waitForCompletion();
		_elements = _top.getChunks().getChunks().get(0).getElementsClone();
		// A new manager for each test, so blockers added by one test don't carry over.
		_manager = new CollectionDownloadManager(null, true, null, new SignalFactory());
	}

	@After
	public void tearDown()
	{
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().remove(_recorder);
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	/**
	 * Requests a download of the element at that index, passes the same index as its position, and
	 * waits for it. The finished operation is returned without any assertion.
	 */
	private Operation<?> download(int element, boolean isPrefetch) throws Exception
	{
		Operation<?> operation = _manager.requestArticleDownload(_top, _elements.get(element), article(element), element, isPrefetch);
		operation.waitForCompletion();
		return operation;
	}

	/**
	 * The cast assumes the element's content is an Article.
	 */
	private Article article(int element)
	{
		return (Article) _elements.get(element).getContentElement();
	}

	@Test
	public void aFreeHtmlArticleIsDownloadedIntoItsRootAProtectedOneIsRefusedWithoutEntitlementHeaders() throws Exception
	{
		Operation<?> operation = download(0, false);
		assertEquals(String.valueOf(operation.getThrowable()), OperationState.COMPLETED, operation.getState());
		// The downloaded manifest.json and index.html must match, byte for byte, the files under
		// the article's manifest href on the server.
		File serverArticleFolder = new File(_serverFolder, article(0).getManifestHref());
		for (String file : new String[] { "manifest.json", "index.html" })
		{
			assertArrayEquals(Files.readAllBytes(new File(serverArticleFolder, file).toPath()), Files.readAllBytes(new File(article(0).getRoot(), file).toPath()));
		}
		assertTrue(article(0).isInstalled(true) && article(0).isParsed());
		assertTrue(new File(article(0).getRoot(), "style.css").isFile());

		// Element 1 fails. The entitlement endpoint was called, the article is not entitled, and
		// its manifest request got a 403 with none of the three x-es headers.
		assertEquals(OperationState.FAILED, download(1, false).getState());
		assertTrue(_responses.containsKey("/entitlement/entitlements"));
		assertFalse(article(1).isEntitled());
		Response protectedManifest = _responses.get("/content/ocean/manifest.json");
		assertEquals(403, protectedManifest.code());
		for (String header : new String[] { "x-es-signature", "x-es-signing-key-id", "x-es-ticket" })
		{
			assertNull(protectedManifest.request().header(header));
		}
		// The refused article's root is either missing or empty, so nothing from the failed
		// download is kept.
		String[] held = article(1).getRoot().list();
		assertTrue(held == null || held.length == 0);

		// After the cache is cleared, the stored article is still installed and its manifest lists
		// two resources.
		_graph.get(ModelObjectCache.class).clearAll();
		Article stored = Article.getDao().queryForId(article(0).getId());
		assertTrue(stored.isInstalled(true));
		assertEquals(2, stored.getManifest().resources.size());
	}

	@Test
	public void aMissingOrChangedFileFailsTheDownloadWithAnArticleDownloadErrorAndLeavesTheArticleNotInstalled() throws Exception
	{
		// Three server edits: element 0 loses its manifest; element 1's "protected" becomes "free"
		// so it is no longer refused; and element 1's index.html is changed on the server.
		new File(_serverFolder, "content/welcome/manifest.json").delete();
		Path free = new File(_serverFolder, "article/ocean.json").toPath();
		Files.write(free, new String(Files.readAllBytes(free), StandardCharsets.UTF_8).replace("protected", "free").getBytes(StandardCharsets.UTF_8));
		Path changed = new File(_serverFolder, "content/ocean/index.html").toPath();
		Files.write(changed, new String(Files.readAllBytes(changed), StandardCharsets.UTF_8).replace("waves", "sea").getBytes(StandardCharsets.UTF_8));

		// For each element: the download fails, the article is not installed, no index.html is
		// left behind, and exactly one ArticleDownloadError is logged.
		for (int element : new int[] { 0, 1 })
		{
			ShadowLog.clear();
			assertEquals(OperationState.FAILED, download(element, false).getState());
			assertFalse(article(element).isInstalled(false));
			assertFalse(new File(article(element).getRoot(), "index.html").exists());
			assertEquals(1, ShadowLog.getLogsForTag("ClientEvent").size());
			assertTrue(ShadowLog.getLogsForTag("ClientEvent").get(0).msg.startsWith("ArticleDownloadError"));
		}
	}

	@Test
	public void aDownloadBlockerHoldsTheDownloadsUntilItIsRemoved() throws Exception
	{
		// The blocker is keyed by this test object. While it is in place, a prefetch request stays
		// PAUSED; once it is removed, the download goes on to completion.
		_manager.addDownloadBlocker(this, false);
		Operation<?> operation = _manager.requestArticleDownload(_top, _elements.get(0), article(0), 0, true);
		assertEquals(OperationState.PAUSED, operation.getState());
		_manager.removeDownloadBlocker(this);
		operation.waitForCompletion();
		assertEquals(OperationState.COMPLETED, operation.getState());
		assertTrue(article(0).isInstalled(true));
	}
}
