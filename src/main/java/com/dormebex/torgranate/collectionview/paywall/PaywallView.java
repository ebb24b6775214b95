package com.dormebex.torgranate.collectionview.paywall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.purchasing.PurchasingService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

public class PaywallView extends FrameLayout
{
	public void postConstruct(Collection p0, ContentElement p1, EntitlementService p2, AuthenticationModel p3, ThreadUtils p4, BackgroundExecutor p5, SettingsService p6, PurchasingService p7, DeviceUtils p8)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void updateAuthenticationState()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public PaywallView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
