/*
 * Builds a collection's browse page in the background. On the first state other than EXIT_FAR,
 * loadCards reads the viewable elements and works out each card's thumbnail source on the
 * executor. It then posts showCards to the UI thread, which inflates one card per element and
 * binds its title, its Glide-loaded thumbnail and its click handler. The elements list and
 * thumbnails list are built index-aligned and passed together. The pin control is created the
 * first time the page is IN_VIEW. A card click either tracks a banner or asks the collection
 * activity to open that element.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.signature.EmptySignature;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.BannerEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.pinning.PinView;
import com.dormebex.torgranate.collectionview.view.EntityView;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.glide.DpsGlideUrl;
import com.dormebex.torgranate.glide.DpsOriginalKey;
import com.dormebex.torgranate.glide.DpsSafeKeyGenerator;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.DistilledCardTemplate;
import com.dormebex.torgranate.model.DynamicThumbnailHref;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A collection's browse page: a card for each of its viewable elements.
 */
public class BrowseViewController extends AbstractEntityViewController {
    private final CollectionContext _context;
    private final CollectionElement _collectionElement;
    private final ThreadUtils _threadUtils;
    private final BackgroundExecutor _executor;
    private final ArticleEvents _articleEvents;
    private final BannerEvents _bannerEvents;
    /**
     * Created in the constructor, so getView returns it before any card exists.
     */
    private final EntityView _browseView;
    private final ViewFactory _viewFactory;
    private final SettingsService _settingsService;
    private final DeviceUtils _deviceUtils;
    /**
     * Null until the first IN_VIEW state.
     */
    private PinView _pinView;
    /**
     * Set before the task is queued and never reset. Cards are therefore loaded at most once per
     * controller, even after EXIT_FAR and a later return.
     */
    private boolean _isLoadStarted;

    public BrowseViewController(CollectionContext context, CollectionElement collectionElement, int elementPosition, boolean isPageSelected, boolean newDownloadsPrevented, ThreadUtils threadUtils, BackgroundExecutor executor, SettingsService settingsService, DeviceUtils deviceUtils, ViewFactory viewFactory, NetworkUtils networkUtils, CollectionEvents collectionEvents, ArticleEvents articleEvents, BannerEvents bannerEvents, SignalFactory signalFactory, OperationFactory operationFactory, PurgeManager purgeManager, AuthenticationModel authenticationModel) {
        _context = context;
        _collectionElement = collectionElement;
        _threadUtils = threadUtils;
        _executor = executor;
        _articleEvents = articleEvents;
        _bannerEvents = bannerEvents;
        _browseView = viewFactory.createBrowseView(context.getActivity());
        _viewFactory = viewFactory;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
    }

    @Override
    public View getView() {
        return _browseView;
    }

