package com.dormebex.torgranate.auth;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.analytics.AnalyticsTracker;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.HttpUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.web.WebViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WebViewAuthenticationFragment extends DialogFragment implements AuthenticationFragment {
	private WebView _webViewAuth = null;
	private TextView _closeButton = null;
	private LinearLayout _view = null;
	/**
	 * Stays null until finishAuthentication reads authorizationToken from the callback, and
	 * isReadyToStartAuthentication depends on it being set.
	 */
	public String token = null;
	
	private AuthenticationHandler _handler = null;
	
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject EntitlementService _entitlementService;
	@Inject HttpUtils _httpUtils;
	@Inject DeviceUtils _deviceUtils;
	@Inject AnalyticsTracker _analyticsTracker;
	@Inject WebViewUtils _webViewUtils;
	@Inject NetworkUtils _networkUtils;
	
	public WebViewAuthenticationFragment() {
		// Injection happens in the constructor, so every @Inject field is filled before
		// onCreateView uses it.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AuthenticationTheme);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		// The handler gets this fragment so it can pull the token through getToken once the
		// callback arrives.
		_handler = _authenticationHandlerFactory.createAuthenticationHandler(this);
		
		_view = (LinearLayout) inflater.inflate(R.layout.web_view_authentication_frag, container);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AuthenticationTheme);
		// When offline, the WebView is never looked up or loaded and _webViewAuth stays null, but
		// the close button below is still wired so the user can dismiss the dialog.
		if(validateNetwork()){
			_webViewAuth = (WebView) _view.findViewById(R.id.webAuthView);
			_webViewUtils.applyViewerConfig(_webViewAuth);
			_webViewAuth.setWebViewClient(new WebViewClient() {
		        @Override
				public boolean shouldOverrideUrlLoading(WebView  view, String  url){
		            Uri target = Uri.parse(url);
		            if ("dps".equalsIgnoreCase(target.getScheme())
		                    && "authentication".equalsIgnoreCase(target.getHost())) {
		                System.out.println("GOOOO");
		                
		                finishAuthentication(url);
		                return false;
		            } else {
		                view.loadUrl(url);
		                return true;
		            }
		        }
			});	
			String url = buildAuthenticationURL();
			_webViewAuth.loadUrl(url);
		}
		_closeButton = (TextView) _view.findViewById(R.id.web_view_close_btn);
		_closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialogAllowingStateLoss();
			}
		});
		
		return _view;
	}
	
	private void finishAuthentication(String callbackUrl) {
		// The view is hidden first so the callback page never shows while the result is handled.
		_webViewAuth.setVisibility(View.INVISIBLE);
		Uri uri = Uri.parse(callbackUrl);
		
		// first check for errors
		String errorMessage = uri.getQueryParameter("errorMessage");
		// Any non-empty errorMessage ends the flow by dismissing the dialog. The contains checks
		// only choose what gets logged, and an unrecognised message is dismissed without a log
		// entry.
		if (!Strings.isNullOrEmpty(errorMessage)) {
			if (errorMessage.contains("CANCELLED_BY_USER")) {
				// we'll just close the dialog and not put up an alert
				dismissDialogAllowingStateLoss();
			} else if (errorMessage.contains("INVALID_PARAMETERS") || errorMessage.contains("INVALID_PROJECT_NAME")) {
				DpsLog.e(DpsLogCategory.ENTITLEMENT, "Could not finish authentication: Server returned ERROR_INVALID_PARAMETERS/ERROR_INVALID_PROJECT_NAME");
			} else if (errorMessage.contains("SIGN_IN_ERROR")) {
				DpsLog.e(DpsLogCategory.ENTITLEMENT, "Could not finish authentication: Server returned ERROR_SIGN_IN_ERROR");
			}
			dismissDialogAllowingStateLoss();
			return;
		}
		
		// not an error, let's finish authentication with the returned token
		token = uri.getQueryParameter("authorizationToken");
		// The handler is called only when a token is present.
		if (token != null) {
			_handler.handleAuthentication();
		} else {
			DpsLog.e(DpsLogCategory.ENTITLEMENT, "Authentication finished but the token is null");
		}
	}
	
	public String buildAuthenticationURL(){
		// Extra parameters are matched with contains, so a name such as "userLocale" also adds a
		// "locale" pair, and names matching neither word are ignored.
		Set<String> requiredParams = _entitlementService.getWebAuthenticationParams();
		
		final List<NameValuePair> authparams = new ArrayList<NameValuePair>();
		// get the "required" parameters
		authparams.add(new BasicNameValuePair("appId", _entitlementService.getBundleId()));
		authparams.add(new BasicNameValuePair("appVersion", _deviceUtils.getMarketingVersion()));
		authparams.add(new BasicNameValuePair("uuid", _analyticsTracker.getDeviceId()));
		
		// get the extra parameters
		for (String param : requiredParams) {
			if (param.contains("locale")) {
				Locale currentLocale = Locale.getDefault();
				// Locale.toString gives a value such as "en_US".
				authparams.add(new BasicNameValuePair("locale", currentLocale.toString()));
			} else if (param.contains("appName")) {
				authparams.add(new BasicNameValuePair("appName", _deviceUtils.getApplicationLabel()));
			}
		}
		
		// now add the callback
		authparams.add(new BasicNameValuePair("callback",
				"dps://authentication/?authorizationToken={authToken}&emailAddress={email}&errorMessage={error}"));
		
		// The base URL and the encoded pairs are joined with "&". For the set {"locale"}, the
		// order is appId, appVersion, uuid, locale, callback.
		return _entitlementService.getWebAuthenticationBaseURL() + "&" + _httpUtils.encodeUrlParameters(authparams);
	}
	public static void showAuthenticationDialog(Activity activity){
		DialogFragment dialogFrag;
		// A null activity or manager makes this a no-op, and an existing fragment with the same
		// tag stops a second dialog from opening.
		FragmentManager manager = activity != null ? activity.getFragmentManager() : null;
		if (manager != null
			&& manager.findFragmentByTag("WebViewAuthenticationFragment")== null)
		{
			dialogFrag = new WebViewAuthenticationFragment();
			dialogFrag.show(manager, "WebViewAuthenticationFragment");
			// Running pending transactions at once registers the tag right away, so a quick second
			// call finds it and does not add another dialog.
			manager.executePendingTransactions();
		}
	}
	@Override
	public void dismissDialogAllowingStateLoss() {
		dismissAllowingStateLoss();
	}
	@Override
	public String getAuthId() {
		// This flow has no user ID or password, because the web page returns only a token.
		return null;
	}
	@Override
	public String getPassword() {
		return null;
	}
	@Override
	public String getToken() {
		return token;
	}
	@Override
	public boolean clearError() {
		return true;
	}
	@Override
	public void showTransientError(String error) {
	}
	@Override
	public boolean isReadyToStartAuthentication(){
		// Both a connection and a token from the callback are needed, so this stays false until
		// finishAuthentication has stored one.
		return validateNetwork() && getToken() != null;
	}
	private boolean validateNetwork(){
		return _networkUtils.isOnline();
	}
	@Override
	public void showProgressDialog() {
	}
	@Override
	public void dismissProgressDialog() {
	}
}
