/*
 * Checks how model entities refresh, check for updates, report failures, search and hide
 * restricted content, against a local DeliveryStandIn server started for each test over a
 * temporary folder. Most tests store a publication shell through the EntityFactory and refresh it,
 * then refresh its top-level FilteredCollection. Helper methods rewrite the served JSON files in
 * place to imitate changes on the server. Many checks run after the ModelObjectCache is cleared,
 * so the values come back from the database and not from objects already in memory.
 */
package com.dormebex.torgranate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.TestStandIn;
import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.exceptions.DistributionException;
import com.dormebex.torgranate.operation.exceptions.ModelObjectException;
import com.dormebex.torgranate.persistence.ModelObjectCache;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Refresh and update checks of the content model against the delivery stand-in, serving a copy of
 * the sample publication that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentModelTest
{
	/**
	 * Gives each test a fresh folder that is deleted afterwards, so one test's edits to the served
	 * files never reach another test.
	 */
	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	/**
	 * Root folder the server reads from; changeOnServer and newTopLevelVersionOnServer edit files
	 * under it while the server runs.
	 */
	private File _serverFolder;
	private DeliveryStandIn _standIn;
	/**
	 * Application dependency graph; tests take the EntityFactory and ModelObjectCache from it.
	 */
	private ObjectGraph _graph;

	@Before
	public void setUp() throws Exception
	{
		// The server has to be running over this folder before any refresh, because every entity
		// href below resolves against it.
		_serverFolder = _temp.newFolder();
		_standIn = TestStandIn.start(_serverFolder);
		_graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
	}

	@After
	public void tearDown()
	{
		// System properties are process-wide, so this one is removed here or it would outlive the
		// test.
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	/**
	 * Reads the file as UTF-8, swaps every literal occurrence of from for to (String.replace, not
	 * a regex) and writes it back. If from is not found, the file is rewritten unchanged and no
	 * error is raised.
	 */
	private void changeOnServer(String file, String from, String to) throws Exception
	{
		Path path = new File(_serverFolder, file).toPath();
		Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Marks the descriptor as a shell with the given type, id and href, then gets or creates the
	 * entity and persists it. E is chosen by the caller through an unchecked cast, so a wrong type
	 * only fails where the result is assigned.
	 */
	private <E extends Entity<?>> E shell(EntityDescriptor desc, String entityType, String entityId, String selfHref) throws Exception
	{
		desc.entityType = entityType;
		desc.entityId = entityId;
		desc.selfHref = selfHref;
		desc.isShell = true;
		E entity = (E) _graph.get(EntityFactory.class).getOrCreateEntity(desc);
		entity.persist();
		return entity;
	}

	/**
	 * Blocks until the operation ends and returns it, so calls chain as
	 * assertCompleted(finish(entity.refresh())).
	 */
	private static <O extends Operation<?>> O finish(O operation) throws Exception
	{
		operation.waitForCompletion();
		return operation;
	}

	private static void assertCompleted(Operation<?> operation)
	{
		// The throwable is used as the assertion message, so a failed operation shows its cause in
		// the test report.
		assertEquals(String.valueOf(operation.getThrowable()), OperationState.COMPLETED, operation.getState());
	}

	/**
	 * The order matters: the publication's refresh is what makes its top-level content element
	 * known, and only then can that collection be refreshed. The cast assumes that the top-level
	 * content is a FilteredCollection.
	 */
	private FilteredCollection loadTopLevelCollection() throws Exception
	{
		Publication publication = shell(new PublicationDescriptor(), "publication", "publication/sample", "publication/sample");
		assertCompleted(finish(publication.refresh()));
		FilteredCollection top = (FilteredCollection) publication.getTopLevelContent().getContentElement();
		assertCompleted(finish(top.refresh()));
		return top;
	}

	@Test
	public void refreshStoresThePublicationItsTopLevelCollectionAndLayout() throws Exception
	{
		String topId = loadTopLevelCollection().getId();

		// After the cache is cleared, both queries below read from the database, so the test
		// checks what refresh persisted.
		_graph.get(ModelObjectCache.class).clearAll();
		FilteredCollection top = FilteredCollection.getDao().queryForId(topId);
		// Taking get(0) relies on exactly one publication being stored, the one made by
		// loadTopLevelCollection.
		Publication publication = Publication.getDao().queryForAll().get(0);
		assertFalse(publication.isShell());
		assertEquals(1, publication.getVersion());
		assertEquals(topId, publication.getTopLevelContent().getContentElement().getId());
		assertFalse(top.isShell());
		// The first chunk holds four elements. The article at index 1 is stored only as a shell,
		// while its card template (index 1) and the layout are fully loaded.
		List<CollectionElement> elements = top.getChunks().getChunks().get(0).getElementsClone();
		assertEquals(4, elements.size());
		assertEquals("article/ocean", elements.get(1).getContentElement().getEntityId());
		assertTrue(elements.get(1).getContentElement().isShell());
		assertTrue(elements.get(3).getContentElement() instanceof FilteredCollection);
		assertEquals(1, elements.get(1).getCardTemplate().getIndex());
		// The landscape image of element 0's card template, distilled through the collection's
		// matrix, is expected to be 480 high.
		assertEquals(480, elements.get(0).getCardTemplate().getDistilled(top.getMatrix(), Orientation.LANDSCAPE).image.height);
		assertFalse(elements.get(1).getCardTemplate().isShell());
		assertEquals(2, top.getLayout().getCardTemplates().size());
		assertFalse(top.getLayout().isShell());
	}

	@Test
	public void aNewerServerCopyBecomesTheLatestAndNothingNewOnlyRecordsTheCheck() throws Exception
	{
		FilteredCollection top = loadTopLevelCollection();
		Publication publication = Publication.getDao().queryForAll().get(0);
		UnversionedReference<Publication> publicationReference = _graph.get(EntityFactory.class).getOrCreateUnversionedReference("publication/sample", publication);
		// An unversioned reference asks for a forced auto update until its first check; after one
		// check it finds the same publication as latest and stops asking.
		assertTrue(publicationReference.shouldForceAutoUpdate());
		assertCompleted(finish(publicationReference.checkForUpdate(false, false)));
		assertEquals(publication.getId(), publicationReference.getLatest().getId());
		assertFalse(publicationReference.shouldForceAutoUpdate());

		// Trace: the server moves to version 2 and the reference check stores it as latest; the
		// server then moves to 3 and the local top collection is refreshed. The reference ends
		// with current still at version 1 and latest at 3.
		newTopLevelVersionOnServer(2);
		UnversionedReference<FilteredCollection> reference = UnversionedReference.getDao().queryForId("collection/top");
		assertCompleted(finish(reference.checkForUpdate(true, false)));
		newTopLevelVersionOnServer(3);
		assertCompleted(finish(top.refresh()));

		_graph.get(ModelObjectCache.class).clearAll();
		reference = UnversionedReference.getDao().queryForId("collection/top");
		assertEquals(top.getId(), reference.getCurrent().getId());
		assertEquals(1, reference.getCurrent().getVersion());
		assertEquals(3, reference.getLatest().getVersion());
		assertEquals("Sample, Edition 3", reference.getLatest().getTitle());
		assertEquals(4, reference.getLatest().getChunks().getChunks().get(0).getElementsClone().size());
		// The version 2 collection row stays in the database after version 3 becomes latest.
		assertTrue(FilteredCollection.getDao().queryForEq(Entity.VERSION, 2).get(0).getTitle().endsWith("Edition 2"));
	}

	/**
	 * Each regex replacement changes only its first match: the "version" field, the ";version=" in
	 * an href, and the title. With version 3 the title becomes "Sample, Edition 3", which is what
	 * the earlier test checks. A pattern that finds nothing leaves its part unchanged without
	 * error.
	 */
	private void newTopLevelVersionOnServer(int version) throws Exception
	{
		Path path = new File(_serverFolder, "collection/top.json").toPath();
		String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8)
				.replaceFirst("\"version\": \\d+", "\"version\": " + version)
				.replaceFirst(";version=\\d+", ";version=" + version)
				.replaceFirst("\"title\": \"[^\"]*\"", "\"title\": \"Sample, Edition " + version + "\"");
		Files.write(path, json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The natural order: the publication's check stores a shell of its new top-level collection,
	 * then the top-level collection's check stores that version, refreshing its sub-collection
	 * shell, which takes a visibility hash from its restricted content.
	 */
	@Test
	public void aNewTopLevelVersionCheckedAfterThePublicationKeepsAllItsElements() throws Exception
	{
		// Inserts a restrictedContent map just before the "elements" key of the features
		// collection, so that sub-collection carries restricted content when it is refreshed.
		changeOnServer("collection/features.json", "\"elements\"", "\"restrictedContent\": {\"article/city\": \"premium\"},\n\t\"elements\"");
		loadTopLevelCollection();
		UnversionedReference<Publication> publicationReference = _graph.get(EntityFactory.class).getOrCreateUnversionedReference("publication/sample", Publication.getDao().queryForAll().get(0));
		// The server files change only after the local model has loaded version 1, so the checks
		// below have something newer to find.
		TestStandIn.moveToVersion2(_serverFolder);

		// The publication is checked before the top-level reference, which is the order the
		// comment above this test describes.
		assertCompleted(finish(publicationReference.checkForUpdate(false, false)));
		assertCompleted(finish(UnversionedReference.getDao().queryForId("collection/top").checkForUpdate(true, false)));

		_graph.get(ModelObjectCache.class).clearAll();
		FilteredCollection top = (FilteredCollection) UnversionedReference.getDao().queryForId("collection/top").getLatest();
		assertEquals(2, top.getVersion());
		List<String> contents = new ArrayList<String>();
		for (CollectionElement element : top.getChunks().getChunks().get(0).getElementsClone())
		{
			// In the new version every element must come back as a full entity, not as a shell.
			assertFalse(element.getContentElement().isShell());
			contents.add(element.getContentElement().getEntityId());
		}
		assertEquals(Arrays.asList("article/welcome", "article/ocean", "article/city", "collection/features"), contents);
	}

	@Test
	public void aMissingEntityOrAWrongContentTypeFailsWithBadResponseAndLogsAnUpdateError() throws Exception
	{
		// Two ways a refresh can fail: an article whose href the server lacks, and a layout whose
		// href points at an article.
		Article missing = shell(new EntityDescriptor(), "article", "article/missing", "article/missing;version=1");
		Layout notALayout = shell(new LayoutDescriptor(), "layout", "layout/wrong", "article/welcome;version=1");

		for (Entity<?> entity : new Entity<?>[] { missing, notALayout })
		{
			// The log is cleared on each pass, so the count of one ClientEvent applies to this
			// entity alone.
			ShadowLog.clear();
			Operation<?> operation = finish(entity.refresh());
			assertEquals(OperationState.FAILED, operation.getState());
			assertEquals(ViewerExceptionCode.BAD_RESPONSE, ((DistributionException) operation.getThrowable()).getErrorCode());
			// The failed refresh leaves the entity a shell and logs exactly one UpdateError that
			// starts with the entity's id.
			assertTrue(entity.isShell());
			assertEquals(1, ShadowLog.getLogsForTag("ClientEvent").size());
			assertTrue(ShadowLog.getLogsForTag("ClientEvent").get(0).msg.startsWith("UpdateError entity=" + entity.getId()));
		}
	}

	@Test
	public void searchStoresItsResultsAndFailsWithoutAny() throws Exception
	{
		CollectionDescriptor ocean = new CollectionDescriptor();
		ocean.isSearch = true;
		ocean.searchKeyword = "ocean";
		// The search flag and keyword are set on the descriptor before the shell is created, so
		// the refresh runs as a search for "ocean".
		FilteredCollection search = shell(ocean, "collection", "search/ocean", "search/ocean");
		assertCompleted(finish(search.refresh()));

		_graph.get(ModelObjectCache.class).clearAll();
		// Reloaded from the database, the collection keeps its search flag and keyword, and its
		// single result is article/ocean.
		search = FilteredCollection.getDao().queryForId(search.getId());
		assertTrue(search.isSearch());
		assertEquals("ocean", search.getSearchKeyword());
		List<CollectionElement> results = search.getChunks().getChunks().get(0).getElementsClone();
		assertEquals(1, results.size());
		assertEquals("article/ocean", results.get(0).getContentElement().getEntityId());

		CollectionDescriptor zebra = new CollectionDescriptor();
		zebra.isSearch = true;
		zebra.searchKeyword = "zebra";
		Operation<?> operation = finish(shell(zebra, "collection", "search/zebra", "search/zebra").refresh());
		assertEquals(OperationState.FAILED, operation.getState());
		// A search with no results fails as a ModelObjectException, not as the
		// DistributionException that a bad response produces.
		assertEquals(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, ((ModelObjectException) operation.getThrowable()).getErrorCode());
	}

	@Test
	public void restrictedElementsStayHiddenWhileTheEntitlementServiceRefuses() throws Exception
	{
		// Marks article/ocean, element 1 of the top collection, as restricted with the value
		// premium.
		changeOnServer("collection/top.json", "\"elements\"", "\"restrictedContent\": {\"article/ocean\": \"premium\"},\n\t\"elements\"");
		FilteredCollection top = loadTopLevelCollection();

		List<CollectionElement> elements = top.getChunks().getChunks().get(0).getElementsClone();
		// Element 0 stays viewable and element 1 does not. The visibility map records false for
		// article/ocean, and a visibility hash is stored.
		assertTrue(elements.get(0).isViewable());
		assertFalse(elements.get(1).isViewable());
		assertEquals(Boolean.FALSE, top.getFilteredCollectionData().getVisibilityMap().get("article/ocean"));
		assertNotEquals(null, top.getFilteredCollectionData().getVisibilityHash());
	}
}
