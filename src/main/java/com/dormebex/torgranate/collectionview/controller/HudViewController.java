package com.dormebex.torgranate.collectionview.controller;

import android.support.v7.app.AppCompatActivity;

import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.factories.ViewFactory;

public class HudViewController
{
	public HudViewController(AppCompatActivity p0, ThreadUtils p1, ReferralMetrics p2, BackgroundExecutor p3, NetworkUtils p4, EntitlementService p5, AuthenticationModel p6, ViewFactory p7, PreferencesService p8, DeviceUtils p9)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
