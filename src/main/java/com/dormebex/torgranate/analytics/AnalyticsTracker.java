/*
 * Wraps the Adobe Mobile analytics library behind one app-wide object. Every track, lifecycle and
 * privacy method turns its input into an AnalyticsEvent and funnels it through
 * sendMessageToLibrary. That method lazily creates one AnalyticsEventHandler, stamps the event
 * with network status and orientation, logs it and dispatches it. Opt-in state lives in
 * _optInStatus and changes only in setPrivacyStatus. The opt-in dialog stores the user's answer in
 * preferences before calling setPrivacyStatus, and isOptInDialogRequired reads that stored answer.
 */
package com.dormebex.torgranate.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.provider.Settings;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Visitor;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.R;
import com.dormebex.torgranate.articlemodel.parser.OverlayType;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.utils.AlertUtils;
import com.dormebex.torgranate.utils.DeviceUtils;
import com.dormebex.torgranate.utils.NetworkUtils;
import com.dormebex.torgranate.utils.PreferencesService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsTracker {
    @Inject
    PreferencesService _preferencesService;
    @Inject
    SettingsService _settingsService;
    @Inject
    NetworkUtils _networkUtils;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    AlertUtils _alertUtils;

    /**
     * Built on the first prompt and kept, so later calls re-show it instead of stacking new
     * dialogs.
     */
    private AlertDialog _alertDialog;
    private AnalyticsEventHandler _analyticsHandler;

    /**
     * Stays false until setPrivacyStatus runs; isOptedIn returns this cached value, not the stored
     * preference.
     */
    private boolean _optInStatus = false;
    /**
     * Read and set only under _handlerLock, so concurrent first events create a single handler.
     */
    private boolean _isHandlerInitialized = false;

    private final Object _handlerLock = new Object();

    /**
     * toString returns these labels, so a destination stored in URL-click data reads as
     * InAppViewer, InDeviceBrowser or InWebViewer when turned into text.
     */
    public enum UrlDestination {

        IN_APP_VIEWER("InAppViewer"),
        IN_DEVICE_BROWSER("InDeviceBrowser"),
        IN_WEB_VIEWER("InWebViewer");

        private String _destination;

        UrlDestination(String destination) {
            _destination = destination;
        }

        @Override
        public String toString() {
            return _destination;
        }

    }

    @Inject
    public AnalyticsTracker() {
    }

    /**
     * A missing config flag counts as false. Once the user taps either prompt button, pref_isOptIn
     * is non-null, so this returns false from then on.
     */
    public boolean isOptInDialogRequired() {
        final Boolean confStatus = _settingsService.getBoolean("Analytics/ShowOptInDialog");
        return (confStatus != null && confStatus && !_settingsService.isPreview() && _preferencesService.getBoolean(R.string.pref_isOptIn) == null);
    }

    /**
     * Null means the caller has no explicit choice. With no stored answer, preview builds default
     * to opted out and others to opted in. With a stored answer, _optInStatus is left unchanged. A
     * SET_PRIVACY event with the resulting value is sent in every case.
     */
    public void setPrivacyStatus(Boolean userHasOptedIn) {
        if (userHasOptedIn == null) {

            // user hasn't provided a value yet - opted out in preview mode, opted in otherwise
            if (_preferencesService.getBoolean(R.string.pref_isOptIn) == null) {
                if (_settingsService.isPreview()) {
                    _optInStatus = false;
                } else {
                    _optInStatus = true;
                }
            }

            // user provided a value explicitly - use it
        } else if (userHasOptedIn) {
            _optInStatus = true;
        } else {
            _optInStatus = false;
        }

        final AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.SET_PRIVACY);
        event.configValue = _optInStatus;

        sendMessageToLibrary(event);
    }

    public boolean isOptedIn() {
        return _optInStatus;
    }

    /**
     * The dialog is non-cancelable, so the user must pick a button. Title and message come from
     * the activity passed on the first call, because later calls only re-show the cached dialog
     * when it is hidden.
     */
    public void showEnableUsageTrackerPrompt(Activity activity) {
        if (_alertDialog == null) {
            AlertDialog.Builder promptBuilder = _alertUtils.createAlertBuilder();

            promptBuilder.setTitle(activity.getResources().getString(R.string.allow_usage_tracker_title));
            promptBuilder.setMessage(activity.getResources().getString(R.string.allow_usage_tracker_message));
            promptBuilder.setPositiveButton(R.string.allow_usage_tracker_yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _preferencesService.setBoolean(R.string.pref_isOptIn, true);
                    setPrivacyStatus(true);
                }
            });
            promptBuilder.setNegativeButton(R.string.allow_usage_tracker_no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    _preferencesService.setBoolean(R.string.pref_isOptIn, false);
                    setPrivacyStatus(false);
                }
            });

            promptBuilder.setCancelable(false);
            _alertDialog = promptBuilder.show();
        } else if (!_alertDialog.isShowing()) {
            _alertDialog.show();

        }
    }

    /**
     * The error is logged whenever the Analytics id is null, even if the marketing cloud id is
     * then found, and the result can still be null.
     */
    public static String getTrackingIdentifier() {
        String id = Analytics.getTrackingIdentifier();

        if (id == null) {
            // fall back to the marketing cloud id
            id = Visitor.getMarketingCloudId();

            DpsLog.e(DpsLogCategory.ANALYTICS, "No tracking identifier");
        }

        return id;
    }

    /**
     * Preflight builds always use ANDROID_ID. Other builds use it only when both Adobe ids are
     * null.
     */
    public String getDeviceId() {
        String id;

        if (MainApplication.isPreflight()) {
            id = Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            id = getTrackingIdentifier();

            // fall back to the Android id
            if (id == null) {
                id = Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        return id;
    }

    // Track Actions
    public void trackAction(String eventName, Map<String, Object>... eventDatas) {
        final Map<String, Object> combinedMap = combineMetrics(eventDatas);
        sendMessageToLibrary(new AnalyticsEvent(AnalyticsEvent.EventType.ACTION, eventName, combinedMap));
    }

    /**
     * Report a state change for the app
     *
     * @param stateName String The name of the state (both state and event)
     * @param pageName  String The name of the page (optional)
     */
    public void trackState(String stateName, String pageName, Map<String, Object>... eventDatas) {

        final Map<String, Object> dataToSend = combineMetrics(eventDatas);
        // Written after merging, so these two keys override any caller-supplied dps.state or
        // dps.event.
        dataToSend.put("dps.state", stateName);
        dataToSend.put("dps.event", stateName);

        sendMessageToLibrary(new AnalyticsEvent(AnalyticsEvent.EventType.STATE, stateName, dataToSend, pageName));
    }

    /**
     * Report a media event
     *
     * @param eventName The type of the event
     * @param eventDatas Map Additional data about the event
     */
    public void trackMedia(final String eventName, Map<String, Object>... eventDatas) {
        final Map<String, Object> combinedMap = combineMetrics(eventDatas);
        sendMessageToLibrary(new AnalyticsEvent(AnalyticsEvent.EventType.MEDIA, eventName, combinedMap));
    }

    // Track Application Launched
    public void trackApplicationLaunched(Context context) {
        final AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.APP_LAUNCH);

        event.context = context;
        sendMessageToLibrary(event);
    }

    // Track onResume Activity
    public void onActivityResume(Activity activity) {
        final AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.APP_RESUME);

        event.activity = activity;
        sendMessageToLibrary(event);
    }

    // Track onPause Activity
    public void onActivityPause() {
        final AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventType.APP_PAUSE);
        sendMessageToLibrary(event);
    }

    public void trackURLClick(String url, UrlDestination urlDestination, Map<String, Object>... eventDatas) {

        // combineMetrics returns null only for a null varargs array. Only in that case is a new
        // map created and tagged as an application overlay.
        Map<String, Object> dataToSend = combineMetrics(eventDatas);
        if (dataToSend == null) {
            dataToSend = new ConcurrentHashMap<String, Object>();
            dataToSend.put("dps.rich.type", OverlayType.APPLICATION);
        }
        // A null url would throw NullPointerException in the ConcurrentHashMap. trackAction later
        // merges this map again into a new one.
        dataToSend.put("dps.rich.url", url);
        dataToSend.put("dps.rich.destination", urlDestination);

        trackAction("URLClick", dataToSend);
    }

    private void sendMessageToLibrary(AnalyticsEvent event) {

        // Lazily create the analytics handler
        synchronized (_handlerLock) {
            if (!_isHandlerInitialized) {
                _analyticsHandler = new AnalyticsEventHandler();
                _isHandlerInitialized = true;
            }
        }

        // Add network status
        event.addNetwork(_networkUtils.isOnline());

        // Add orientation
        event.addOrientation(_deviceUtils.getCurrentOrientation());

        // The null check avoids calling toString on a missing data map.
        if (event.eventData != null) {
            DpsLog.d(DpsLogCategory.ANALYTICS, "Sending event to the library: eventType:%s, eventName:%s, data:%s", event.type, event.eventName, event.eventData.toString());
        } else {
            DpsLog.d(DpsLogCategory.ANALYTICS, "Sending event to the library: eventType:%s, eventName:%s with No Data", event.type, event.eventName);

        }

        // Dispatch to the analytics handler
        Message msg = new Message();
        msg.what = 1;
        msg.obj = event;
        _analyticsHandler.dispatchMessage(msg);
    }

    /**
     * Merges the maps left to right into a new ConcurrentHashMap, so on a duplicate key the later
     * map wins: {a=1, b=2} then {b=3} gives {a=1, b=3}. Calling with no maps gives an empty map,
     * and a null array gives null. A null map, key or value throws NullPointerException.
     */
    public static Map<String, Object> combineMetrics(Map<String, Object>... allMetrics) {
        Map<String, Object> combinedMap = null;

        if (allMetrics != null) {
            combinedMap = new ConcurrentHashMap<String, Object>();

            for (Map<String, Object> metrics : allMetrics) {
                combinedMap.putAll(metrics);

            }
        }
        return combinedMap;
    }

}