    /**
     * The cards are loaded once, when the element first comes near the focus; the pin control is
     * added when it is first in view.
     */
    @Override
    public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState) {
        // The null check keeps repeated IN_VIEW states from adding a second pin control.
        if (lifecycleState == IContentLifecycle.LifecycleState.IN_VIEW && _pinView == null) {
            _pinView = _viewFactory.createPinView(_context.getActivity(), _browseView);
            // The element's content has to be a FilteredCollection, or the cast throws.
            _pinView.setCollection(_collectionElement, (FilteredCollection) _collectionElement.getContentElement());
            _browseView.addView(_pinView);
        }
        if (lifecycleState != IContentLifecycle.LifecycleState.EXIT_FAR && !_isLoadStarted) {
            _isLoadStarted = true;
            // Database reads and thumbnail lookups run through the background executor. Only the
            // posted showCards touches views.
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadCards();
                }
            });
        }
    }

    private void loadCards() {
        try {
            final List<CollectionElement> elements = CollectionViewUtils.loadViewableElements((FilteredCollection) _collectionElement.getContentElement());
            final List<Object> thumbnails = new ArrayList<Object>();
            for (CollectionElement element : elements) {
                // Each element adds exactly one entry, null included, so thumbnails.get(i) always
                // belongs to elements.get(i).
                thumbnails.add(getThumbnail(element));
            }
            _threadUtils.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCards(elements, thumbnails);
                }
            }, 0, false);
        } catch (SQLException | OperationException | InterruptedException e) {
            // After a failure the page stays without cards. Because _isLoadStarted remains true,
            // this controller never retries.
            DpsLog.e(DpsLogCategory.MODEL, e, "Cannot load the cards of %s", _collectionElement);
        }
    }

    /**
     * What an element's card shows: the pinned copy of its thumbnail in the collection's root, else
     * its thumbnail's URL, sized for the card template's distilled image as a pin saves it; null
     * without a thumbnail.
     */
    private Object getThumbnail(CollectionElement element) throws SQLException {
        FilteredCollection collection = (FilteredCollection) _collectionElement.getContentElement();
        ContentElement<?> content = element.getContentElement();
        DynamicThumbnailHref href = content.getDynamicThumbnailHref();
        // With no default href the card gets a null thumbnail and shows only its title.
        if (href.getDefaultHref() == null) {
            return null;
        }
        // The distilled template depends on the collection's matrix and the orientation at load
        // time. A load in portrait picks the portrait size even if the device turns later.
        DistilledCardTemplate distilled = element.getCardTemplate().getDistilled(collection.getMatrix(), _deviceUtils.getCurrentOrientation());
        // A null distilled template falls back to the default href. Otherwise the href is the one
        // for the distilled image's width and height.
        DpsGlideUrl url = new DpsGlideUrl(content, _settingsService.createDeliveryUrl(content.getId(),
                                          distilled == null ? href.getDefaultHref() : href.getHrefForSize(distilled.image.width, distilled.image.height)), null);
        // The file name is derived from the URL's cache key through the safe-key generator with an
        // empty signature. It must match the name the file was saved under when pinned.
        File pinned = new File(collection.getRoot(), new DpsSafeKeyGenerator().getSafeKey(new DpsOriginalKey(url.getCacheKey(), EmptySignature.obtain())));
        // Returns either a File or a DpsGlideUrl. Glide's load accepts both.
        return pinned.isFile() ? pinned : url;
    }

    /**
     * Glide keeps each thumbnail's source in its disk cache in the app's cache folder, where a pin
     * copies it from; a card shows its thumbnail once loaded, and only its title without one.
     */
    private void showCards(List<CollectionElement> elements, List<Object> thumbnails) {
        ViewGroup cards = (ViewGroup) _browseView.findViewById(R.id.cards);
        LayoutInflater inflater = LayoutInflater.from(_browseView.getContext());
        for (int i = 0; i < elements.size(); i++) {
            // Declared final so each click listener captures its own iteration's element.
            final CollectionElement element = elements.get(i);
            // Passing false for attachToRoot keeps the card detached until its title, thumbnail
            // and click handler are bound. It is added below.
            View card = inflater.inflate(R.layout.browse_card, cards, false);
            ((TextView) card.findViewById(R.id.title)).setText(element.getContentElement().getTitle());
            if (thumbnails.get(i) != null) {
                // The application context ties the load to the app's lifecycle rather than the
                // activity's. DiskCacheStrategy.SOURCE caches the original download rather than
                // the resized result.
                Glide.with(MainApplication.getAppContext()).load(thumbnails.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget((ImageView) card.findViewById(R.id.thumbnail)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // view is the thumbnail ImageView held by this target. It is made visible
                        // only once an image has arrived.
                        view.setVisibility(View.VISIBLE);
                    }
                });
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCardClicked(element);
                }
            });
            cards.addView(card);
        }
    }

    /**
     * A banner's click is only tracked; an article or collection card opens this collection at that
     * element.
     */
    private void onCardClicked(CollectionElement element) {
        ContentElement<?> content = element.getContentElement();
        // A banner opens nothing, so the method returns right after tracking it.
        if (content instanceof Banner) {
            _bannerEvents.trackClick(element, _collectionElement);
            return;
        }
        if (content instanceof Article) {
            // Only articles are tracked. Collection cards open without a tracking call.
            _articleEvents.trackClick(element, _collectionElement);
        }
        ((CollectionActivity) _context.getActivity()).open(new LoadAt(LoadAt.Type.LOAD_VIA_ELEMENT_ID, _collectionElement.getId(), null, CollectionViewUtils.createTarget(content), _context, null));
    }
}
