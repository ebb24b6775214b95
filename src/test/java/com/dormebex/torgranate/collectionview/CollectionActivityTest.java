package com.dormebex.torgranate.collectionview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.bumptech.glide.request.Request;

import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.TestStandIn;
import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.browseview.view.UpdatePill;
import com.dormebex.torgranate.collectionview.controller.AbstractArticleContentViewController;
import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.collectionview.controller.WindowLocation;
import com.dormebex.torgranate.collectionview.drawer.DrawerView;
import com.dormebex.torgranate.collectionview.pinning.PinManager;
import com.dormebex.torgranate.collectionview.view.ArticleView;
import com.dormebex.torgranate.collectionview.view.SplashScreenView;
import com.dormebex.torgranate.content.delegates.IContentLifecycle.LifecycleState;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.UpgradeHelper;
import com.dormebex.torgranate.signal.ChangeSignalMessage;
import com.dormebex.torgranate.signal.SignalFactory;

import dagger.ObjectGraph;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's start as its host starts it, against the delivery stand-in. Run with
 * -Drobolectric.graphicsMode=NATIVE, the start also saves screenshots of the main screen in target/.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest
{
	/**
	 * A fresh folder per test, removed by JUnit afterwards; tests that change served files copy
	 * the sample here, so the shared sample folder stays as it is.
	 */
	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	private DeliveryStandIn _standIn;
	/**
	 * Set by start; tearDown calls into it, so every test has to call start.
	 */
	private ActivityController<CollectionActivity> _controller;

	@Before
	public void setUp() throws Exception
	{
		_standIn = new DeliveryStandIn(0, new File(DeliveryStandIn.SAMPLE_FOLDER));
		System.setProperty("Delivery/BaseUrl", _standIn.getBaseUrl());
		// Robolectric keeps one database for all tests: start from empty tables.
		ObjectGraph graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		// The 0-to-1 upgrade runs on the writable database before the persistence manager is
		// opened, so the manager opens over the reset tables.
		graph.get(UpgradeHelper.class).upgradeDatabase(graph.get(ApplicationOpenHelper.class).getWritableDatabase(), 0, 1);
		graph.get(PersistenceManager.class).open();
	}

	@After
	public void tearDown()
	{
		// The app keeps its current activity statically, beyond this test's application.
		_controller.pause().stop().destroy();
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	private static void idle()
	{
		// Runs the main-looper tasks due within 100 ms of looper time, so tasks posted with delays
		// up to that length also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Starts the app's activity and waits until the collection view shows a view of the given type.
	 */
	private CollectionActivity start(Class<? extends View> shown) throws InterruptedException
	{
		// setup runs the activity through create, start and resume, so its loading begins at once.
		_controller = Robolectric.buildActivity(CollectionActivity.class).setup();
		CollectionActivity activity = _controller.get();
		// At most 250 rounds of a 20 ms sleep and an idle, about 5 s of real time; if the view
		// never shows, nothing fails here and the caller's assertions catch it.
		for (int i = 0; i < 250 && !shown.isInstance(shownView(activity)); i++)
		{
			Thread.sleep(20);
			idle();
		}
		// One more idle lets work posted by the newly shown view run before the caller reads it.
		idle();
		return activity;
	}

	private static View shownView(CollectionActivity activity)
	{
		// The container's first child is the collection view, whose first child is the shown page;
		// null while the container is still empty.
		ViewGroup collectionView = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.collectionFragmentContainer)).getChildAt(0);
		return collectionView == null ? null : collectionView.getChildAt(0);
	}

	private static RecyclerView drawerList(CollectionActivity activity)
	{
		return (RecyclerView) activity.findViewById(R.id.list);
	}

	private static List<String> drawerRows(CollectionActivity activity)
	{
		List<String> rows = new ArrayList<String>();
		// Reads only the rows the list has laid out as children, each taken as a TextView.
		for (int i = 0; i < drawerList(activity).getChildCount(); i++)
		{
			rows.add(((TextView) drawerList(activity).getChildAt(i)).getText().toString());
		}
		return rows;
	}

	private static String shownTitle(CollectionActivity activity)
	{
		// An article page's first child is its title TextView.
		return ((TextView) ((ArticleView) shownView(activity)).getChildAt(0)).getText().toString();
	}

	@Test
	public void startShowsTheFirstElementAndTheDrawerListsTheTopLevelCollection() throws Exception
	{
		CollectionActivity activity = start(ArticleView.class);

		assertEquals("Welcome to the Sample", shownTitle(activity));
		assertEquals("Sample Publication", activity.getSupportActionBar().getTitle());
		// Four rows from the top-level collection, then the Sign in and Settings rows, which the
		// stopped-server test shows alone.
		assertEquals(Arrays.asList("Welcome", "Ocean", "Gallery", "Features", "Sign in", "Settings"), drawerRows(activity));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(MainApplication.getApplication().getApplicationGraph().get(AnalyticsTracker.class).isOptedIn());
		assertContentBelowToolbar(activity);

		// Screenshots are drawn only when native graphics are on; in the default mode the test
		// ends after its assertions.
		if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")))
		{
			saveScreenshot(activity, "target/main-screen.png");
			((DrawerLayout) activity.findViewById(R.id.drawer).getParent()).openDrawer(GravityCompat.START, false);
			idle();
			saveScreenshot(activity, "target/main-screen-drawer.png");
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void startInLandscapeOnAPhoneKeepsTheContentBelowTheToolbar() throws Exception
	{
		assertContentBelowToolbar(start(ArticleView.class));
	}

	private static void assertContentBelowToolbar(CollectionActivity activity)
	{
		assertBelowToolbar(activity, activity.findViewById(R.id.collectionFragmentContainer));
	}

	private static void assertBelowToolbar(CollectionActivity activity, View view)
	{
		View toolbar = activity.findViewById(R.id.toolbar);
		int[] toolbarTop = new int[2];
		int[] viewTop = new int[2];
		toolbar.getLocationInWindow(toolbarTop);
		view.getLocationInWindow(viewTop);
		// The height is checked first because with a zero height the position check below would
		// hold for any view at the toolbar's top.
		assertTrue(toolbar.getHeight() > 0);
		// Index 1 is the y coordinate in the window: with the toolbar at y 24 and 56 high, the
		// view must start at y 80 or lower down.
		assertTrue(viewTop[1] >= toolbarTop[1] + toolbar.getHeight());
	}

	private static void saveScreenshot(CollectionActivity activity, String file) throws Exception
	{
		View decorView = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so drawing the decor view captures the
		// whole window, toolbar included.
		Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
		decorView.draw(new Canvas(bitmap));
		try (OutputStream stream = new FileOutputStream(file))
		{
			// PNG is lossless and ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}

	@Test
	public void withTheDeliveryServiceStoppedTheStartReachesTheMainScreen() throws Exception
	{
		_standIn.stop();
		CollectionActivity activity = start(SplashScreenView.class);
		// Waits for any DpsMODEL log entry, about 5 s at most, without idling in between; one idle
		// then runs the work that was posted.
		for (int i = 0; i < 250 && ShadowLog.getLogsForTag("DpsMODEL").isEmpty(); i++)
		{
			Thread.sleep(20);
		}
		idle();

		assertTrue(shownView(activity) instanceof SplashScreenView);
		assertEquals(Arrays.asList("Sign in", "Settings"), drawerRows(activity));
	}

	private static <T> T waitFor(Callable<T> find) throws Exception
	{
		// Polls while the result is null or FALSE, so the same helper waits both for a view or
		// fragment to appear and for a boolean condition to hold.
		T found = find.call();
		for (int i = 0; i < 250 && (found == null || Boolean.FALSE.equals(found)); i++)
		{
			Thread.sleep(20);
			idle();
			found = find.call();
		}
		assertNotNull(found);
		return found;
	}

	private static WebView webView(View view)
	{
		// Depth-first search for the first WebView; the loop does not descend into a WebView, and
		// a leaf or an empty group falls through to the final check.
		for (int i = 0; view instanceof ViewGroup && !(view instanceof WebView) && i < ((ViewGroup) view).getChildCount(); i++)
		{
			WebView webView = webView(((ViewGroup) view).getChildAt(i));
			if (webView != null)
			{
				return webView;
			}
		}
		return view instanceof WebView ? (WebView) view : null;
	}

	private static List<String> hitsSince(int first)
	{
		List<String> names = new ArrayList<String>();
		// Names of the hits recorded from index first on, in order.
		for (Analytics.Hit hit : Analytics.getHits().subList(first, Analytics.getHits().size()))
		{
			names.add(hit.name);
		}
		return names;
	}

	@Test
	public void theShownHtmlArticleIsDownloadedAndShownInAWebViewThatTracksItsViewAndScroll() throws Exception
	{
		// Hits are kept across tests, so the count before start marks where this test's hits
		// begin.
		int firstHit = Analytics.getHits().size();
		CollectionActivity activity = start(ArticleView.class);
		final ArticleView page = (ArticleView) shownView(activity);
		WebView webView = waitFor(() -> webView(page));

		Article article = null;
		// Keeps the last stored article whose entity id is article/welcome.
		for (Article stored : Article.getDao().queryForAll())
		{
			article = "article/welcome".equals(stored.getEntityId()) ? stored : article;
		}
		assertTrue(article.isInstalled(true));
		// The web view loads index.html as a file URI under the installed article's root, and that
		// file matches the sample's content/welcome/index.html byte for byte.
		assertEquals(Uri.fromFile(new File(article.getRoot(), "index.html")).toString(), shadowOf(webView).getLastLoadedUrl());
		assertArrayEquals(Files.readAllBytes(new File(DeliveryStandIn.SAMPLE_FOLDER, "content/welcome/index.html").toPath()),
				Files.readAllBytes(new File(Uri.parse(shadowOf(webView).getLastLoadedUrl()).getPath()).toPath()));
		// Exactly one ARTICLE_VIEW, although the article stayed shown through many idles.
		assertEquals(1, hitsSince(firstHit).stream().filter("ARTICLE_VIEW"::equals).count());

		// The content takes the title's place once its page has loaded.
		View content = page.getChildAt(1);
		// The content stays invisible until the client's onPageFinished is called here by hand;
		// after that it shows and the title is removed, leaving one child.
		assertEquals(View.INVISIBLE, content.getVisibility());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(1, page.getChildCount());

		// Two idles give 200 ms of looper time for the scroll to be tracked as ARTICLE_SCROLL.
		webView.scrollTo(0, 300);
		idle();
		idle();
		assertTrue(hitsSince(firstHit).contains("ARTICLE_SCROLL"));
	}

	/**
	 * A named anchor waits for the page's web view, and a page that exit-far dropped follows one again
	 * once rebuilt.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void anHtmlArticleFollowsANamedAnchorOnceItHasAWebViewAlsoAfterExitFar() throws Exception
	{
		CollectionActivity activity = start(ArticleView.class);
		waitFor(() -> webView(shownView(activity)));
		// Keeps the last collection element whose content is article/welcome.
		CollectionElement welcome = null;
		for (CollectionElement element : CollectionElement.getDao().queryForAll())
		{
			welcome = "article/welcome".equals(element.getContentElement().getEntityId()) ? element : welcome;
		}
		// A context holding only the activity and the collection fragment, found by its tag, is
		// enough for the factory to build a second controller for the welcome element.
		CollectionContext context = new CollectionContext(activity, null, null, null, null,
				(CollectionFragment) activity.getSupportFragmentManager().findFragmentByTag("CollectionFragment"), null, null, false);
		AbstractArticleContentViewController controller = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph()
				.get(ViewControllerFactory.class).createArticleContentViewController(context, welcome, 1, false);
		// Cast to the signal's implementation so the test can dispatch directly; this first
		// dispatch comes before any lifecycle call on the new controller.
		SignalFactory.SignalImpl<ChangeSignalMessage<String>> anchorChanged =
				(SignalFactory.SignalImpl<ChangeSignalMessage<String>>) ((Article) welcome.getContentElement()).getNamedAnchorChangedSignal();
		anchorChanged.dispatch(new ChangeSignalMessage<String>(welcome.getContentElement()));

		// Order matters: the web view read below belongs to the page that the move to NEAR
		// rebuilds after EXIT_FAR.
		controller.setContentLifecycle(WindowLocation.IN_VIEW, LifecycleState.IN_VIEW);
		controller.setContentLifecycle(WindowLocation.IN_VIEW, LifecycleState.EXIT_FAR);
		controller.setContentLifecycle(WindowLocation.NEAR_DOWN, LifecycleState.NEAR);
		WebView webView = webView(controller.getView());
		String loadedUrl = shadowOf(webView).getLastLoadedUrl();
		// Loading about:blank replaces the last loaded URL, so the check after the second dispatch
		// shows the page was loaded again.
		webView.loadUrl("about:blank");
		anchorChanged.dispatch(new ChangeSignalMessage<String>(welcome.getContentElement()));
		assertEquals(loadedUrl, shadowOf(webView).getLastLoadedUrl());
		// The extra controller is unloaded before tearDown destroys the activity.
		controller.unloadController();
	}

	/**
	 * The protected article stays locked behind the paywall, so its page keeps showing its title.
	 */
	@Test
	public void choosingADrawerRowShowsThatElementAndSelectsItsRowAndTheProtectedArticleShowsThePaywall() throws Exception
	{
		final CollectionActivity activity = start(ArticleView.class);
		// Row 1 is Ocean; waiting for the PaywallDialog fragment shows that choosing it hit the
		// paywall.
		drawerList(activity).getChildAt(1).performClick();
		waitFor(() -> activity.getFragmentManager().findFragmentByTag("PaywallDialog"));

		assertEquals("Life in the Ocean", shownTitle(activity));
		// No web view is built for the locked article.
		assertNull(webView(shownView(activity)));
		assertEquals(1, ((DrawerView) activity.findViewById(R.id.drawer)).getDrawerAdapter().getSelectedIndex());
		// The selected row is drawn trueBlack while the other rows keep the drawerItemBackground
		// color.
		assertEquals(activity.getResources().getColor(R.color.trueBlack), ((ColorDrawable) drawerList(activity).getChildAt(1).getBackground()).getColor());
		assertEquals(activity.getResources().getColor(R.color.drawerItemBackground), ((ColorDrawable) drawerList(activity).getChildAt(0).getBackground()).getColor());

		// The sub-collection's pin control shows whole below the toolbar.
		drawerList(activity).getChildAt(3).performClick();
		// Row 3 is Features, the sub-collection; its pin button appears once its page is built.
		View pinButton = waitFor(() -> activity.findViewById(R.id.pin_button));
		// Waits until the button is shown with a real height, so the toolbar check does not run on
		// a view that is not laid out yet.
		waitFor(() -> pinButton.isShown() && pinButton.getHeight() > 0);
		assertTrue(pinButton.hasOnClickListeners());
		assertBelowToolbar(activity, pinButton);
	}

	@Test
	public void theDrawersSignInRowSignsInThroughTheWebDialogAndSignsOut() throws Exception
	{
		final CollectionActivity activity = start(ArticleView.class);
		AuthenticationModel model = activity._authenticationModel;
		// Row 4 is Sign in, which opens the web sign-in dialog fragment.
		drawerList(activity).getChildAt(4).performClick();
		DialogFragment dialog = waitFor(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("WebViewAuthenticationFragment"));
		WebView webView = (WebView) dialog.getView().findViewById(R.id.webAuthView);
		Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
		assertTrue(url.toString().startsWith(_standIn.getBaseUrl() + "entitlement/webSignIn?projectName=sample&"));
		// The query parameters must come in exactly this order, with projectName first.
		assertEquals(Arrays.asList("projectName", "appId", "appVersion", "uuid", "locale", "appName", "callback"), new ArrayList<String>(url.getQueryParameterNames()));
		assertEquals(activity.getPackageName(), url.getQueryParameter("appId"));
		assertNotNull(url.getQueryParameter("uuid"));
		assertEquals("dps://authentication/?authorizationToken={authToken}&emailAddress={email}&errorMessage={error}", url.getQueryParameter("callback"));
		// Passing the dps callback URL to the client's shouldOverrideUrlLoading completes sign-in
		// with token abc and an empty email and error.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "dps://authentication/?authorizationToken=abc&emailAddress=&errorMessage=");

		// The same row then reads Sign out, and tapping it again signs the model out.
		waitFor(() -> drawerRows(activity).contains("Sign out"));
		assertTrue(model.isSignedIn());
		drawerList(activity).getChildAt(4).performClick();
		waitFor(() -> drawerRows(activity).contains("Sign in"));
		assertFalse(model.isSignedIn());
	}

	private static UpdatePill updatePill(CollectionActivity activity)
	{
		// When present, the update pill is the last child of the collection view holding the shown
		// page.
		ViewGroup collectionView = (ViewGroup) shownView(activity).getParent();
		View last = collectionView.getChildAt(collectionView.getChildCount() - 1);
		return last instanceof UpdatePill ? (UpdatePill) last : null;
	}

	/**
	 * Resumes the activity and waits until its update check has logged its end.
	 */
	private void resumeUntilLogged(String tag, String message) throws Exception
	{
		// Clearing the log first keeps an entry from an earlier check from ending the wait at
		// once.
		ShadowLog.clear();
		_controller.pause().resume();
		waitFor(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message)));
		// Another 100 ms of real time and an idle let work posted after the log entry run before
		// the caller checks.
		Thread.sleep(100);
		idle();
	}

	/**
	 * On a copy of the sample that moves to version 2 (TestStandIn.moveToVersion2) once a check
	 * with the server stopped has left version 1 shown.
	 */
	@Test
	public void onResumeANewerVersionShowsTheUpdatePillWhoseTapShowsIt() throws Exception
	{
		File folder = _temp.newFolder();
		_standIn.stop();
		_standIn = TestStandIn.start(folder);
		final CollectionActivity activity = start(ArticleView.class);
		// With the server stopped, the check on resume fails, and version 1 stays shown with no
		// pill.
		_standIn.stop();
		resumeUntilLogged("DpsMODEL", "Update check failed");
		assertNull(updatePill(activity));
		assertEquals("Sample Publication", activity.getSupportActionBar().getTitle());

		TestStandIn.moveToVersion2(folder);
		_standIn = new DeliveryStandIn(0, folder);
		System.setProperty("Delivery/BaseUrl", _standIn.getBaseUrl());
		// This resume's check finds version 2 and adds the pill; tapping it applies the update and
		// changes the title.
		_controller.pause().resume();
		UpdatePill pill = waitFor(() -> updatePill(activity));
		assertEquals("New content: tap to update", ((TextView) pill.getChildAt(0)).getText().toString());
		pill.performClick();
		waitFor(() -> "Sample, Edition 2".equals(activity.getSupportActionBar().getTitle()));
		assertEquals("Welcome to the Sample", shownTitle(activity));
		// City replaces Gallery, as moveToVersion2 swaps article/gallery for article/city.
		assertEquals(Arrays.asList("Welcome", "Ocean", "City", "Features", "Sign in", "Settings"), drawerRows(activity));
		drawerList(activity).getChildAt(3).performClick();
		// Row 3, Features, still shows its two cards after the update.
		waitFor(() -> activity.findViewById(R.id.cards) != null && ((ViewGroup) activity.findViewById(R.id.cards)).getChildCount() == 2);

		// After the update, a further check finds nothing newer, so no pill shows.
		resumeUntilLogged("DpsPERFORMANCE", "Update Done");
		assertNull(updatePill(activity));
	}

	/**
	 * Shows the Features page through the drawer and, once each card's thumbnail has loaded or failed,
	 * tells each card's title and what image it shows.
	 */
	private static List<String> featuresCards(CollectionActivity activity) throws Exception
	{
		drawerList(activity).getChildAt(3).performClick();
		// Waits until the shown page has its cards container with both cards in it.
		ViewGroup cards = waitFor(() -> {
			View page = shownView(activity);
			ViewGroup found = page == null ? null : (ViewGroup) page.findViewById(R.id.cards);
			return found != null && found.getChildCount() == 2 ? found : null;
		});
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < cards.getChildCount(); i++)
		{
			ImageView thumbnail = (ImageView) cards.getChildAt(i).findViewById(R.id.thumbnail);
			// The thumbnail's tag holds the image request; waiting until it completes or fails
			// makes what the card shows final.
			waitFor(() -> thumbnail.getTag() instanceof Request && (((Request) thumbnail.getTag()).isComplete() || ((Request) thumbnail.getTag()).isFailed()));
			// A hidden thumbnail leaves the title alone; a visible one with no drawable adds "with
			// an empty image"; otherwise "with its thumbnail" is added.
			shown.add(((TextView) cards.getChildAt(i).findViewById(R.id.title)).getText()
					+ (thumbnail.getVisibility() == View.GONE ? "" : thumbnail.getDrawable() == null ? " with an empty image" : " with its thumbnail"));
		}
		return shown;
	}

	private static void pinFeatures() throws Exception
	{
		// Pins each stored element whose content is collection/features and waits for each pin to
		// finish.
		for (CollectionElement element : CollectionElement.getDao().queryForAll())
		{
			if ("collection/features".equals(element.getContentElement().getEntityId()))
			{
				MainApplication.getApplication().getApplicationGraph().get(PinManager.class).pinCollection(element, (FilteredCollection) element.getContentElement()).waitForCompletion();
			}
		}
	}

	@Test
	public void startShowsTheFeaturesCardsWithTheirThumbnailsThatAPinThenCopiesFromGlidesDiskCache() throws Exception
	{
		_standIn.stop();
		// A copy with fresh Glide and disk caches, so the thumbnails loaded now go into this
		// test's own Glide disk cache.
		_standIn = TestStandIn.start(_temp.newFolder());
		CollectionActivity activity = start(ArticleView.class);
		assertEquals(Arrays.asList("A Walk Through the City with its thumbnail", "Welcome to the Sample with its thumbnail"), featuresCards(activity));
		if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")))
		{
			saveScreenshot(activity, "target/features-screen.png");
		}

		pinFeatures();
		// Two "retrieved from Glide" pinning log entries, one for each card's thumbnail.
		assertEquals(2, ShadowLog.getLogsForTag("DpsPINNING").stream().filter(log -> log.msg.contains("retrieved from Glide")).count());
	}

	@Test
	public void aPinnedCollectionsCardsShowThePinnedThumbnailsWithTheDeliveryServiceStopped() throws Exception
	{
		_standIn.stop();
		_standIn = TestStandIn.start(_temp.newFolder());
		start(ArticleView.class);
		pinFeatures();
		// The activity is destroyed and the server stopped after pinning, so the second start has
		// no server to load the thumbnails from.
		_controller.pause().stop().destroy();
		_standIn.stop();

		assertEquals(Arrays.asList("A Walk Through the City with its thumbnail", "Welcome to the Sample with its thumbnail"), featuresCards(start(ArticleView.class)));
	}

	@Test
	public void aCardWhoseThumbnailTheDeliveryServiceLacksShowsOnlyItsTitle() throws Exception
	{
		File folder = _temp.newFolder();
		_standIn.stop();
		_standIn = TestStandIn.start(folder);
		// With the served thumbnail deleted, neither card loads an image, and each shows only its
		// title.
		Files.delete(new File(folder, "images/thumbnail.png").toPath());

		assertEquals(Arrays.asList("A Walk Through the City", "Welcome to the Sample"), featuresCards(start(ArticleView.class)));
	}
}
