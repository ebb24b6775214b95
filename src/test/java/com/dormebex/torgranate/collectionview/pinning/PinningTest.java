/*
 * Robolectric tests that pin the sample's features collection through PinView and PinManager
 * against a DeliveryStandIn that TestStandIn starts on a temporary folder. setUp builds and
 * refreshes the publication, top collection and features collection, then places a PinView bound
 * to them in a bare activity. Tests tap the pin control or call pinCollection directly, then check
 * pin state, local files, notifications and the confirmation dialog's message. Pins finish on
 * other threads, so await alternates main-looper idling with real sleeps. The shared
 * _holdFirstImage interceptor with its two latches can stall the first image request to catch a
 * pin while it runs.
 */
package com.dormebex.torgranate.collectionview.pinning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.dormebex.standin.DeliveryStandIn;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.TestStandIn;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.utils.HttpUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;
import com.google.common.util.concurrent.Uninterruptibles;
import com.squareup.okhttp.Interceptor;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Pinning the sample's sub-collection from its pin control, against the delivery stand-in serving a
 * copy of the sample publication that a test may change.
 */
@RunWith(RobolectricTestRunner.class)
public class PinningTest
{
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards, so server-side edits
	 * never carry over.
	 */
	@Rule
	public TemporaryFolder _temp = new TemporaryFolder();

	private File _serverFolder;
	private DeliveryStandIn _standIn;
	private ObjectGraph _graph;
	private PinManager _pinManager;
	private CollectionElement _topElement;
	private CollectionElement _featuresElement;
	private FilteredCollection _features;
	private ActivityController<Activity> _controller;
	private PinView _pinView;

	@Before
	public void setUp() throws Exception
	{
		_serverFolder = _temp.newFolder();
		// The server serves _serverFolder, so tests can move, copy or delete its files to change
		// what the app downloads.
		_standIn = TestStandIn.start(_serverFolder);
		_graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
		_pinManager = _graph.get(PinManager.class);

		PublicationDescriptor desc = new PublicationDescriptor();
		desc.entityType = "publication";
		desc.entityId = desc.selfHref = "publication/sample";
		desc.isShell = true;
		Publication publication = (Publication) _graph.get(EntityFactory.class).getOrCreateEntity(desc);
		publication.persist();
		publication.refresh().waitForCompletion();
		_topElement = publication.getTopLevelContent();
		((FilteredCollection) _topElement.getContentElement()).refresh().waitForCompletion();
		// The element at index 3 of the top collection's first chunk is the features collection
		// that every test pins.
		_featuresElement = ((FilteredCollection) _topElement.getContentElement()).getChunks().getChunks().get(0).getElementsClone().get(3);
		_features = (FilteredCollection) _featuresElement.getContentElement();
		_features.refresh().waitForCompletion();

		_controller = Robolectric.buildActivity(Activity.class).setup();
		// The view needs the activity as its context; setting it as content view lets findViewById
		// and the activity's FragmentManager reach it.
		_pinView = _graph.get(ViewFactory.class).createPinView(_controller.get(), null);
		_pinView.setCollection(_featuresElement, _features);
		_controller.get().setContentView(_pinView);
	}

	@After
	public void tearDown()
	{
		// The activity is paused and stopped but not destroyed.
		_controller.pause().stop();
		System.clearProperty("Delivery/BaseUrl");
		_standIn.stop();
	}

	private AlertDialog openDialog()
	{
		tapPinButton();
		// The fragment lookup has no null check, so call this only when a tap is expected to ask
		// for confirmation rather than pin at once.
		return (AlertDialog) ((DialogFragment) _controller.get().getFragmentManager().findFragmentByTag("PinCollectionDialog")).getDialog();
	}

