package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.analytics.ArticleEvents;
import com.dormebex.torgranate.analytics.BannerEvents;
import com.dormebex.torgranate.analytics.CollectionEvents;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.purge.PurgeManager;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

public class BrowseViewController extends AbstractEntityViewController
{
	public BrowseViewController(CollectionContext p0, CollectionElement p1, int p2, boolean p3, boolean p4, ThreadUtils p5, BackgroundExecutor p6, SettingsService p7, DeviceUtils p8, ViewFactory p9, NetworkUtils p10, CollectionEvents p11, ArticleEvents p12, BannerEvents p13, SignalFactory p14, OperationFactory p15, PurgeManager p16, AuthenticationModel p17)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
