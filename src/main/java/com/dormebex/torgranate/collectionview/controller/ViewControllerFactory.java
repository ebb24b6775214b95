/*
 * Holds the app services injected into it and builds the controllers and helper objects of the
 * collection view, handing each constructor only the services it takes. The two controller methods
 * choose a class at runtime: entity controllers by the content element's type, and article content
 * controllers by whether ArticleViewUtils reports an HTML article. createCollectionContext passes
 * the factory itself into the context it builds. All fields are set by injection after the empty
 * constructor runs, so the create methods need an instance obtained from the object graph rather
 * than one made with new.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.support.v7.app.AppCompatActivity;

import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.BannerEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.CollectionFragment;
import com.dormebex.torgranate.collectionview.paywall.MeteringDwellManager;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.content.overlays.binding.OverlayBindingActionService;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marked as a singleton, so the graph hands out one factory and one set of injected services.
 */
@Singleton
public class ViewControllerFactory {

    /**
     * Package-private so that the injection adapter in this package can assign them. They are null
     * until injection runs.
     */
    @Inject SignalFactory               _signalFactory;
    @Inject ArticleViewUtils            _articleViewUtils;
    @Inject SettingsService             _settingsService;
    @Inject ThreadUtils                 _threadUtils;
    @Inject BackgroundExecutor          _executor;
    @Inject DeviceUtils                 _deviceUtils;
    @Inject ViewFactory                 _viewFactory;
    @Inject NetworkUtils                _networkUtils;
    @Inject CollectionEvents            _collectionEvents;
    @Inject ArticleEvents               _articleEvents;
    @Inject BannerEvents                _bannerEvents;
    @Inject ReferralMetrics             _referralMetrics;
    @Inject EntitlementService          _entitlementService;
    @Inject AuthenticationModel         _authenticationModel;
    @Inject OperationFactory            _operationFactory;
    @Inject PreferencesService          _preferencesService;
    @Inject PurgeManager                _purgeManager;

    @Inject
    public ViewControllerFactory() { }

    /**
     * Picks the controller from the runtime type of the element's content. An Article gives an
     * ArticleViewController, a Collection gives a BrowseViewController, and any other type throws
     * IllegalArgumentException naming the class. A null content element matches neither check, and
     * building the message then throws NullPointerException.
     */
    public AbstractEntityViewController createEntityViewController(
            CollectionContext collectionContext,
            CollectionElement collectionElement,
            int elementPosition,
            boolean isPageSelected,
            boolean newDownloadsPrevented) {

        AbstractEntityViewController entityViewController;

        ContentElement<?> contentElement = collectionElement.getContentElement();
        if (contentElement instanceof Article) {
            entityViewController = new ArticleViewController(
                    collectionContext, collectionElement, (Article) contentElement,
                    elementPosition, isPageSelected, newDownloadsPrevented,
                    _viewFactory, _executor, _threadUtils, _deviceUtils,
                    _signalFactory, _articleViewUtils);

        } else if (contentElement instanceof Collection) {
            // The browse controller takes the widest set of services, including analytics events,
            // operations, purging and authentication, but not the article view utilities.
            entityViewController = new BrowseViewController(collectionContext, collectionElement, elementPosition, isPageSelected, newDownloadsPrevented,
                    _threadUtils, _executor, _settingsService, _deviceUtils, _viewFactory,
                    _networkUtils, _collectionEvents, _articleEvents, _bannerEvents, _signalFactory, _operationFactory,
                    _purgeManager, _authenticationModel);

        } else {
            throw new IllegalArgumentException("Unhandled collection element type: " + contentElement.getClass().getSimpleName());
        }

        return entityViewController;
    }

    /**
     * isHtmlArticle decides the class. True gives an HtmlArticleContentViewController, which does
     * not take isPageSelected, and false gives a FixedLayoutArticleContentViewController, which
     * does.
     */
    public AbstractArticleContentViewController createArticleContentViewController(
            CollectionContext collectionContext,
            CollectionElement collectionElement,
            int elementPosition,
            boolean isPageSelected) {

        return _articleViewUtils.isHtmlArticle(collectionElement.getContentElement()) ?
                new HtmlArticleContentViewController(collectionContext, collectionElement, elementPosition,
                        _signalFactory, _collectionEvents, _articleEvents) :
                new FixedLayoutArticleContentViewController(collectionContext, collectionElement, elementPosition,
                        isPageSelected, _signalFactory, _collectionEvents, _articleEvents);
    }

    /**
     * Uses none of the injected services; the controller is built only from the objects passed in.
     */
    public CollectionViewController createCollectionViewController(
            CollectionActivity collectionActivity,
            HudViewController hudViewController,
            CollectionFragment collectionFragment,
            LoadAt loadAt) {
        return new CollectionViewController(
                collectionActivity,
                hudViewController,
                collectionFragment,
                loadAt);
    }

    /**
     * Builds the heads-up display controller for any AppCompatActivity, not only for a
     * CollectionActivity.
     */
    public HudViewController createHudViewController(
            AppCompatActivity     activity) {
        return new HudViewController(activity, _threadUtils, _referralMetrics,
                _executor, _networkUtils, _entitlementService, _authenticationModel, _viewFactory, _preferencesService,
                _deviceUtils);
    }

    /**
     * Hands this factory to the new context, so code holding the context can reach the same
     * factory and its services.
     */
    public CollectionContext createCollectionContext(
            CollectionActivity activity,
            HudViewController hudViewController,
            CollectionElement initialCollectionElement,
            UnversionedReference<Publication> publicationRef,
            CollectionElement drawerCollectionElement,
            CollectionFragment collectionFragment,
            ApplicationDownloadManager applicationDownloadManager,
            boolean isExecutingOpenTo) {
        return new CollectionContext(
                activity,
                hudViewController,
                initialCollectionElement,
                publicationRef,
                drawerCollectionElement,
                collectionFragment,
                applicationDownloadManager,
                this,
                isExecutingOpenTo);
    }

    /**
     * Uses only the background executor from the injected services.
     */
    public OverlayBindingActionService createOverlayBindingActionService(CollectionFragment collectionFragment) {
        return new OverlayBindingActionService(
                _executor,
                collectionFragment
        );
    }

    /**
     * Builds a download manager for one top-level collection element, sharing the scroll position
     * manager passed in and always passing true as its second argument.
     */
    public CollectionDownloadManager createCollectionDownloadManager(
            CollectionElement topLevelCollectionElement, CollectionScrollPositionManager collectionScrollPositionManager) {
        return new CollectionDownloadManager(
                topLevelCollectionElement, true, collectionScrollPositionManager, _signalFactory);
    }

    /**
     * Passes only the caller's objects, so the dwell manager gets no injected service.
     */
    public MeteringDwellManager createMeteringDwellManager(CollectionContext collectionContext, CollectionScrollPositionManager collectionScrollPositionManager) {
        return new MeteringDwellManager(collectionContext, collectionScrollPositionManager);
    }

    /**
     * The signal factory is the only injected service this uses.
     */
    public CollectionScrollPositionManager createCollectionScrollPositionManager(CollectionElement topLevelCollectionElement, Collection collection
            , CollectionScrollPositionManager.ScrollPositionManagerMode mode, boolean isExecutingOpenTo
    ) {
        return new CollectionScrollPositionManager(topLevelCollectionElement, collection, mode, _signalFactory,isExecutingOpenTo);
    }
}
