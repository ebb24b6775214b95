/*
 * Carries one analytics request as public fields, and its type decides which fields
 * AnalyticsEventHandler reads. The data constructors set a name, a data map and an optional page
 * name. The type-only constructor leaves those null, and SET_PRIVACY, APP_LAUNCH and APP_RESUME
 * events get their value, context or activity set on the fields afterwards.
 */
package com.dormebex.torgranate.analytics;

import android.app.Activity;
import android.content.Context;

import com.dormebex.torgranate.model.enums.Orientation;

import java.util.Map;

/**
 * One event on its way to the analytics library. Events without data (privacy, lifecycle) get no
 * network state or orientation.
 */
public class AnalyticsEvent {
    /**
     * Read only for SET_PRIVACY, where it is passed on as the privacy status.
     */
    public boolean configValue;
    public Context context;
    public Activity activity;
    /**
     * Declared as Object, but the constructors only ever store a Map here, which addData and the
     * handler cast back.
     */
    public Object eventData;
    public AnalyticsEvent.EventType type;
    public String eventName;
    public String pageName;

    public enum EventType {
        SET_PRIVACY, ACTION, STATE, MEDIA, APP_LAUNCH, APP_RESUME, APP_PAUSE
    }

    public AnalyticsEvent(AnalyticsEvent.EventType type) {
        this.type = type;
    }

    public AnalyticsEvent(AnalyticsEvent.EventType type, String eventName, Map<String, Object> eventData) {
        this(type, eventName, eventData, null);
    }

    public AnalyticsEvent(AnalyticsEvent.EventType type, String eventName, Map<String, Object> eventData, String pageName) {
        this.type = type;
        this.eventName = eventName;
        this.eventData = eventData;
        this.pageName = pageName;
    }

    public void addNetwork(boolean isOnline) {
        // Stored as the text "Online" or "Offline", not as a boolean.
        addData("dps.network", isOnline ? "Online" : "Offline");
    }

    public void addOrientation(Orientation orientation) {
        addData("dps.orientation", orientation);
    }

    /**
     * Writes into the caller's map itself, not into a copy, so the caller sees the added keys.
     */
    private void addData(String key, Object value) {
        if (eventData != null) {
            ((Map<String, Object>) eventData).put(key, value);
        }
    }
}
