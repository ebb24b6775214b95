/*
 * Injects fourteen collaborators into an existing CollectionViewController through the Dagger 1
 * runtime. The linker first calls attach, which looks up a binding for each dependency by its
 * fully qualified type name. It then calls getDependencies, which reports those bindings so the
 * graph can link and check them. Finally injectMembers reads each binding and assigns the matching
 * package-visible field on the controller. The adapter's fields hold the bindings between these
 * phases, so injectMembers only works after attach has filled them.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.content.MediaPlaybackManager;
import com.dormebex.torgranate.content.MemoryManager;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;
import com.dormebex.torgranate.placeholder.peekaboo.PeekabooManager;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;
import com.dormebex.torgranate.webview.DpsCordovaWebViewFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link javax.inject.Provider} implementation for {@link CollectionViewController}.
 *
 */
public final class CollectionViewController$$InjectAdapter extends Binding<CollectionViewController> implements MembersInjector<CollectionViewController> {
    /**
     * One binding per injected field of the controller; each stays null until attach runs, and
     * each is read once per injectMembers call.
     */
    private Binding<BackgroundExecutor> _executor;
    private Binding<EntityFactory> _entityFactory;
    private Binding<ViewFactory> _viewFactory;
    private Binding<ViewControllerFactory> _controllerFactory;
    private Binding<MemoryManager> _memoryManager;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<MediaPlaybackManager> _mediaManager;
    private Binding<PeekabooManager> _peekabooManager;
    private Binding<NetworkUtils> _networkUtils;
    private Binding<EntitlementService> _entitlementService;
    private Binding<CollectionViewUtils> _collectionViewUtils;
    private Binding<ApplicationDownloadManager> _applicationDownloadManager;
    private Binding<AuthenticationModel> _authenticationModel;
    private Binding<DpsCordovaWebViewFactory> _webViewFactory;

    /**
     * The provide key is null and only the members key is given, so this binding fills fields of
     * an instance it is handed instead of creating one; false marks it as not a singleton, and the
     * controller class is recorded as what requires it.
     */
    public CollectionViewController$$InjectAdapter() {
        super(null, "members/com.dormebex.torgranate.collectionview.controller.CollectionViewController", false, CollectionViewController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request names the dependency by its type's fully qualified name, records the
        // controller as the requirer so a missing binding can be reported against it, and resolves
        // through this adapter's class loader. The returned binding becomes usable once the linker
        // has finished linking the graph.
        _executor = (Binding<BackgroundExecutor>)linker.requestBinding("com.dormebex.torgranate.utils.concurrent.BackgroundExecutor", CollectionViewController.class, getClass().getClassLoader());
        _entityFactory = (Binding<EntityFactory>)linker.requestBinding("com.dormebex.torgranate.model.factory.EntityFactory", CollectionViewController.class, getClass().getClassLoader());
        _viewFactory = (Binding<ViewFactory>)linker.requestBinding("com.dormebex.torgranate.utils.factories.ViewFactory", CollectionViewController.class, getClass().getClassLoader());
        _controllerFactory = (Binding<ViewControllerFactory>)linker.requestBinding("com.dormebex.torgranate.collectionview.controller.ViewControllerFactory", CollectionViewController.class, getClass().getClassLoader());
        _memoryManager = (Binding<MemoryManager>)linker.requestBinding("com.dormebex.torgranate.content.MemoryManager", CollectionViewController.class, getClass().getClassLoader());
        _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("com.dormebex.torgranate.utils.concurrent.ThreadUtils", CollectionViewController.class, getClass().getClassLoader());
        _mediaManager = (Binding<MediaPlaybackManager>)linker.requestBinding("com.dormebex.torgranate.content.MediaPlaybackManager", CollectionViewController.class, getClass().getClassLoader());
        _peekabooManager = (Binding<PeekabooManager>)linker.requestBinding("com.dormebex.torgranate.placeholder.peekaboo.PeekabooManager", CollectionViewController.class, getClass().getClassLoader());
        _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.dormebex.torgranate.utils.NetworkUtils", CollectionViewController.class, getClass().getClassLoader());
        _entitlementService = (Binding<EntitlementService>)linker.requestBinding("com.dormebex.torgranate.entitlement.EntitlementService", CollectionViewController.class, getClass().getClassLoader());
        _collectionViewUtils = (Binding<CollectionViewUtils>)linker.requestBinding("com.dormebex.torgranate.collectionview.controller.CollectionViewUtils", CollectionViewController.class, getClass().getClassLoader());
        _applicationDownloadManager = (Binding<ApplicationDownloadManager>)linker.requestBinding("com.dormebex.torgranate.operation.article.ApplicationDownloadManager", CollectionViewController.class, getClass().getClassLoader());
        _authenticationModel = (Binding<AuthenticationModel>)linker.requestBinding("com.dormebex.torgranate.auth.AuthenticationModel", CollectionViewController.class, getClass().getClassLoader());
        _webViewFactory = (Binding<DpsCordovaWebViewFactory>)linker.requestBinding("com.dormebex.torgranate.webview.DpsCordovaWebViewFactory", CollectionViewController.class, getClass().getClassLoader());
    }

    /**
     * Used internally get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All fourteen bindings go into the members set rather than the get set, because they are
        // consumed only while injecting fields; a binding left out here would not be part of what
        // the linker links and checks for this adapter.
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_entityFactory);
        injectMembersBindings.add(_viewFactory);
        injectMembersBindings.add(_controllerFactory);
        injectMembersBindings.add(_memoryManager);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_mediaManager);
        injectMembersBindings.add(_peekabooManager);
        injectMembersBindings.add(_networkUtils);
        injectMembersBindings.add(_entitlementService);
        injectMembersBindings.add(_collectionViewUtils);
        injectMembersBindings.add(_applicationDownloadManager);
        injectMembersBindings.add(_authenticationModel);
        injectMembersBindings.add(_webViewFactory);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(CollectionViewController object) {
        // Fields are assigned in declaration order. Each get call asks its binding for an
        // instance, so whether two controllers share an object depends on how that dependency is
        // bound, not on this adapter.
        object._executor = _executor.get();
        object._entityFactory = _entityFactory.get();
        object._viewFactory = _viewFactory.get();
        object._controllerFactory = _controllerFactory.get();
        object._memoryManager = _memoryManager.get();
        object._threadUtils = _threadUtils.get();
        object._mediaManager = _mediaManager.get();
        object._peekabooManager = _peekabooManager.get();
        object._networkUtils = _networkUtils.get();
        object._entitlementService = _entitlementService.get();
        object._collectionViewUtils = _collectionViewUtils.get();
        object._applicationDownloadManager = _applicationDownloadManager.get();
        object._authenticationModel = _authenticationModel.get();
        object._webViewFactory = _webViewFactory.get();
    }
}
