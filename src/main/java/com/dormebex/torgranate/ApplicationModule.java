/*
 * Supplies the application-wide objects of a Dagger 1 graph. These are the running MainApplication
 * under three keys, its object graph and Resources, and singletons such as the OrmLite database
 * helper, an HTTP client, a JSON factory, a scheduled thread pool, connectivity and referral
 * objects, and the purchasing service. The @Module annotation names the classes that may receive
 * member injection and those whose static fields are injected, and the module adapter repeats both
 * lists. Providers that use _app need the module built with a MainApplication. @Singleton
 * providers run once per graph; the others run on every injection.
 */
package com.dormebex.torgranate;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.bumptech.glide.load.data.DpsHttpUrlConnectionFactory;
import com.fasterxml.jackson.core.JsonFactory;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.dormebex.torgranate.analytics.AnalyticsAppEvents;
import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.BannerEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.analytics.OverlayTracker;
import com.dormebex.torgranate.analytics.VideoOverlayTracker;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.articlemodel.parser.ArticleManifestXmlReader;
import com.dormebex.torgranate.articlemodel.parser.ArticleXmlReader;
import com.dormebex.torgranate.articlemodel.parser.FolioXmlReader;
import com.dormebex.torgranate.articlemodel.parser.ManifestJsonParser;
import com.dormebex.torgranate.articlemodel.parser.ManifestJsonReader;
import com.dormebex.torgranate.auth.AuthProgressDialogFactory;
import com.dormebex.torgranate.auth.AuthenticationHandler;
import com.dormebex.torgranate.auth.AuthenticationHandlerFactory;
import com.dormebex.torgranate.auth.AuthenticationProvider;
import com.dormebex.torgranate.auth.NativeAuthenticationFragment;
import com.dormebex.torgranate.auth.WebViewAuthenticationFragment;
import com.dormebex.torgranate.browseview.view.BrowseView;
import com.dormebex.torgranate.browseview.view.CardView;
import com.dormebex.torgranate.browseview.view.UpdatePill;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionFragment;
import com.dormebex.torgranate.collectionview.controller.ArticleViewController;
import com.dormebex.torgranate.collectionview.controller.ArticleViewUtils;
import com.dormebex.torgranate.collectionview.controller.BrowseViewController;
import com.dormebex.torgranate.collectionview.controller.CollectionViewController;
import com.dormebex.torgranate.collectionview.controller.CollectionViewUtils;
import com.dormebex.torgranate.collectionview.controller.FixedLayoutArticleContentViewController;
import com.dormebex.torgranate.collectionview.controller.HtmlArticleContentViewController;
import com.dormebex.torgranate.collectionview.controller.NavigationController;
import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.collectionview.drawer.DrawerItemHolder;
import com.dormebex.torgranate.collectionview.drawer.DrawerView;
import com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector;
import com.dormebex.torgranate.collectionview.gesture.DpsGestureListener;
import com.dormebex.torgranate.collectionview.model.VideoOverlayViewModel;
import com.dormebex.torgranate.collectionview.paywall.MeteringDwellManager;
import com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment;
import com.dormebex.torgranate.collectionview.pinning.PinCollectionDialogFragment;
import com.dormebex.torgranate.collectionview.pinning.PinManager;
import com.dormebex.torgranate.collectionview.pinning.PinNotificationService;
import com.dormebex.torgranate.collectionview.pinning.PinUtils;
import com.dormebex.torgranate.collectionview.view.InvalidateLifecycleButton;
import com.dormebex.torgranate.collectionview.view.OperationProgressBar;
import com.dormebex.torgranate.collectionview.view.OperationProgressWheel;
import com.dormebex.torgranate.collectionview.view.SplashScreenView;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.content.AssetView;
import com.dormebex.torgranate.content.ContentFactory;
import com.dormebex.torgranate.content.CrossfadeView;
import com.dormebex.torgranate.content.HtmlAssetView;
import com.dormebex.torgranate.content.MediaPlaybackManager;
import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.content.RendererFactory;
import com.dormebex.torgranate.content.ScrollView2D;
import com.dormebex.torgranate.content.delegates.ContentLifecycleDelegateFactory;
import com.dormebex.torgranate.content.overlays.AnimatorSetFactory;
import com.dormebex.torgranate.content.overlays.BackgroundAudioService;
import com.dormebex.torgranate.content.overlays.ButtonOverlayView;
import com.dormebex.torgranate.content.overlays.CrossfadeOverlayView;
import com.dormebex.torgranate.content.overlays.CustomVideoControls;
import com.dormebex.torgranate.content.overlays.CustomVideoView;
import com.dormebex.torgranate.content.overlays.FullscreenCustomVideoControls;
import com.dormebex.torgranate.content.overlays.FullscreenVideoActivity;
import com.dormebex.torgranate.content.overlays.ImageOverlayView;
import com.dormebex.torgranate.content.overlays.ImagePanOverlayView;
import com.dormebex.torgranate.content.overlays.ImageSequenceOverlayView;
import com.dormebex.torgranate.content.overlays.MultiStateOverlayView;
import com.dormebex.torgranate.content.overlays.ScrollableFrameOverlayView;
import com.dormebex.torgranate.content.overlays.SlideshowAnimator;
import com.dormebex.torgranate.content.overlays.VideoOverlayView;
import com.dormebex.torgranate.content.overlays.binding.BindingsFactory;
import com.dormebex.torgranate.content.overlays.binding.OverlayActionTasks;
import com.dormebex.torgranate.content.overlays.binding.OverlayBindingActionService;
import com.dormebex.torgranate.content.overlays.web.WebOverlayView;
import com.dormebex.torgranate.downloadmanager.DpsDownloadManager;
import com.dormebex.torgranate.downloadmanager.DpsDownloadRunnable;
import com.dormebex.torgranate.downloadmanager.DpsDownloadRunnableFactory;
import com.dormebex.torgranate.entitlement.Entitlement;
import com.dormebex.torgranate.entitlement.EntitlementParser;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.extensibility.context.CQMContext;
import com.dormebex.torgranate.extensibility.user.CQMUser;
import com.dormebex.torgranate.glide.DpsContentElementFetcher;
import com.dormebex.torgranate.glide.DpsOkHttpFetcher;
import com.dormebex.torgranate.glide.DpsSafeKeyGenerator;
import com.dormebex.torgranate.image.BitmapFactory;
import com.dormebex.torgranate.image.BitmapPool;
import com.dormebex.torgranate.library.settings.SettingsActivity;
import com.dormebex.torgranate.library.settings.SettingsFragment;
import com.dormebex.torgranate.library.settings.StorageSelectorFragment;
import com.dormebex.torgranate.logging.LoggingService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.Banner;
import com.dormebex.torgranate.model.CardMatrix;
import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.CollectionChunks;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.DistilledCardTemplate;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.FilteredCollectionData;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.model.PagedChunk;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.SharedResource;
import com.dormebex.torgranate.model.Tile;
import com.dormebex.torgranate.model.enums.Marketplace;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.ArticleSharedResource;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.preflight.MasterAccount;
import com.dormebex.torgranate.model.preflight.PreflightPublication;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationManager;
import com.dormebex.torgranate.operation.PersistenceUtils;
import com.dormebex.torgranate.operation.PurchaseOperation;
import com.dormebex.torgranate.operation.RefreshEntitlementsOperation;
import com.dormebex.torgranate.operation.RefreshOffersOperation;
import com.dormebex.torgranate.operation.SignInOperation;
import com.dormebex.torgranate.operation.SignOutOperation;
import com.dormebex.torgranate.operation.VersionedEntityMimeTypes;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;
import com.dormebex.torgranate.operation.article.ArticleAndOverlaysXmlDownloadOperation;
import com.dormebex.torgranate.operation.article.ArticleAndOverlaysXmlParseOperation;
import com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperation;
import com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationBucket;
import com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationList;
import com.dormebex.torgranate.operation.article.ArticlePreDownloadOperation;
import com.dormebex.torgranate.operation.article.ArticleSharedResourcesDownloadOperationList;
import com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList;
import com.dormebex.torgranate.operation.article.ArticleUpdateOperationList;
import com.dormebex.torgranate.operation.article.CollectionDownloadManager;
import com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation;
import com.dormebex.torgranate.operation.article.ManifestJsonParseOperation;
import com.dormebex.torgranate.operation.article.ManifestXmlDownloadOperation;
import com.dormebex.torgranate.operation.article.ManifestXmlParseOperation;
import com.dormebex.torgranate.operation.article.RefreshProductIdsOperation;
import com.dormebex.torgranate.operation.article.SetArticleSharedResourcesOperation;
import com.dormebex.torgranate.operation.article.SharedResourceDownloadOperation;
import com.dormebex.torgranate.operation.article.SharedResourceDownloadOperationList;
import com.dormebex.torgranate.operation.article.SharedResourceJsonDownloadOperation;
import com.dormebex.torgranate.operation.article.SharedResourceJsonParseOperation;
import com.dormebex.torgranate.operation.article.SharedResourcesDownloadOperationBucket;
import com.dormebex.torgranate.operation.article.TileDownloadOperation;
import com.dormebex.torgranate.operation.article.TileSetDownloadedOperation;
import com.dormebex.torgranate.operation.collection.CollectionElementsDownloadOperationBucket;
import com.dormebex.torgranate.operation.collection.CollectionLoadElementsOperation;
import com.dormebex.torgranate.operation.collection.CollectionLoadMoreElementsOperation;
import com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper;
import com.dormebex.torgranate.operation.pinning.ClearPinFlagsOperation;
import com.dormebex.torgranate.operation.pinning.PinCollectionArticlesOperation;
import com.dormebex.torgranate.operation.pinning.PinCollectionBrowsePageOperation;
import com.dormebex.torgranate.operation.pinning.PinCollectionOperationList;
import com.dormebex.torgranate.operation.pinning.PinCollectionPagedChunksOperation;
import com.dormebex.torgranate.operation.pinning.SetPinInProgressOperation;
import com.dormebex.torgranate.operation.pinning.SetPinnedOperation;
import com.dormebex.torgranate.operation.pinning.SetPinnedWithErrorOperation;
import com.dormebex.torgranate.operation.pinning.UnpinCollectionOperation;
import com.dormebex.torgranate.operation.pinning.UpdatePinnedCollectionOperationList;
import com.dormebex.torgranate.operation.prefetch.PrefetchCardOperationList;
import com.dormebex.torgranate.operation.prefetch.PrefetchManager;
import com.dormebex.torgranate.operation.purge.ArticlePurgeOperation;
import com.dormebex.torgranate.operation.purge.CollectionPurgeOperation;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.operation.purge.SharedResourcePurgeOperation;
import com.dormebex.torgranate.operation.purge.UpdateAccessedTimeOperation;
import com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;
import com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation;
import com.dormebex.torgranate.operation.refresh.SearchRefreshOperation;
import com.dormebex.torgranate.operation.update.CollectionUpdateCheckOperation;
import com.dormebex.torgranate.operation.update.CollectionVisibilityCheckOperation;
import com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation;
import com.dormebex.torgranate.operation.update.PublicationUpdateCheckOperation;
import com.dormebex.torgranate.pdf.MuPdfLibrary;
import com.dormebex.torgranate.pdf.PdfManager;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.persistence.UpgradeHelper;
import com.dormebex.torgranate.placeholder.SdcardBrowserFragment;
import com.dormebex.torgranate.placeholder.TestDpsDownloadTaskFragment;
import com.dormebex.torgranate.placeholder.TestSettingsFragment;
import com.dormebex.torgranate.placeholder.peekaboo.PeekabooManager;
import com.dormebex.torgranate.preflightview.PreflightDrawerActivity;
import com.dormebex.torgranate.preflightview.PreflightLoginActivity;
import com.dormebex.torgranate.preflightview.PreflightModel;
import com.dormebex.torgranate.preflightview.PreflightProfileActivity;
import com.dormebex.torgranate.preflightview.PreflightProjectsAdapter;
import com.dormebex.torgranate.preflightview.PreflightProjectsFragment;
import com.dormebex.torgranate.proofing.ProofingService;
import com.dormebex.torgranate.proofing.ProofingUtils;
import com.dormebex.torgranate.purchasing.GooglePurchasingService;
import com.dormebex.torgranate.purchasing.PurchasingService;
import com.dormebex.torgranate.search.SearchService;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.signal.collection.SignalingArrayList;
import com.dormebex.torgranate.signal.collection.SignalingHashMap;
import com.dormebex.torgranate.socialshare.SocialShareService;
import com.dormebex.torgranate.utils.ActivityLifecycleService;
import com.dormebex.torgranate.utils.AlertUtils;
import com.dormebex.torgranate.utils.AmasParser;
import com.dormebex.torgranate.utils.ArticlesJsonParser;
import com.dormebex.torgranate.utils.BackdoorUtils;
import com.dormebex.torgranate.utils.BitmapUtils;
import com.dormebex.torgranate.utils.DatabaseUtils;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.DownloadAndParseArticlesJsonOperation;
import com.dormebex.torgranate.utils.EntityDeliveryServiceParser;
import com.dormebex.torgranate.utils.ExceptionUtils;
import com.dormebex.torgranate.utils.ExtensibilityUtils;
import com.dormebex.torgranate.utils.ExternalIntentHandler;
import com.dormebex.torgranate.utils.FileUtils;
import com.dormebex.torgranate.utils.FontUtils;
import com.dormebex.torgranate.utils.HttpUtils;
import com.dormebex.torgranate.utils.MediaUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.NotificationHelper;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.SharedPreferencesFactory;
import com.dormebex.torgranate.utils.SharedResourceUtils;
import com.dormebex.torgranate.utils.StorageLocation;
import com.dormebex.torgranate.utils.StorageLocationFactory;
import com.dormebex.torgranate.utils.StorageUtils;
import com.dormebex.torgranate.utils.TimeUtils;
import com.dormebex.torgranate.utils.UriUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.NetworkExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ScrollerFactory;
import com.dormebex.torgranate.utils.factories.StreamFactory;
import com.dormebex.torgranate.utils.factories.ViewFactory;
import com.dormebex.torgranate.utils.performance.DpsRunnable;
import com.dormebex.torgranate.web.WebViewUtils;
import com.dormebex.torgranate.webview.DpsCordovaWebViewFactory;
import com.dormebex.torgranate.webview.DpsPluginJSInterceptor;
import com.dormebex.torgranate.webview.DpsSystemWebView;
import com.dormebex.torgranate.webview.DpsSystemWebViewClient;
import com.dormebex.torgranate.webview.DpsWebViewGestureListener;
import com.dormebex.torgranate.webview.DpsWebViewJavascriptInterface;
import com.dormebex.torgranate.webview.InAppBrowserClient;
import com.dormebex.torgranate.webview.InAppBrowserFragment;
import com.dormebex.torgranate.webview.JavascriptEventToViewerGesture;
import com.dormebex.torgranate.webview.JupiterHtmlContract;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@Module(injects = {
        ActivityLifecycleService.class, AlertUtils.class, AmasParser.class, AnalyticsAppEvents.class,
        AnalyticsTracker.class, ApplicationDownloadManager.class, ApplicationOpenHelper.class, Article.class,
        ArticleAndOverlaysXmlDownloadOperation.class, ArticleAndOverlaysXmlParseOperation.class,
        ArticleDownloadAndParseOperationBucket.class, ArticleDownloadAndParseOperationList.class,
        ArticleSharedResource.class, ArticleSharedResourcesDownloadOperationList.class, ArticleEvents.class,
        ArticleDownloadAndParseOperation.class, ArticlesJsonParser.class, ArticleManifestXmlReader.class,
        ArticlePreDownloadOperation.class, ArticlePurgeOperation.class, ArticleUpdateAndDownloadOperationList.class,
        ArticleUpdateOperationList.class, ArticleViewController.class, ArticleViewUtils.class, ArticleXmlReader.class,
        AssetView.class, NativeAuthenticationFragment.class, AuthenticationHandler.class,
        AuthenticationHandlerFactory.class, AuthProgressDialogFactory.class, BackdoorUtils.class,
        BackgroundAudioService.class, BackgroundExecutor.class, Banner.class, BannerEvents.class, BindingsFactory.class,
        BitmapFactory.class, BitmapPool.class, BitmapUtils.class, BrowseView.class, BrowseViewController.class,
        PinCollectionBrowsePageOperation.class, ButtonOverlayView.class, CardTemplate.class, CardView.class,
        ClearPinFlagsOperation.class, Collection.class, CollectionActivity.class, CollectionChunks.class,
        CollectionDependencyHelper.class, CollectionDownloadManager.class, CollectionElement.class,
        CollectionElementsDownloadOperationBucket.class, CollectionEvents.class, CollectionFragment.class,
        CollectionLoadElementsOperation.class, CollectionLoadMoreElementsOperation.class,
        CollectionUpdateCheckOperation.class, CollectionVisibilityCheckOperation.class, CollectionPurgeOperation.class,
        CollectionRefreshOperation.class, CollectionViewController.class, CollectionViewUtils.class,
        ContentElement.class, ContentFactory.class, ContentLifecycleDelegateFactory.class, CQMContext.class,
        CQMUser.class, SetArticleSharedResourcesOperation.class, CrossfadeOverlayView.class, CrossfadeView.class,
        CustomVideoControls.class, CustomVideoView.class, DatabaseUtils.class, DeviceUtils.class,
        DownloadAndParseArticlesJsonOperation.class, DpsContentElementFetcher.class, DpsCordovaWebViewFactory.class,
        DpsDownloadManager.class, DpsDownloadRunnable.class, DpsDownloadRunnableFactory.class, DpsGestureDetector.class,
        DpsGestureListener.class, DpsHttpUrlConnectionFactory.class, DpsOkHttpFetcher.class,
        DpsPluginJSInterceptor.class, DpsRunnable.class, DpsSafeKeyGenerator.class, DpsSystemWebView.class,
        DpsSystemWebViewClient.class, DpsWebViewGestureListener.class, DpsWebViewJavascriptInterface.class,
        DrawerItemHolder.class, DrawerView.class, Entitlement.class, EntitlementParser.class, EntitlementService.class,
        Entity.class, EntityDeliveryServiceParser.class, EntityFactory.class, EntityRefreshOperation.class,
        EntityUpdateCheckOperation.class, ExtensibilityUtils.class, ExternalIntentHandler.class, FileUtils.class,
        FilteredCollection.class, FixedLayoutArticleContentViewController.class, ExceptionUtils.class,
        FolioXmlReader.class, FontUtils.class, FullscreenCustomVideoControls.class, FullscreenVideoActivity.class,
        HtmlArticleContentViewController.class, HtmlAssetView.class, HttpUtils.class, ImageOverlayView.class,
        ImagePanOverlayView.class, ImageSequenceOverlayView.class, InAppBrowserClient.class, InAppBrowserFragment.class,
        InvalidateLifecycleButton.class, JavascriptEventToViewerGesture.class, JupiterHtmlContract.class, Layout.class,
        LayoutCardTemplate.class, LayoutRefreshOperation.class, LoggingService.class,
        ManifestJsonDownloadOperation.class, ManifestJsonReader.class, ManifestJsonParser.class,
        ManifestJsonParseOperation.class, ManifestXmlDownloadOperation.class, ManifestXmlParseOperation.class,
        MasterAccount.class, MediaPlaybackManager.class, MediaUtils.class, MemoryManager.class,
        MeteringDwellManager.class, ModelObjectCache.class, MultiStateOverlayView.class, NavigationController.class,
        NetworkExecutor.class, NetworkUtils.class, NotificationHelper.class, OperationFactory.class,
        OperationManager.class, OperationProgressBar.class, OperationProgressWheel.class,
        OverlayActionTasks.OpenLinkActionTask.class, OverlayActionTasks.ParallelActionTask.class,
        OverlayBindingActionService.class, OverlayTracker.class, PagedChunk.class, PaywallDialogFragment.class,
        PdfManager.class, PeekabooManager.class, PersistenceManager.class, PersistenceUtils.class,
        PinCollectionArticlesOperation.class, PinCollectionPagedChunksOperation.class,
        PinCollectionDialogFragment.class, PinCollectionOperationList.class, PinManager.class,
        PinNotificationService.class, PinUtils.class, PreferencesService.class, PrefetchCardOperationList.class,
        PrefetchManager.class, PreflightLoginActivity.class, PreflightDrawerActivity.class, PreflightModel.class,
        PreflightProfileActivity.class, PreflightProjectsAdapter.class, PreflightProjectsFragment.class,
        PreflightPublication.class, ProofingService.class, ProofingUtils.class, Publication.class,
        PublicationUpdateCheckOperation.class, PurchaseOperation.class, PurgeManager.class,
        RefreshEntitlementsOperation.class, RefreshOffersOperation.class, RefreshProductIdsOperation.class,
        RendererFactory.class, FilteredCollectionData.class, ScrollableFrameOverlayView.class, ScrollerFactory.class,
        ScrollView2D.class, SdcardBrowserFragment.class, SearchRefreshOperation.class, SearchService.class,
        SetPinInProgressOperation.class, SetPinnedOperation.class, SetPinnedWithErrorOperation.class,
        SettingsActivity.class, SettingsFragment.class, SettingsService.class, SharedPreferencesFactory.class,
        SharedResource.class, SharedResourceJsonDownloadOperation.class, SharedResourceJsonParseOperation.class,
        SharedResourceDownloadOperation.class, SharedResourcesDownloadOperationBucket.class,
        SharedResourceDownloadOperationList.class, SharedResourcePurgeOperation.class, SharedResourceUtils.class,
        SignalFactory.class, SignInOperation.class, SignOutOperation.class, SocialShareService.class,
        SplashScreenView.class, StorageLocation.class, StorageLocationFactory.class, StorageSelectorFragment.class,
        StorageUtils.class, SlideshowAnimator.class, StreamFactory.class, TestDpsDownloadTaskFragment.class,
        TestSettingsFragment.class, ThreadUtils.class, Tile.class, TileDownloadOperation.class,
        TileSetDownloadedOperation.class, TimeUtils.class, UpdatePinnedCollectionOperationList.class,
        UnpinCollectionOperation.class, UnversionedReference.class, UpdateAccessedTimeOperation.class, UpdatePill.class,
        UpgradeHelper.class, VersionedEntityMimeTypes.class, VideoOverlayTracker.class, VideoOverlayView.class,
        VideoOverlayViewModel.class, ViewControllerFactory.class, ViewFactory.class,
        WebViewAuthenticationFragment.class, WebOverlayView.class, WebViewUtils.class
}, library = true, staticInjections = {    ARApp.class, Article.class, ArticleSharedResource.class, Banner.class,
                           CardMatrix.class, CardTemplate.class, Collection.class, CollectionChunks.class,
                           CollectionElement.class, CollectionViewUtils.class, ContentElement.class,
                           DistilledCardTemplate.class, Entitlement.class, Layout.class, LayoutCardTemplate.class,
                           MasterAccount.class, MuPdfLibrary.class, PagedChunk.class, PinNotificationService.class,
                           PreflightPublication.class, PreflightModel.class, ProofingService.class, Publication.class,
                           FilteredCollectionData.class, SharedResource.class, SignalingHashMap.class,
                           SignalingArrayList.class, Tile.class, UnversionedReference.class, UriUtils.class
} )