	private static String message(AlertDialog dialog)
	{
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling the main looper after the click lets the dialog's handler and any posted work run
		// before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void await(Callable<Boolean> condition) throws Exception
	{
		// At most 400 rounds of a main-looper idle plus 50 ms of real sleep, about 20 s, before
		// the final assertion fails.
		for (int i = 0; i < 400 && !condition.call(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	private String notificationText(String tag)
	{
		// A null tag looks up the notification posted without a tag under
		// PinUtils.NOTIFICATION_ID; the result is null when none is showing.
		Notification notification = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(tag, PinUtils.NOTIFICATION_ID);
		return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	private String string(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private List<CollectionElement> featuresElements() throws Exception
	{
		// Returns a copy of the first chunk's elements, re-read on each call.
		return _features.getChunks().getChunks().get(0).getElementsClone();
	}

	private boolean isInstalled(CollectionElement element) throws Exception
	{
		Article article = (Article) element.getContentElement();
		File file = new File(_serverFolder, article.getManifestHref() + "index.html");
		// An article counts as installed only when its local index.html matches the server's byte
		// for byte; Files.mismatch returns -1 for identical files.
		return article.isInstalled(true) && file.isFile() && Files.mismatch(file.toPath(), new File(article.getRoot(), "index.html").toPath()) == -1;
	}

	private void tapPinButton()
	{
		_pinView.findViewById(R.id.pin_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void thePinControlPinsTheCollectionAtOnceAndAskedAgainUnpinsIt() throws Exception
	{
		tapPinButton();
		// The first tap on an unpinned collection pins without a confirmation dialog.
		assertNull(_controller.get().getFragmentManager().findFragmentByTag("PinCollectionDialog"));
		// The notifications follow the pin's end on other threads.
		await(() -> _pinManager.getTopPinCollection() == null && notificationText(null) == null
				&& notificationText(_features.getId()) != null);

		byte[] thumbnail = Files.readAllBytes(new File(_serverFolder, "images/thumbnail.png").toPath());
		File[] images = _features.getRoot().listFiles();
		// The collection root holds exactly two images, each identical to the server's
		// thumbnail.png.
		assertEquals(2, images.length);
		for (File image : images)
		{
			assertArrayEquals(thumbnail, Files.readAllBytes(image.toPath()));
		}
		for (CollectionElement element : featuresElements())
		{
			assertTrue(isInstalled(element));
		}
		assertEquals(string(R.string.pin_notification_completed), notificationText(_features.getId()));
		assertNull(notificationText(null));
		// Clearing the cache forces the DAO to read from the database, proving that PINNED was
		// persisted and not just held in memory.
		_graph.get(ModelObjectCache.class).clearAll();
		_features = FilteredCollection.getDao().queryForId(_features.getId());
		assertTrue(_features.isPinStateSet(FilteredCollection.PinState.PINNED));

		// Rebinding hands the view the freshly loaded instance, whose state is PINNED, so the next
		// tap asks to unpin.
		_pinView.setCollection(_featuresElement, _features);
		AlertDialog dialog = openDialog();
		// The unpin prompt is HTML with the title formatted in, so the expected text goes through
		// Html.fromHtml before comparing.
		assertEquals(Html.fromHtml(String.format(string(R.string.str_cp_confirm_unpin), _features.getTitle())).toString(), message(dialog));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// Unpinning deletes the collection root and every article root; each is awaited because
		// removal happens off the main thread.
		await(() -> _features.isPinStateSet(FilteredCollection.PinState.NONE) && !_features.getRoot().exists());
		for (CollectionElement element : featuresElements())
		{
			await(() -> !((Article) element.getContentElement()).getRoot().exists());
		}
		_graph.get(ModelObjectCache.class).clearAll();
		assertTrue(FilteredCollection.getDao().queryForId(_features.getId()).isPinStateSet(FilteredCollection.PinState.NONE));
	}

	@Test
	public void aLayoutWithABackgroundImagePinsTheCollectionsBackgroundBesideItsThumbnails() throws Exception
	{
		File background = new File(_serverFolder, "images/background.png");
		// page1.png is copied to images/background.png so the server has a background file whose
		// bytes differ from the thumbnail.
		Files.copy(new File(_serverFolder, "content/gallery/page1.png").toPath(), background.toPath());
		_features.getDescriptor().backgroundHref = "images/background.png";
		// Both fields are changed on the in-memory descriptors only, and pinCollection then runs
		// on these same objects.
		_features.getLayout().getDescriptor().useBackgroundImage = true;
		_pinManager.pinCollection(_featuresElement, _features).waitForCompletion();

		byte[] expected = Files.readAllBytes(background.toPath());
		List<byte[]> images = new ArrayList<byte[]>();
		for (File image : _features.getRoot().listFiles())
		{
			images.add(Files.readAllBytes(image.toPath()));
		}
		// Three files mean the background is stored beside the two thumbnails; one must match the
		// background bytes.
		assertEquals(3, images.size());
		assertTrue(images.stream().anyMatch(image -> Arrays.equals(image, expected)));
	}

	@Test
	public void aMissingArticleEndsThePinWithAnErrorThatTheDialogOffersToResume() throws Exception
	{
		File manifest = new File(_serverFolder, "content/welcome/manifest.json");
		File kept = new File(_temp.getRoot(), "manifest.json");
		// The manifest is moved under the temporary root instead of deleted, so it can be put back
		// before resuming.
		Files.move(manifest.toPath(), kept.toPath());
		_pinManager.pinCollection(_featuresElement, _features);
		await(() -> string(R.string.pin_notification_failed_content_not_found).equals(notificationText(_features.getId())));
		assertNull(_pinManager.getTopPinCollection());
		assertTrue(_features.isPinStateSet(FilteredCollection.PinState.PINNED_WITH_ERROR));
		// The first article still installs while the second, with no manifest on the server, does
		// not.
		assertTrue(isInstalled(featuresElements().get(0)));
		assertFalse(isInstalled(featuresElements().get(1)));

		AlertDialog dialog = openDialog();
		assertEquals(string(R.string.str_cp_confirm_resume_pin_onerror), message(dialog));
		// The manifest goes back before OK, so the resumed pin can complete and install the second
		// article.
		Files.move(kept.toPath(), manifest.toPath());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		await(() -> _features.isPinStateSet(FilteredCollection.PinState.PINNED));
		assertTrue(isInstalled(featuresElements().get(1)));
	}

	@Test
	public void withoutNetworkThePinFailsSaySoAndIsRetriedOnceBackOnline() throws Exception
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		int port = URI.create(_standIn.getBaseUrl()).getPort();
		// The port is kept before stopping so the server can be restarted at the same base URL the
		// app already uses.
		_standIn.stop();
		shadowOf(connectivityManager).setActiveNetworkInfo(null);

		_pinManager.pinCollection(_featuresElement, _features);
		await(() -> string(R.string.pin_notification_failed_no_internet).equals(notificationText(_features.getId())));
		// A network failure leaves the state PIN_IN_PROGRESS rather than PINNED_WITH_ERROR.
		assertTrue(_features.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS));
		AlertDialog dialog = openDialog();
		assertEquals(string(R.string.str_cp_confirm_resume_pin_onerror_network_unavailable), message(dialog));
		dialog.dismiss();

		// The new server reuses the saved port and the same folder, so the app's stored URL
		// reaches it again.
		_standIn = new DeliveryStandIn(port, _serverFolder);
		shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The connectivity broadcast after the network is marked connected is what the test
		// expects to restart the pin.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> _features.isPinStateSet(FilteredCollection.PinState.PINNED));
		await(() -> string(R.string.pin_notification_completed).equals(notificationText(_features.getId())));
	}

	private final CountDownLatch _held = new CountDownLatch(1);
	private final CountDownLatch _release = new CountDownLatch(1);
	/**
	 * The first request under /images/ counts _held down and blocks until _release opens; later
	 * requests see a count of 0 and pass straight through.
	 */
	private final Interceptor _holdFirstImage = chain -> {
		if (chain.request().url().getPath().startsWith("/images/") && _held.getCount() > 0)
		{
			_held.countDown();
			Uninterruptibles.awaitUninterruptibly(_release);
		}
		return chain.proceed(chain.request());
	};

	@Test
	public void okOnARunningPinStopsItAndUnpinsTheCollection() throws Exception
	{
		// Only hits recorded after this index are searched, so events from earlier tests cannot
		// satisfy the final check.
		int firstHit = Analytics.getHits().size();
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().add(_holdFirstImage);
		try
		{
			tapPinButton();
			// Waiting on _held guarantees the pin is running and stalled at its first image when
			// the button is tapped again.
			assertTrue(_held.await(20, TimeUnit.SECONDS));
			assertEquals(View.VISIBLE, _pinView.findViewById(R.id.pin_progress).getVisibility());
			// Tapping during a running pin asks for confirmation with the str_confirm_pin text,
			// and OK stops and unpins.
			AlertDialog dialog = openDialog();
			assertEquals(string(R.string.str_confirm_pin), message(dialog));
			click(dialog, AlertDialog.BUTTON_POSITIVE);
			await(() -> _features.isPinStateSet(FilteredCollection.PinState.NONE) && _pinManager.getPinOperation(_features) == null);
			// The held request is released only after the pin state is NONE, so the root's removal
			// is checked once the stalled download can return.
			_release.countDown();
			await(() -> !_features.getRoot().exists());
			assertTrue(Analytics.getHits().subList(firstHit, Analytics.getHits().size()).stream().anyMatch(hit -> "DownloadTerminatedByUserCancellation".equals(hit.name)));
		}
		finally
		{
			// Releasing again in finally keeps a failed assertion from leaving a network thread
			// blocked for later tests.
			_release.countDown();
			_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().remove(_holdFirstImage);
		}
	}

	@Test
	public void aPinStartedWhileAnotherRunsPausesItUntilItEnds() throws Exception
	{
		_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().add(_holdFirstImage);
		try
		{
			Operation<?> first = _pinManager.pinCollection(_featuresElement, _features);
			assertTrue(_held.await(20, TimeUnit.SECONDS));
			// The first pin is stalled at its first image when the second starts, which pauses it;
			// once the second completes it returns to ACTIVE, then finishes after release.
			Operation<?> second = _pinManager.pinCollection(_topElement, (FilteredCollection) _topElement.getContentElement());
			assertEquals(OperationState.PAUSED, first.getState());
			second.waitForCompletion();
			assertEquals(OperationState.ACTIVE, first.getState());
			_release.countDown();
			first.waitForCompletion();
			assertTrue(_features.isPinStateSet(FilteredCollection.PinState.PINNED));
		}
		finally
		{
			_release.countDown();
			_graph.get(HttpUtils.class).getHttpClient().networkInterceptors().remove(_holdFirstImage);
		}
	}
}
