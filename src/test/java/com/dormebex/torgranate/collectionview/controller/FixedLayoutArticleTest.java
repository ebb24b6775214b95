/*
 * Robolectric tests that load the sample publication from a DeliveryStandIn serving the sample
 * folder, then take one article from its top collection and check its page views, tile downloads,
 * memory windows and image-pan overlay. setUp persists and refreshes a shell publication and its
 * top-level collection. It then deletes the article's local files and waits for a fresh download
 * request, so each test starts from the same downloaded state. Tests drive the main looper by hand
 * through idle and waitUntil. tearDown resets and re-enables every WindowLocation, because enum
 * constants keep their state across tests in the same JVM.
 */
package com.dormebex.torgranate.collectionview.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.articlemodel.ImagePanOverlay;
import com.dormebex.torgranate.articlemodel.parser.ArticleJsonReader;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.FixedLayoutTileHelper.TileInstallationState;
import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.content.ScrollView2D;
import com.dormebex.torgranate.content.delegates.IContentLifecycle.LifecycleState;
import com.dormebex.torgranate.content.overlays.ImagePanOverlayView;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.UpgradeHelper;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.HttpUtils;
import com.google.common.util.concurrent.Uninterruptibles;
import com.squareup.okhttp.Interceptor;

import dagger.ObjectGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The sample fixed-layout article, article/gallery, against the delivery stand-in: its tiles'
 * downloads, the memory windows and its image-pan overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedLayoutArticleTest
{
	private DeliveryStandIn _standIn;
	private ObjectGraph _graph;
	/**
	 * The collection join for the gallery; FixedLayoutTileHelper and the download request both
	 * take it together with _gallery.
	 */
	private CollectionElement _element;
	private Article _gallery;
	private CollectionDownloadManager _manager;

	@Before
	public void setUp() throws Exception
	{
		_standIn = new DeliveryStandIn(0, new File(DeliveryStandIn.SAMPLE_FOLDER));
		// The app reads the server address from this system property, which tearDown clears again.
		System.setProperty("Delivery/BaseUrl", _standIn.getBaseUrl());
		_graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		// The schema is moved from version 0 to 1 before PersistenceManager opens, so persist()
		// below has tables to write to.
		_graph.get(UpgradeHelper.class).upgradeDatabase(_graph.get(ApplicationOpenHelper.class).getWritableDatabase(), 0, 1);
		_graph.get(PersistenceManager.class).open();

		PublicationDescriptor desc = new PublicationDescriptor();
		desc.entityType = "publication";
		desc.entityId = desc.selfHref = "publication/sample";
		// The descriptor carries only type, id and self link and is marked as a shell; the refresh
		// two lines down loads the rest from the server.
		desc.isShell = true;
		Publication publication = (Publication) _graph.get(EntityFactory.class).getOrCreateEntity(desc);
		publication.persist();
		publication.refresh().waitForCompletion();
		FilteredCollection top = (FilteredCollection) publication.getTopLevelContent().getContentElement();
		top.refresh().waitForCompletion();
		// The gallery is the element at index 2 of the first chunk; the cast on the next line
		// fails if that element is not an Article.
		_element = top.getChunks().getChunks().get(0).getElementsClone().get(2);
		_gallery = (Article) _element.getContentElement();
		// The app's files outlive a test: start with no page downloaded.
		File[] files = _gallery.getRoot().listFiles();
		// listFiles returns null when the root folder does not exist yet, so the null check makes
		// a first run skip the loop.
		for (int i = 0; files != null && i < files.length; i++)
		{
			files[i].delete();
		}
		_manager = new CollectionDownloadManager(null, true, null, new SignalFactory());
		// Blocks until the download operation completes, so every test sees the article's files on
		// disk.
		_manager.requestArticleDownload(top, _element, _gallery, 2, false).waitForCompletion();
	}

	@After
	public void tearDown()
	{
		// WindowLocation state changed by a test (out-of-memory shrinking, accessibility
		// disabling) is undone here.
		for (WindowLocation location : WindowLocation.values())
		{
			location.reset();
			location.setEnabled(true);
		}
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	/**
	 * Advances the paused main looper's clock by ms and runs what falls due; idle(0) runs only
	 * tasks already due.
	 */
	private static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void openingTheGalleryShowsThePagesNearTheOneInViewAndAnOutOfMemoryReportDropsAllButThatPage() throws Exception
	{
		// The 64 MB memory class is set before the activity is built, so anything that reads it
		// during setup sees this value.
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(64);
		ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
		try
		{
			CollectionActivity activity = controller.get();
			RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.list);
			// The drawer must hold more than two children before its third (index 2) can be
			// clicked to open the gallery.
			waitUntil(() -> drawer.getChildCount() > 2);
			drawer.getChildAt(2).performClick();
			waitUntil(() -> drawn(activity, 0) && drawn(activity, 1) && drawn(activity, 2));
			ViewGroup pages = pages(activity);
			// Four page views exist, but the fourth stays empty and page4.png is not on disk, so
			// only pages near the one in view are fetched.
			assertEquals(4, pages.getChildCount());
			assertEquals(0, ((ViewGroup) pages.getChildAt(3)).getChildCount());
			assertFalse(new File(_gallery.getRoot(), "page4.png").exists());
			// The second page's second child is the ScrollView2D of the image-pan overlay.
			assertTrue(((ViewGroup) pages.getChildAt(1)).getChildAt(1) instanceof ScrollView2D);

			((ScrollView) pages.getParent()).scrollTo(0, pages.getChildAt(1).getTop());
			// Scrolling page 1 to the top of the viewport brings page 3 near enough to be drawn.
			waitUntil(() -> drawn(activity, 3));

			// An out-of-memory report at NEAR should leave only the in-view page drawn; idle(0)
			// delivers the resulting main-thread work.
			_graph.get(MemoryManager.class).onOutOfMemory(new Object(), LifecycleState.NEAR);
			idle(0);
			assertTrue(drawn(activity, 1));
			assertFalse(drawn(activity, 0) || drawn(activity, 2) || drawn(activity, 3));
		}
		finally
		{
			// Runs even when an assertion fails, so the activity never outlives the test.
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Each round sleeps 20 ms of real time for background threads, then advances the looper 100
	 * ms. After 250 rounds (about 5 s real, 25 s looper time) the final assertTrue fails if the
	 * condition is still false.
	 */
	private static void waitUntil(Callable<Boolean> condition) throws Exception
	{
		for (int i = 0; i < 250 && !condition.call(); i++)
		{
			Thread.sleep(20);
			idle(100);
		}
		assertTrue(condition.call());
	}

	private static ViewGroup pages(CollectionActivity activity)
	{
		// Walks fragment container, first child, first child to the article view. Only when that
		// view's first child is a ScrollView is its single child, holding one view per page,
		// returned; otherwise the result is null.
		ViewGroup articleView = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.collectionFragmentContainer)).getChildAt(0)).getChildAt(0);
		return articleView.getChildAt(0) instanceof ScrollView ? (ViewGroup) ((ScrollView) articleView.getChildAt(0)).getChildAt(0) : null;
	}

	private static boolean drawn(CollectionActivity activity, int page)
	{
		// getChildAt returns null for an index out of range, so a page not yet created counts as
		// not drawn rather than throwing.
		ViewGroup pageView = pages(activity) == null ? null : (ViewGroup) pages(activity).getChildAt(page);
		// Drawn means the page view has children and its first one is an ImageView with a
		// drawable.
		return pageView != null && pageView.getChildCount() > 0 && ((ImageView) pageView.getChildAt(0)).getDrawable() != null;
	}

	@Test
	public void aRequestedTileIsInstalledAndInvalidatesTheWindowsOnceACancelledOneStaysNotInstalled() throws Exception
	{
		List<Tile> tiles = ArticleJsonReader.readTiles(_gallery.getRoot());
		assertEquals(4, tiles.size());
		MemoryManager memoryManager = _graph.get(MemoryManager.class);
		// A one-element array lets the lambda increment a count, since captured locals must be
		// effectively final.
		int[] invalidations = { 0 };
		memoryManager.getInvalidateReservedMemorySignal().add(unused -> invalidations[0]++);

		FixedLayoutTileHelper helper = new FixedLayoutTileHelper(_element, _gallery, tiles.get(1), _manager, memoryManager);
		assertEquals(TileInstallationState.NONE, helper.getInstallationState());
		helper.requestTileDownload(2);
		// Only real time is waited here because the install runs off the main thread; idle(100)
		// afterwards delivers the invalidation signal.
		for (int i = 0; i < 250 && helper.getInstallationState() != TileInstallationState.INSTALLED; i++)
		{
			Thread.sleep(20);
		}
		idle(100);
		assertEquals(TileInstallationState.INSTALLED, helper.getInstallationState());
		assertTrue(tiles.get(1).isInstalled() && new File(_gallery.getRoot(), "panorama.png").isFile());
		// The invalidate-reserved-memory signal must fire exactly once for one installed tile.
		assertEquals(1, invalidations[0]);

		// Delaying every network call by 500 ms keeps the second tile in REQUESTED long enough to
		// cancel it before any data arrives.
		Interceptor slow = chain -> {
			Uninterruptibles.sleepUninterruptibly(500, TimeUnit.MILLISECONDS);
			return chain.proceed(chain.request());
		};
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().add(slow);
		FixedLayoutTileHelper cancelled = new FixedLayoutTileHelper(_element, _gallery, tiles.get(2), _manager, memoryManager);
		cancelled.requestTileDownload(2);
		assertEquals(TileInstallationState.REQUESTED, cancelled.getInstallationState());
		cancelled.cancelTileDownload();
		// One second of real sleep outlasts the delayed response, so a late result would have had
		// time to change the state.
		Thread.sleep(1000);
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().remove(slow);
		assertEquals(TileInstallationState.NONE, cancelled.getInstallationState());
		assertFalse(tiles.get(2).isInstalled());
	}

	@Test
	public void anOutOfMemoryReportShrinksTheWindowsOnceAndALaterInViewOneRetries()
	{
		MemoryManager memoryManager = _graph.get(MemoryManager.class);
		int[] reports = { 0 };
		memoryManager.getOutOfMemorySignal().add(unused -> reports[0]++);

		Object first = new Object();
		// The first report fires the out-of-memory signal and shrinks the windows: IN_VIEW keeps
		// its state while NEAR_DOWN and FAR_UP fall to OUTSIDE.
		memoryManager.onOutOfMemory(first, LifecycleState.NEAR);
		idle(0);
		assertEquals(1, reports[0]);
		assertEquals(LifecycleState.IN_VIEW, WindowLocation.IN_VIEW.getLifecycleState());
		assertEquals(LifecycleState.OUTSIDE, WindowLocation.NEAR_DOWN.getLifecycleState());
		assertEquals(LifecycleState.OUTSIDE, WindowLocation.FAR_UP.getLifecycleState());

		// A repeat from the same object and two new reports, one at FAR, give no signal within
		// 2900 ms of looper time and exactly one more by 3100 ms.
		memoryManager.onOutOfMemory(first, LifecycleState.IN_VIEW);
		memoryManager.onOutOfMemory(new Object(), LifecycleState.FAR);
		memoryManager.onOutOfMemory(new Object(), LifecycleState.IN_VIEW);
		idle(2900);
		assertEquals(1, reports[0]);
		idle(200);
		assertEquals(2, reports[0]);

		// Invalidating the windows restores NEAR_DOWN from OUTSIDE to NEAR.
		memoryManager.onLifecycleWindowsInvalidated();
		assertEquals(LifecycleState.NEAR, WindowLocation.NEAR_DOWN.getLifecycleState());
	}

	@Test
	public void withAccessibilityOnOnlyInViewStaysEnabled()
	{
		AccessibilityManager accessibility = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
		// Accessibility is on before MemoryManager is built, so its constructor sees it and
		// disables every location but IN_VIEW.
		shadowOf(accessibility).setEnabled(true);
		new MemoryManager(new SignalFactory());
		assertTrue(WindowLocation.IN_VIEW.isEnabled());
		assertFalse(WindowLocation.NEAR_RIGHT.isEnabled() || WindowLocation.FAR_UP.isEnabled());

		shadowOf(accessibility).setEnabled(false);
		// After accessibility is switched off, the test expects the other locations re-enabled
		// once the looper runs.
		idle(0);
		assertTrue(WindowLocation.NEAR_RIGHT.isEnabled() && WindowLocation.FAR_UP.isEnabled());
	}

	@Test
	public void theImagePanOverlayStartsHiddenShowsOnATapAndADoubleTapHidesItAndResetsItsScaleAndPosition() throws Exception
	{
		// The second tile's first overlay is the image-pan overlay whose view is built below.
		ImagePanOverlay overlay = (ImagePanOverlay) ArticleJsonReader.readTiles(_gallery.getRoot()).get(1).overlays.get(0);
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).get();
		CollectionContext context = new CollectionContext(activity, null, null, null, null, null, null, null, false);
		ScrollView2D scrollView = (ScrollView2D) new ImagePanOverlayView(context, _gallery, overlay, new SignalFactory()).getView();
		// An exact 600 by 400 measure and layout give the view a size without attaching it to a
		// window.
		scrollView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		scrollView.layout(0, 0, 600, 400);
		View content = scrollView.getContentView();
		// The content is 1536 pixels wide, wider than the 600-pixel view, and starts INVISIBLE.
		assertEquals(1536, content.getWidth());
		assertEquals(View.INVISIBLE, content.getVisibility());

		// Before the first tap the 200-pixel drag leaves the scroll at 0; after the tap shows the
		// content, the same drag scrolls to 200.
		drag(scrollView);
		assertEquals(0, scrollView.getScrollX());
		tap(scrollView, 0);
		idle(1000);
		assertEquals(View.VISIBLE, content.getVisibility());
		drag(scrollView);
		assertEquals(200, scrollView.getScrollX());

		// Taps 100 ms apart make a double tap, which hides the content, returns the scroll to 0
		// and sets the scale to 400f / 512 = 0.78125.
		tap(scrollView, 0);
		tap(scrollView, 100);
		idle(1000);
		assertEquals(View.INVISIBLE, content.getVisibility());
		assertEquals(0, scrollView.getScrollX());
		assertEquals(400f / 512, content.getScaleX(), 0.0001);
	}

	private static void tap(View view, long delay)
	{
		// The event lands at (300, 200), the centre of the 600 by 400 view; delay moves the down
		// time forward so two taps can fall close together.
		long down = SystemClock.uptimeMillis() + delay;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 300, 200, 0));
	}

	private static void drag(View view)
	{
		// Moves from x 300 to 100 in two 100-pixel steps at y 200, so a followed drag scrolls by
		// 200. The final idle lets the view settle before callers read the scroll.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 100, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 100, 200, 0));
		idle(1000);
	}
}