public class ApplicationModule
{
    // The application returned by the context-type providers, and the source of the graph and
    // Resources; set only by the constructors and null after the no-argument one.
    private MainApplication _app;

    // The constructor to use when creating the graph, so that the providers built on _app have an
    // application to return.
    public ApplicationModule(MainApplication app)
    {
        _app = app;
    }

    // Leaves _app null; this is the constructor the module adapter's newModule() uses. With such a
    // module, provideApplication, provideMainApplication and provideContext return null.
    // provideGraph and provideResources throw NullPointerException, and
    // providesApplicationOpenHelper cannot reach its return. The remaining providers do not read
    // _app and behave the same with either constructor.
    public ApplicationModule () { _app = null; }

    // Not a singleton, but _app does not change after construction, so every call returns the same
    // application as the framework Application type.
    @Provides
    Application provideApplication() {
        return _app;
    }

    // Same object as provideApplication under the app's own subtype, for code that needs
    // MainApplication members such as getApplicationGraph.
    @Provides
    MainApplication provideMainApplication() {
        return _app;
    }

    // Binds Context to the application itself, so an injected Context is the process-wide
    // application and never an Activity. providesApplicationOpenHelper receives this value as its
    // appContext.
    @Provides
    Context provideContext()
    {
        return _app;
    }

