/*
 * Shows a paywall over a protected content element and drives its sign-in and purchase actions.
 * postConstruct must run once after inflation: it stores the collaborators, looks up the message
 * and buttons, wires the clicks and starts an offers refresh for the element.
 * updateAuthenticationState reads the fields set there, so it depends on postConstruct having run
 * first. A purchase runs on the background executor; a refused purchase posts a message back to
 * the UI thread, while a completed one refreshes the element's entitlements on that background
 * thread.
 */
package com.dormebex.torgranate.collectionview.paywall;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.auth.WebViewAuthenticationFragment;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.purchasing.PurchasingService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

/**
 * Tells the user the element is protected and offers to sign in (while signed out) or to buy its
 * first product through the store; once paid, the element's entitlements are refreshed.
 */
public class PaywallView extends FrameLayout {
    private ContentElement<?> _element;
    private AuthenticationModel _authenticationModel;
    private ThreadUtils _threadUtils;
    private BackgroundExecutor _executor;
    private PurchasingService _purchasingService;

    private TextView _message;
    private View _signInButton;

    /**
     * Inflation constructor; every field stays null until postConstruct runs, so the view cannot
     * be used before then.
     */
    public PaywallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also refreshes the offers on the element.
     */
    public void postConstruct(Collection collection, ContentElement element, EntitlementService entitlementService, AuthenticationModel authenticationModel, ThreadUtils threadUtils, BackgroundExecutor executor, SettingsService settingsService, PurchasingService purchasingService, DeviceUtils deviceUtils) {
        _element = element;
        _authenticationModel = authenticationModel;
        _threadUtils = threadUtils;
        _executor = executor;
        _purchasingService = purchasingService;

        // The child views are looked up here, so the layout with these ids must already be
        // inflated when postConstruct is called.
        _message = (TextView) findViewById(R.id.paywall_message);
        _signInButton = findViewById(R.id.paywall_sign_in_button);
        _signInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the view's context to be the Activity itself, since it is cast to one.
                WebViewAuthenticationFragment.showAuthenticationDialog((Activity) getContext());
            }
        });
        final View purchaseButton = findViewById(R.id.paywall_purchase_button);
        // The purchasing service is null outside the Google marketplace.
        purchaseButton.setVisibility(_purchasingService != null && !_element.getProductIds().isEmpty() ? VISIBLE : GONE);
        purchaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                purchase();
            }
        });

        try {
            // A DoubleStartException from start is turned into an unchecked IllegalStateException,
            // so postConstruct declares no checked exception.
            MainApplication.getApplication().getApplicationGraph().get(OperationFactory.class).createRefreshOffersOperation(_element).start();
        } catch (Operation.DoubleStartException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateAuthenticationState() {
        // Call this whenever the sign-in state changes; signed-in users get a different message
        // and no sign-in button.
        final boolean isSignedIn = _authenticationModel.isSignedIn();
        _message.setText(isSignedIn ? R.string.paywall_message_signed_in : R.string.paywall_message);
        _signInButton.setVisibility(isSignedIn ? GONE : VISIBLE);
    }

    private void purchase() {
        // Only the first product id is bought; the button is shown only when the list is non-empty
        // and the service exists, which keeps get(0) and the service call from failing.
        final String productId = _element.getProductIds().get(0);
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                // A false result shows the unpaid message; the text view may only be touched on
                // the UI thread, hence the post instead of a direct setText.
                if (!_purchasingService.purchase(productId)) {
                    _threadUtils.postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _message.setText(R.string.paywall_purchase_unpaid);
                        }
                    }, 0, false);
                } else {
                    try {
                        // Runs on the executor thread, not the UI thread, so a
                        // DoubleStartException surfaces as an IllegalStateException on that
                        // thread.
                        _element.refreshEntitlements();
                    } catch (Operation.DoubleStartException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
