package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The event and the kind of content it concerns (Article, Collection, Banner).
 */
public class ContentMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public ContentMetrics(AnalyticsEventType eventType) {
        _map.put("dps.event", eventType.toString());
    }

    public void setMetrics(ContentElement contentElement) {
        putValue(_map, "dps.content.type", contentElement != null ? contentElement.getClass().getSimpleName() : null);
    }

    /**
     * A null element leaves the content kind out.
     */
    public void setMetrics(CollectionElement collectionElement) {
        setMetrics(collectionElement != null ? collectionElement.getContentElement() : null);
    }

    public Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }

    /**
     * Leaves out a null value, which the tracker's combined map cannot hold.
     */
    public static void putValue(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