    // Returns whatever getApplicationGraph gives at call time. With no @Singleton, each injection
    // reads it again from the application.
    @Provides
    ObjectGraph provideGraph()
    {
        return _app.getApplicationGraph();
    }

    // Each injection calls getResources on the application again, because the provider is not a
    // singleton.
    @Provides
    Resources provideResources()
    {
        return _app.getResources();
    }

    // @Singleton matters here. OrmLite's OpenHelperManager keeps one shared helper and counts each
    // getHelper call, so the graph makes that call once and hands the same helper to every
    // consumer without adding further counts.
    @Provides
    @Singleton
    ApplicationOpenHelper providesApplicationOpenHelper(Context appContext)
    {
        // Must run before getHelper, because it tells OrmLite which helper class to instantiate
        // instead of letting OrmLite work the class out itself.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);

        // Returns OrmLite's shared helper, creating it with appContext on first use. OrmLite
        // constructs the object, not Dagger, so its @Inject fields are still empty at this point.
        ApplicationOpenHelper helper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
        // Fills the helper's @Inject fields from the application graph. This works only because
        // ApplicationOpenHelper is listed in the module's injects, and it needs _app to be set.
        _app.getApplicationGraph().inject(helper);

        // Returned only after injection, so consumers never receive a helper with unset fields.
        return helper;
    }

