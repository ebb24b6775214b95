package com.dormebex.torgranate.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.adobe.mobile.Analytics;

import java.util.Map;

/**
 * Hands each AnalyticsEvent to the analytics library. AnalyticsTracker calls dispatchMessage
 * directly, so the event is handled at once on the caller's thread.
 */
public class AnalyticsEventHandler extends Handler {

    public AnalyticsEventHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        final AnalyticsEvent event = (AnalyticsEvent) msg.obj;
        final Map<String, Object> data = (Map<String, Object>) event.eventData;

        switch (event.type) {
        case SET_PRIVACY:
            Analytics.setPrivacyStatus(event.configValue);
            break;
        case ACTION:
            Analytics.trackAction(event.eventName, data);
            break;
        case STATE:
            // The page name, when given, names the state in the library.
            Analytics.trackState(event.pageName != null ? event.pageName : event.eventName, data);
            break;
        case MEDIA:
            Analytics.trackMedia(event.eventName, data);
            break;
        case APP_LAUNCH:
            Analytics.lifecycleStart(event.context);
            break;
        case APP_RESUME:
            Analytics.lifecycleStart(event.activity);
            break;
        case APP_PAUSE:
            Analytics.lifecyclePause();
            break;
        }
    }
}
