package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionActivity;
import com.dormebex.torgranate.collectionview.CollectionFragment;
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

public class CollectionViewController
{
	public BackgroundExecutor _executor;

	public EntityFactory _entityFactory;

	public ViewFactory _viewFactory;

	public ViewControllerFactory _controllerFactory;

	public MemoryManager _memoryManager;

	public ThreadUtils _threadUtils;

	public MediaPlaybackManager _mediaManager;

	public PeekabooManager _peekabooManager;

	public NetworkUtils _networkUtils;

	public EntitlementService _entitlementService;

	public CollectionViewUtils _collectionViewUtils;

	public ApplicationDownloadManager _applicationDownloadManager;

	public AuthenticationModel _authenticationModel;

	public DpsCordovaWebViewFactory _webViewFactory;

	public CollectionViewController(CollectionActivity p0, HudViewController p1, CollectionFragment p2, LoadAt p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