    // One AnimatorSetFactory per graph; the factory has no constructor arguments and needs nothing
    // from the application.
    @Provides
    @Singleton
    AnimatorSetFactory provideAnimatorSetFactory()
    {
        return new AnimatorSetFactory();
    }

    // Uses the static MainApplication.getAppContext() rather than _app, so this provider does not
    // depend on which constructor built the module. getSystemService returns Object; for
    // CONNECTIVITY_SERVICE Android returns a ConnectivityManager, which the cast relies on.
    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager() {
        return (ConnectivityManager)MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Singleton, so every class injected with ReferralMetrics shares one instance and any state it
    // gathers.
    @Provides
    @Singleton
    ReferralMetrics provideReferralMetrics() {
        return new ReferralMetrics();
    }

    // A scheduled pool with core size 6 runs at most six tasks at the same time; other due tasks
    // wait in its queue, because a ScheduledThreadPoolExecutor does not grow past its core size.
    // Threads come from ThreadUtils' named factory, given ScheduledExecutor as the name. As a
    // singleton the pool lasts as long as the graph, and nothing in this module shuts it down.
    @Provides
    @Singleton
    ScheduledExecutorService provideScheduledExecutor() {
        return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }

    // Singleton, so the graph shares one OkHttpClient; the client is built with OkHttp's default
    // settings.
    @Provides
    @Singleton
    OkHttpClient provideHttpClient()
    {
        return new OkHttpClient();
    }

    // Exposes the resolved EntitlementService as the AuthenticationProvider. The assignment
    // compiles only because EntitlementService is an AuthenticationProvider, so authentication
    // calls made through this key reach the entitlement object.
    @Provides
    @Singleton
    AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService) {
        return entitlementService;
    }

    // One Jackson JsonFactory per graph; Jackson factories can be shared across threads, so every
    // parser creator injected with this type reuses it.
    @Provides
    @Singleton
    JsonFactory provideJsonFactory()
    {
        return new JsonFactory();
    }

    // Only the GOOGLE marketplace has a purchasing implementation here. For any other marketplace,
    // and for a null getMarketplace(), the == comparison is false and the provider returns null,
    // so every injected PurchasingService must allow for null. Once a GooglePurchasingService has
    // been created, @Singleton keeps that instance for the rest of the graph's life.
    @Provides
    @Singleton
    PurchasingService providePurchasingService(SettingsService settingsService)
    {
        return (settingsService.getMarketplace() == Marketplace.GOOGLE)
                ? new GooglePurchasingService()
                : null;
    }
}
