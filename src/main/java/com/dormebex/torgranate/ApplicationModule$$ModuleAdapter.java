/*
 * Connects ApplicationModule to the Dagger 1 runtime. The constructor gives the library the module
 * class, its members-injection keys and its statically injected classes. newModule() builds the
 * module through its no-argument constructor. getBindings registers one ProvidesBinding per
 * @Provides method, keyed by the fully qualified name of the method's return type. Each binding
 * keeps the module instance it was built with. Bindings whose method takes a parameter look up
 * that dependency in attach, report it from getDependencies so the graph can be validated, and
 * call the module method with the dependency's value only in get(), so attach must run before get.
 */
package com.dormebex.torgranate;

import com.fasterxml.jackson.core.JsonFactory;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.ModuleAdapter ModuleAdapter} for {@link com.dormebex.torgranate.ApplicationModule
 * ApplicationModule}. This module is complete and can be injected.
 */
public final class ApplicationModule$$ModuleAdapter
    extends ModuleAdapter<com.dormebex.torgranate.ApplicationModule> {
  private static final String[] INJECTS = { 
      "members/com.dormebex.torgranate.utils.ActivityLifecycleService",
      "members/com.dormebex.torgranate.utils.AlertUtils",
      "members/com.dormebex.torgranate.utils.AmasParser",
      "members/com.dormebex.torgranate.analytics.AnalyticsAppEvents",
      "members/com.dormebex.torgranate.analytics.AnalyticsTracker",
      "members/com.dormebex.torgranate.operation.article.ApplicationDownloadManager",
      "members/com.dormebex.torgranate.persistence.ApplicationOpenHelper",
      "members/com.dormebex.torgranate.model.Article",
      "members/com.dormebex.torgranate.operation.article.ArticleAndOverlaysXmlDownloadOperation",
      "members/com.dormebex.torgranate.operation.article.ArticleAndOverlaysXmlParseOperation",
      "members/com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationBucket",
      "members/com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperationList",
      "members/com.dormebex.torgranate.model.joins.ArticleSharedResource",
      "members/com.dormebex.torgranate.operation.article.ArticleSharedResourcesDownloadOperationList",
      "members/com.dormebex.torgranate.analytics.ArticleEvents",
      "members/com.dormebex.torgranate.operation.article.ArticleDownloadAndParseOperation",
      "members/com.dormebex.torgranate.utils.ArticlesJsonParser",
      "members/com.dormebex.torgranate.articlemodel.parser.ArticleManifestXmlReader",
      "members/com.dormebex.torgranate.operation.article.ArticlePreDownloadOperation",
      "members/com.dormebex.torgranate.operation.purge.ArticlePurgeOperation",
      "members/com.dormebex.torgranate.operation.article.ArticleUpdateAndDownloadOperationList",
      "members/com.dormebex.torgranate.operation.article.ArticleUpdateOperationList",
      "members/com.dormebex.torgranate.collectionview.controller.ArticleViewController",
      "members/com.dormebex.torgranate.collectionview.controller.ArticleViewUtils",
      "members/com.dormebex.torgranate.articlemodel.parser.ArticleXmlReader",
      "members/com.dormebex.torgranate.content.AssetView",
      "members/com.dormebex.torgranate.auth.NativeAuthenticationFragment",
      "members/com.dormebex.torgranate.auth.AuthenticationHandler",
      "members/com.dormebex.torgranate.auth.AuthenticationHandlerFactory",
      "members/com.dormebex.torgranate.auth.AuthProgressDialogFactory",
      "members/com.dormebex.torgranate.utils.BackdoorUtils",
      "members/com.dormebex.torgranate.content.overlays.BackgroundAudioService",
      "members/com.dormebex.torgranate.utils.concurrent.BackgroundExecutor",
      "members/com.dormebex.torgranate.model.Banner",
      "members/com.dormebex.torgranate.analytics.BannerEvents",
      "members/com.dormebex.torgranate.content.overlays.binding.BindingsFactory",
      "members/com.dormebex.torgranate.image.BitmapFactory",
      "members/com.dormebex.torgranate.image.BitmapPool",
      "members/com.dormebex.torgranate.utils.BitmapUtils",
      "members/com.dormebex.torgranate.browseview.view.BrowseView",
      "members/com.dormebex.torgranate.collectionview.controller.BrowseViewController",
      "members/com.dormebex.torgranate.operation.pinning.PinCollectionBrowsePageOperation",
      "members/com.dormebex.torgranate.content.overlays.ButtonOverlayView",
      "members/com.dormebex.torgranate.model.CardTemplate",
      "members/com.dormebex.torgranate.browseview.view.CardView",
      "members/com.dormebex.torgranate.operation.pinning.ClearPinFlagsOperation",
      "members/com.dormebex.torgranate.model.Collection",
      "members/com.dormebex.torgranate.collectionview.CollectionActivity",
      "members/com.dormebex.torgranate.model.CollectionChunks",
      "members/com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper",
      "members/com.dormebex.torgranate.operation.article.CollectionDownloadManager",
      "members/com.dormebex.torgranate.model.joins.CollectionElement",
      "members/com.dormebex.torgranate.operation.collection.CollectionElementsDownloadOperationBucket",
      "members/com.dormebex.torgranate.analytics.CollectionEvents",
      "members/com.dormebex.torgranate.collectionview.CollectionFragment",
      "members/com.dormebex.torgranate.operation.collection.CollectionLoadElementsOperation",
      "members/com.dormebex.torgranate.operation.collection.CollectionLoadMoreElementsOperation",
      "members/com.dormebex.torgranate.operation.update.CollectionUpdateCheckOperation",
      "members/com.dormebex.torgranate.operation.update.CollectionVisibilityCheckOperation",
      "members/com.dormebex.torgranate.operation.purge.CollectionPurgeOperation",
      "members/com.dormebex.torgranate.operation.refresh.CollectionRefreshOperation",
      "members/com.dormebex.torgranate.collectionview.controller.CollectionViewController",
      "members/com.dormebex.torgranate.collectionview.controller.CollectionViewUtils",
      "members/com.dormebex.torgranate.model.ContentElement",
      "members/com.dormebex.torgranate.content.ContentFactory",
      "members/com.dormebex.torgranate.content.delegates.ContentLifecycleDelegateFactory",
      "members/com.dormebex.torgranate.extensibility.context.CQMContext",
      "members/com.dormebex.torgranate.extensibility.user.CQMUser",
      "members/com.dormebex.torgranate.operation.article.SetArticleSharedResourcesOperation",
      "members/com.dormebex.torgranate.content.overlays.CrossfadeOverlayView",
      "members/com.dormebex.torgranate.content.CrossfadeView",
      "members/com.dormebex.torgranate.content.overlays.CustomVideoControls",
      "members/com.dormebex.torgranate.content.overlays.CustomVideoView",
      "members/com.dormebex.torgranate.utils.DatabaseUtils",
      "members/com.dormebex.torgranate.utils.DeviceUtils",
      "members/com.dormebex.torgranate.utils.DownloadAndParseArticlesJsonOperation",
      "members/com.dormebex.torgranate.glide.DpsContentElementFetcher",
      "members/com.dormebex.torgranate.webview.DpsCordovaWebViewFactory",
      "members/com.dormebex.torgranate.downloadmanager.DpsDownloadManager",
      "members/com.dormebex.torgranate.downloadmanager.DpsDownloadRunnable",
      "members/com.dormebex.torgranate.downloadmanager.DpsDownloadRunnableFactory",
      "members/com.dormebex.torgranate.collectionview.gesture.DpsGestureDetector",
      "members/com.dormebex.torgranate.collectionview.gesture.DpsGestureListener",
      "members/com.bumptech.glide.load.data.DpsHttpUrlConnectionFactory",
      "members/com.dormebex.torgranate.glide.DpsOkHttpFetcher",
      "members/com.dormebex.torgranate.webview.DpsPluginJSInterceptor",
      "members/com.dormebex.torgranate.utils.performance.DpsRunnable",
      "members/com.dormebex.torgranate.glide.DpsSafeKeyGenerator",
      "members/com.dormebex.torgranate.webview.DpsSystemWebView",
      "members/com.dormebex.torgranate.webview.DpsSystemWebViewClient",
      "members/com.dormebex.torgranate.webview.DpsWebViewGestureListener",
      "members/com.dormebex.torgranate.webview.DpsWebViewJavascriptInterface",
      "members/com.dormebex.torgranate.collectionview.drawer.DrawerItemHolder",
      "members/com.dormebex.torgranate.collectionview.drawer.DrawerView",
      "members/com.dormebex.torgranate.entitlement.Entitlement",
      "members/com.dormebex.torgranate.entitlement.EntitlementParser",
      "members/com.dormebex.torgranate.entitlement.EntitlementService",
      "members/com.dormebex.torgranate.model.Entity",
      "members/com.dormebex.torgranate.utils.EntityDeliveryServiceParser",
      "members/com.dormebex.torgranate.model.factory.EntityFactory",
      "members/com.dormebex.torgranate.operation.refresh.EntityRefreshOperation",
      "members/com.dormebex.torgranate.operation.update.EntityUpdateCheckOperation",
      "members/com.dormebex.torgranate.utils.ExtensibilityUtils",
      "members/com.dormebex.torgranate.utils.ExternalIntentHandler",
      "members/com.dormebex.torgranate.utils.FileUtils",
      "members/com.dormebex.torgranate.model.FilteredCollection",
      "members/com.dormebex.torgranate.collectionview.controller.FixedLayoutArticleContentViewController",
      "members/com.dormebex.torgranate.utils.ExceptionUtils",
      "members/com.dormebex.torgranate.articlemodel.parser.FolioXmlReader",
      "members/com.dormebex.torgranate.utils.FontUtils",
      "members/com.dormebex.torgranate.content.overlays.FullscreenCustomVideoControls",
      "members/com.dormebex.torgranate.content.overlays.FullscreenVideoActivity",
      "members/com.dormebex.torgranate.collectionview.controller.HtmlArticleContentViewController",
      "members/com.dormebex.torgranate.content.HtmlAssetView",
      "members/com.dormebex.torgranate.utils.HttpUtils",
      "members/com.dormebex.torgranate.content.overlays.ImageOverlayView",
      "members/com.dormebex.torgranate.content.overlays.ImagePanOverlayView",
      "members/com.dormebex.torgranate.content.overlays.ImageSequenceOverlayView",
      "members/com.dormebex.torgranate.webview.InAppBrowserClient",
      "members/com.dormebex.torgranate.webview.InAppBrowserFragment",
      "members/com.dormebex.torgranate.collectionview.view.InvalidateLifecycleButton",
      "members/com.dormebex.torgranate.webview.JavascriptEventToViewerGesture",
      "members/com.dormebex.torgranate.webview.JupiterHtmlContract",
      "members/com.dormebex.torgranate.model.Layout",
      "members/com.dormebex.torgranate.model.joins.LayoutCardTemplate",
      "members/com.dormebex.torgranate.operation.refresh.LayoutRefreshOperation",
      "members/com.dormebex.torgranate.logging.LoggingService",
      "members/com.dormebex.torgranate.operation.article.ManifestJsonDownloadOperation",
      "members/com.dormebex.torgranate.articlemodel.parser.ManifestJsonReader",
      "members/com.dormebex.torgranate.articlemodel.parser.ManifestJsonParser",
      "members/com.dormebex.torgranate.operation.article.ManifestJsonParseOperation",
      "members/com.dormebex.torgranate.operation.article.ManifestXmlDownloadOperation",
      "members/com.dormebex.torgranate.operation.article.ManifestXmlParseOperation",
      "members/com.dormebex.torgranate.model.preflight.MasterAccount",
      "members/com.dormebex.torgranate.content.MediaPlaybackManager",
      "members/com.dormebex.torgranate.utils.MediaUtils",
      "members/com.dormebex.torgranate.content.MemoryManager",
      "members/com.dormebex.torgranate.collectionview.paywall.MeteringDwellManager",
      "members/com.dormebex.torgranate.persistence.ModelObjectCache",
      "members/com.dormebex.torgranate.content.overlays.MultiStateOverlayView",
      "members/com.dormebex.torgranate.collectionview.controller.NavigationController",
      "members/com.dormebex.torgranate.utils.concurrent.NetworkExecutor",
      "members/com.dormebex.torgranate.utils.NetworkUtils",
      "members/com.dormebex.torgranate.utils.NotificationHelper",
      "members/com.dormebex.torgranate.operation.OperationFactory",
      "members/com.dormebex.torgranate.operation.OperationManager",
      "members/com.dormebex.torgranate.collectionview.view.OperationProgressBar",
      "members/com.dormebex.torgranate.collectionview.view.OperationProgressWheel",
      "members/com.dormebex.torgranate.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask",
      "members/com.dormebex.torgranate.content.overlays.binding.OverlayActionTasks$ParallelActionTask",
      "members/com.dormebex.torgranate.content.overlays.binding.OverlayBindingActionService",
      "members/com.dormebex.torgranate.analytics.OverlayTracker",
      "members/com.dormebex.torgranate.model.PagedChunk",
      "members/com.dormebex.torgranate.collectionview.paywall.PaywallDialogFragment",
      "members/com.dormebex.torgranate.pdf.PdfManager",
      "members/com.dormebex.torgranate.placeholder.peekaboo.PeekabooManager",
      "members/com.dormebex.torgranate.persistence.PersistenceManager",
      "members/com.dormebex.torgranate.operation.PersistenceUtils",
      "members/com.dormebex.torgranate.operation.pinning.PinCollectionArticlesOperation",
      "members/com.dormebex.torgranate.operation.pinning.PinCollectionPagedChunksOperation",
      "members/com.dormebex.torgranate.collectionview.pinning.PinCollectionDialogFragment",
      "members/com.dormebex.torgranate.operation.pinning.PinCollectionOperationList",
      "members/com.dormebex.torgranate.collectionview.pinning.PinManager",
      "members/com.dormebex.torgranate.collectionview.pinning.PinNotificationService",
      "members/com.dormebex.torgranate.collectionview.pinning.PinUtils",
      "members/com.dormebex.torgranate.utils.PreferencesService",
      "members/com.dormebex.torgranate.operation.prefetch.PrefetchCardOperationList",
      "members/com.dormebex.torgranate.operation.prefetch.PrefetchManager",
      "members/com.dormebex.torgranate.preflightview.PreflightLoginActivity",
      "members/com.dormebex.torgranate.preflightview.PreflightDrawerActivity",
      "members/com.dormebex.torgranate.preflightview.PreflightModel",
      "members/com.dormebex.torgranate.preflightview.PreflightProfileActivity",
      "members/com.dormebex.torgranate.preflightview.PreflightProjectsAdapter",
      "members/com.dormebex.torgranate.preflightview.PreflightProjectsFragment",
      "members/com.dormebex.torgranate.model.preflight.PreflightPublication",
      "members/com.dormebex.torgranate.proofing.ProofingService",
      "members/com.dormebex.torgranate.proofing.ProofingUtils",
      "members/com.dormebex.torgranate.model.Publication",
      "members/com.dormebex.torgranate.operation.update.PublicationUpdateCheckOperation",
      "members/com.dormebex.torgranate.operation.PurchaseOperation",
      "members/com.dormebex.torgranate.operation.purge.PurgeManager",
      "members/com.dormebex.torgranate.operation.RefreshEntitlementsOperation",
      "members/com.dormebex.torgranate.operation.RefreshOffersOperation",
      "members/com.dormebex.torgranate.operation.article.RefreshProductIdsOperation",
      "members/com.dormebex.torgranate.content.RendererFactory",
      "members/com.dormebex.torgranate.model.FilteredCollectionData",
      "members/com.dormebex.torgranate.content.overlays.ScrollableFrameOverlayView",
      "members/com.dormebex.torgranate.utils.factories.ScrollerFactory",
      "members/com.dormebex.torgranate.content.ScrollView2D",
      "members/com.dormebex.torgranate.placeholder.SdcardBrowserFragment",
      "members/com.dormebex.torgranate.operation.refresh.SearchRefreshOperation",
      "members/com.dormebex.torgranate.search.SearchService",
      "members/com.dormebex.torgranate.operation.pinning.SetPinInProgressOperation",
      "members/com.dormebex.torgranate.operation.pinning.SetPinnedOperation",
      "members/com.dormebex.torgranate.operation.pinning.SetPinnedWithErrorOperation",
      "members/com.dormebex.torgranate.library.settings.SettingsActivity",
      "members/com.dormebex.torgranate.library.settings.SettingsFragment",
      "members/com.dormebex.torgranate.configuration.SettingsService",
      "members/com.dormebex.torgranate.utils.SharedPreferencesFactory",
      "members/com.dormebex.torgranate.model.SharedResource",
      "members/com.dormebex.torgranate.operation.article.SharedResourceJsonDownloadOperation",
      "members/com.dormebex.torgranate.operation.article.SharedResourceJsonParseOperation",
      "members/com.dormebex.torgranate.operation.article.SharedResourceDownloadOperation",
      "members/com.dormebex.torgranate.operation.article.SharedResourcesDownloadOperationBucket",
      "members/com.dormebex.torgranate.operation.article.SharedResourceDownloadOperationList",
      "members/com.dormebex.torgranate.operation.purge.SharedResourcePurgeOperation",
      "members/com.dormebex.torgranate.utils.SharedResourceUtils",
      "members/com.dormebex.torgranate.signal.SignalFactory",
      "members/com.dormebex.torgranate.operation.SignInOperation",
      "members/com.dormebex.torgranate.operation.SignOutOperation",
      "members/com.dormebex.torgranate.socialshare.SocialShareService",
      "members/com.dormebex.torgranate.collectionview.view.SplashScreenView",
      "members/com.dormebex.torgranate.utils.StorageLocation",
      "members/com.dormebex.torgranate.utils.StorageLocationFactory",
      "members/com.dormebex.torgranate.library.settings.StorageSelectorFragment",
      "members/com.dormebex.torgranate.utils.StorageUtils",
      "members/com.dormebex.torgranate.content.overlays.SlideshowAnimator",
      "members/com.dormebex.torgranate.utils.factories.StreamFactory",
      "members/com.dormebex.torgranate.placeholder.TestDpsDownloadTaskFragment",
      "members/com.dormebex.torgranate.placeholder.TestSettingsFragment",
      "members/com.dormebex.torgranate.utils.concurrent.ThreadUtils",
      "members/com.dormebex.torgranate.model.Tile",
      "members/com.dormebex.torgranate.operation.article.TileDownloadOperation",
      "members/com.dormebex.torgranate.operation.article.TileSetDownloadedOperation",
      "members/com.dormebex.torgranate.utils.TimeUtils",
      "members/com.dormebex.torgranate.operation.pinning.UpdatePinnedCollectionOperationList",
      "members/com.dormebex.torgranate.operation.pinning.UnpinCollectionOperation",
      "members/com.dormebex.torgranate.model.joins.UnversionedReference",
      "members/com.dormebex.torgranate.operation.purge.UpdateAccessedTimeOperation",
      "members/com.dormebex.torgranate.browseview.view.UpdatePill",
      "members/com.dormebex.torgranate.persistence.UpgradeHelper",
      "members/com.dormebex.torgranate.operation.VersionedEntityMimeTypes",
      "members/com.dormebex.torgranate.analytics.VideoOverlayTracker",
      "members/com.dormebex.torgranate.content.overlays.VideoOverlayView",
      "members/com.dormebex.torgranate.collectionview.model.VideoOverlayViewModel",
      "members/com.dormebex.torgranate.collectionview.controller.ViewControllerFactory",
      "members/com.dormebex.torgranate.utils.factories.ViewFactory",
      "members/com.dormebex.torgranate.auth.WebViewAuthenticationFragment",
      "members/com.dormebex.torgranate.content.overlays.web.WebOverlayView",
      "members/com.dormebex.torgranate.web.WebViewUtils",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
      com.adobe.reader.ARApp.class, 
      com.dormebex.torgranate.model.Article.class, 
      com.dormebex.torgranate.model.joins.ArticleSharedResource.class, 
      com.dormebex.torgranate.model.Banner.class, 
      com.dormebex.torgranate.model.CardMatrix.class, 
      com.dormebex.torgranate.model.CardTemplate.class, 
      com.dormebex.torgranate.model.Collection.class, 
      com.dormebex.torgranate.model.CollectionChunks.class, 
      com.dormebex.torgranate.model.joins.CollectionElement.class, 
      com.dormebex.torgranate.collectionview.controller.CollectionViewUtils.class, 
      com.dormebex.torgranate.model.ContentElement.class, 
      com.dormebex.torgranate.model.DistilledCardTemplate.class, 
      com.dormebex.torgranate.entitlement.Entitlement.class, 
      com.dormebex.torgranate.model.Layout.class, 
      com.dormebex.torgranate.model.joins.LayoutCardTemplate.class, 
      com.dormebex.torgranate.model.preflight.MasterAccount.class, 
      com.dormebex.torgranate.pdf.MuPdfLibrary.class, 
      com.dormebex.torgranate.model.PagedChunk.class, 
      com.dormebex.torgranate.collectionview.pinning.PinNotificationService.class, 
      com.dormebex.torgranate.model.preflight.PreflightPublication.class, 
      com.dormebex.torgranate.preflightview.PreflightModel.class, 
      com.dormebex.torgranate.proofing.ProofingService.class, 
      com.dormebex.torgranate.model.Publication.class, 
      com.dormebex.torgranate.model.FilteredCollectionData.class, 
      com.dormebex.torgranate.model.SharedResource.class, 
      com.dormebex.torgranate.signal.collection.SignalingHashMap.class, 
      com.dormebex.torgranate.signal.collection.SignalingArrayList.class, 
      com.dormebex.torgranate.model.Tile.class, 
      com.dormebex.torgranate.model.joins.UnversionedReference.class, 
      com.dormebex.torgranate.utils.UriUtils.class, 
  };

  /**
   * The module includes no other module, yet it is declared complete. SettingsService and
   * EntitlementService are requested by providers below but provided by no method of this module,
   * so the linker has to resolve them without help from another module.
   */
  private static final Class<?>[] INCLUDES = {
  };

  /**
   * Public no-argument constructor through which Dagger creates this adapter for
   * ApplicationModule.
   */
  public ApplicationModule$$ModuleAdapter() {
    // In ModuleAdapter's argument order the values are: the module class, the injects keys, the
    // static injection classes, overrides=false, the includes, complete=true and library=true.
    // overrides=false means these bindings may not replace others registered for the same key.
    // library=true matches library = true on the annotation and stops Dagger from reporting
    // provided bindings that nothing in the graph consumes.
    super(com.dormebex.torgranate.ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Used when the graph is given the module class rather than a module instance. The module
   * returned has no application, so provideApplication, provideMainApplication and provideContext
   * then yield null, and the providers that dereference _app cannot complete.
   */
  @Override
  public com.dormebex.torgranate.ApplicationModule newModule() {
    return new com.dormebex.torgranate.ApplicationModule();
  }

  @Override
  public void getBindings(BindingsGroup map, com.dormebex.torgranate.ApplicationModule module) {
    // The keys for Application, MainApplication and Context all end at the same _app object, so
    // code injecting any of the three types gets the one application instance.
    map.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("com.dormebex.torgranate.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Makes the application's own graph injectable; because this binding is not a singleton, the
    // graph is read from the application again on every request.
    map.contributeProvidesBinding("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // ApplicationOpenHelper is both provided under this key and listed in INJECTS. The provider
    // obtains the helper from OrmLite and then asks the graph to inject the helper's members.
    map.contributeProvidesBinding("com.dormebex.torgranate.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.dormebex.torgranate.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.dormebex.torgranate.analytics.metrics.ReferralMetrics", new ProvideReferralMetricsProvidesAdapter(module));
    // Registered under the plain ScheduledExecutorService key, so every consumer of that interface
    // receives the same singleton pool.
    map.contributeProvidesBinding("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideHttpClientProvidesAdapter(module));
    // AuthenticationProvider resolves to the EntitlementService that the linker supplies, so this
    // key hands out an entitlement object.
    map.contributeProvidesBinding("com.dormebex.torgranate.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.fasterxml.jackson.core.JsonFactory", new ProvideJsonFactoryProvidesAdapter(module));
    // This key can resolve to null, depending on the marketplace that SettingsService reports when
    // the service is first provided.
    map.contributeProvidesBinding("com.dormebex.torgranate.purchasing.PurchasingService", new ProvidePurchasingServiceProvidesAdapter(module));
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#providePurchasingService(com.dormebex.torgranate.configuration.SettingsService)}.
   */
  public static final class ProvidePurchasingServiceProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.purchasing.PurchasingService> implements Provider<com.dormebex.torgranate.purchasing.PurchasingService> {
    /**
     * The module whose providePurchasingService get() calls; every adapter made by the same
     * getBindings call holds this same instance.
     */
    private final com.dormebex.torgranate.ApplicationModule module;
    /**
     * Binding for the single SettingsService parameter; null until attach runs, then whatever the
     * linker resolved for that key.
     */
    private Binding<com.dormebex.torgranate.configuration.SettingsService> settingsService;

    public ProvidePurchasingServiceProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Arguments are the provided key, the singleton flag, the module class name and the method
      // name. true matches @Singleton on providePurchasingService, so the graph keeps the first
      // value get() returns instead of calling get() on every injection.
      super("com.dormebex.torgranate.purchasing.PurchasingService", true, "com.dormebex.torgranate.ApplicationModule", "providePurchasingService");
      this.module = module;
      // Library bindings are exempt from Dagger's check for provided but unused bindings, matching
      // library = true on the module and on the adapter.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks the linker for the SettingsService binding. It names ApplicationModule as the
      // requester, so a missing binding is reported against this module, and it loads classes
      // through this adapter's class loader. The cast is unchecked because requestBinding returns
      // a binding of unknown type.
      settingsService = (Binding<com.dormebex.torgranate.configuration.SettingsService>) linker.requestBinding("com.dormebex.torgranate.configuration.SettingsService", com.dormebex.torgranate.ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares SettingsService as the only dependency, so graph validation and cycle detection
      // see the edge from PurchasingService to SettingsService. injectMembersBindings is left
      // empty because this provider fills no fields.
      getBindings.add(settingsService);
    }

    @Override
    public com.dormebex.torgranate.purchasing.PurchasingService get() {
      // Takes a SettingsService from its binding on each call and passes it to the module. A
      // GOOGLE marketplace gives a new GooglePurchasingService; any other value gives null.
      return module.providePurchasingService(settingsService.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideJsonFactory()}.
   */
  public static final class ProvideJsonFactoryProvidesAdapter extends ProvidesBinding<JsonFactory> implements Provider<JsonFactory> {
    /**
     * Needed only to call provideJsonFactory. That method has no parameters, so this adapter has
     * no dependency field and keeps the inherited attach and getDependencies, which add nothing.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideJsonFactoryProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // The singleton flag is true because provideJsonFactory carries @Singleton, so every class
      // injected with a JsonFactory shares one factory.
      super("com.fasterxml.jackson.core.JsonFactory", true, "com.dormebex.torgranate.ApplicationModule", "provideJsonFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public JsonFactory get() {
      // The module builds a new JsonFactory on each call; one factory is shared only because the
      // singleton flag makes the graph keep the first result.
      return module.provideJsonFactory();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideAuthenticationProvider(com.dormebex.torgranate.entitlement.EntitlementService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.auth.AuthenticationProvider> implements Provider<com.dormebex.torgranate.auth.AuthenticationProvider> {
    /**
     * Module used by get() to turn the resolved EntitlementService into the
     * AuthenticationProvider.
     */
    private final com.dormebex.torgranate.ApplicationModule module;
    /**
     * Binding for the EntitlementService parameter, filled in by attach and read by
     * getDependencies and get().
     */
    private Binding<com.dormebex.torgranate.entitlement.EntitlementService> entitlementService;

    public ProvideAuthenticationProviderProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Marked singleton to match @Singleton on provideAuthenticationProvider. The first
      // EntitlementService handed out under this key is then returned here on every later request,
      // whether or not the EntitlementService key is itself a singleton.
      super("com.dormebex.torgranate.auth.AuthenticationProvider", true, "com.dormebex.torgranate.ApplicationModule", "provideAuthenticationProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the EntitlementService key. No provider in this module supplies that key, so the
      // linker resolves it elsewhere, or reports it against ApplicationModule if it cannot.
      entitlementService = (Binding<com.dormebex.torgranate.entitlement.EntitlementService>) linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", com.dormebex.torgranate.ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports EntitlementService as the single dependency, so the graph validates it before
      // anything injected with an AuthenticationProvider is built.
      getBindings.add(entitlementService);
    }

    @Override
    public com.dormebex.torgranate.auth.AuthenticationProvider get() {
      // The module returns its argument unchanged, so the value produced here is the very
      // EntitlementService object the dependency binding returned.
      return module.provideAuthenticationProvider(entitlementService.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideHttpClient()}.
   */
  public static final class ProvideHttpClientProvidesAdapter extends ProvidesBinding<com.squareup.okhttp.OkHttpClient> implements Provider<com.squareup.okhttp.OkHttpClient> {
    /**
     * Module whose provideHttpClient builds the client; no other state is held, because the method
     * takes no parameters.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideHttpClientProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Singleton flag true, as on provideHttpClient, so one OkHttpClient serves every injection
      // site in the graph.
      super("com.squareup.okhttp.OkHttpClient", true, "com.dormebex.torgranate.ApplicationModule", "provideHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.squareup.okhttp.OkHttpClient get() {
      // Delegates to provideHttpClient, which builds a client with OkHttp's default settings; the
      // graph keeps the first one.
      return module.provideHttpClient();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideScheduledExecutor()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends ProvidesBinding<java.util.concurrent.ScheduledExecutorService> implements Provider<java.util.concurrent.ScheduledExecutorService> {
    /**
     * Module whose provideScheduledExecutor creates the pool.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Singleton, so the graph keeps the first pool. All consumers share one pool with a core
      // size of six instead of each injection starting new threads.
      super("java.util.concurrent.ScheduledExecutorService", true, "com.dormebex.torgranate.ApplicationModule", "provideScheduledExecutor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public java.util.concurrent.ScheduledExecutorService get() {
      // Delegates to the module, which creates the thread pool with a named thread factory.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideReferralMetrics()}.
   */
  public static final class ProvideReferralMetricsProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.analytics.metrics.ReferralMetrics> implements Provider<com.dormebex.torgranate.analytics.metrics.ReferralMetrics> {
    /**
     * Module whose provideReferralMetrics creates the metrics object.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideReferralMetricsProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Singleton, matching the module method, so all injected ReferralMetrics references point at
      // one object and its state is shared.
      super("com.dormebex.torgranate.analytics.metrics.ReferralMetrics", true, "com.dormebex.torgranate.ApplicationModule", "provideReferralMetrics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.dormebex.torgranate.analytics.metrics.ReferralMetrics get() {
      // Returns a new ReferralMetrics from the module; the graph keeps only the first.
      return module.provideReferralMetrics();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<android.net.ConnectivityManager> implements Provider<android.net.ConnectivityManager> {
    /**
     * Module whose provideConnectivityManager looks up the system service.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Singleton: the system service is looked up once per graph and the same manager is reused
      // afterwards.
      super("android.net.ConnectivityManager", true, "com.dormebex.torgranate.ApplicationModule", "provideConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.net.ConnectivityManager get() {
      // Delegates to provideConnectivityManager, which reads the service through MainApplication's
      // static context rather than through the module's _app field.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideAnimatorSetFactory()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.content.overlays.AnimatorSetFactory> implements Provider<com.dormebex.torgranate.content.overlays.AnimatorSetFactory> {
    /**
     * Module whose provideAnimatorSetFactory builds the factory.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Singleton, matching the module method, so overlay code shares one AnimatorSetFactory.
      super("com.dormebex.torgranate.content.overlays.AnimatorSetFactory", true, "com.dormebex.torgranate.ApplicationModule", "provideAnimatorSetFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.dormebex.torgranate.content.overlays.AnimatorSetFactory get() {
      // Returns a new factory from the module; the graph keeps only the first one.
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#providesApplicationOpenHelper(android.content.Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.persistence.ApplicationOpenHelper> implements Provider<com.dormebex.torgranate.persistence.ApplicationOpenHelper> {
    /**
     * Module whose providesApplicationOpenHelper gets the helper from OrmLite and injects it.
     */
    private final com.dormebex.torgranate.ApplicationModule module;
    /**
     * Binding for the Context parameter. The android.content.Context key is served by
     * ProvideContextProvidesAdapter, so this resolves to the module's _app.
     */
    private Binding<android.content.Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // The method name here is spelled providesApplicationOpenHelper, with an s, exactly as in
      // the module. The singleton flag is true, so the OrmLite helper is fetched and injected only
      // once per graph.
      super("com.dormebex.torgranate.persistence.ApplicationOpenHelper", true, "com.dormebex.torgranate.ApplicationModule", "providesApplicationOpenHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the Context binding with ApplicationModule as requester; within this module it is
      // satisfied by provideContext.
      appContext = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", com.dormebex.torgranate.ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Context is the only dependency listed. The members that providesApplicationOpenHelper
      // injects into the helper are not listed, because that injection goes through the
      // application graph when the method runs.
      getBindings.add(appContext);
    }

    @Override
    public com.dormebex.torgranate.persistence.ApplicationOpenHelper get() {
      // Passes the current Context value to the module, which returns the shared OrmLite helper
      // after its fields have been injected.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<android.content.res.Resources> implements Provider<android.content.res.Resources> {
    /**
     * Module whose provideResources reads the application's Resources.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideResourcesProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // The singleton flag is false because provideResources has no @Singleton. Every injection
      // calls _app.getResources() again and sees whatever Resources object the application returns
      // at that moment.
      super("android.content.res.Resources", false, "com.dormebex.torgranate.ApplicationModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.res.Resources get() {
      // Delegates to provideResources, which needs a module built with an application.
      return module.provideResources();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends ProvidesBinding<dagger.ObjectGraph> implements Provider<dagger.ObjectGraph> {
    /**
     * Module whose provideGraph reads the application's graph.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideGraphProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Not a singleton, so each request asks the application for its graph instead of keeping the
      // first one.
      super("dagger.ObjectGraph", false, "com.dormebex.torgranate.ApplicationModule", "provideGraph");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public dagger.ObjectGraph get() {
      // Delegates to provideGraph, which calls getApplicationGraph on _app.
      return module.provideGraph();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<android.content.Context> implements Provider<android.content.Context> {
    /**
     * Module holding the application that provideContext returns.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideContextProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Not a singleton, but the module always returns the same _app, so every injected Context is
      // the same application object.
      super("android.content.Context", false, "com.dormebex.torgranate.ApplicationModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.content.Context get() {
      // Delegates to provideContext; this value is also what
      // ProvidesApplicationOpenHelperProvidesAdapter passes to OrmLite.
      return module.provideContext();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends ProvidesBinding<com.dormebex.torgranate.MainApplication> implements Provider<com.dormebex.torgranate.MainApplication> {
    /**
     * Module holding the application returned under its own class.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Not a singleton, yet every call returns the one _app field, so nothing changes between
      // requests.
      super("com.dormebex.torgranate.MainApplication", false, "com.dormebex.torgranate.ApplicationModule", "provideMainApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.dormebex.torgranate.MainApplication get() {
      // Delegates to provideMainApplication; null when the module came from the no-argument
      // constructor.
      return module.provideMainApplication();
    }
  }

  /**
   * A {@link dagger.internal.ProvidesBinding ProvidesBinding} which implements 
   * {@link javax.inject.Provider Provider} for {@link com.dormebex.torgranate.ApplicationModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<android.app.Application> implements Provider<android.app.Application> {
    /**
     * Module holding the application returned under the framework Application type.
     */
    private final com.dormebex.torgranate.ApplicationModule module;

    public ProvideApplicationProvidesAdapter(com.dormebex.torgranate.ApplicationModule module) {
      // Not a singleton; like the MainApplication and Context bindings, it resolves to the
      // module's single _app reference.
      super("android.app.Application", false, "com.dormebex.torgranate.ApplicationModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.app.Application get() {
      // Delegates to provideApplication, returning the same object as the MainApplication and
      // Context keys.
      return module.provideApplication();
    }
  }
}
