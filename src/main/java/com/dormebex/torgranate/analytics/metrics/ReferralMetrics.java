package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the reader came from: the element last scrolled or clicked from and the gesture. One
 * instance is shared app-wide, so a referral stays until the next one replaces it.
 */
public class ReferralMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public enum GestureType {
        SCROLL, CLICK
    }

    public ReferralMetrics() {
    }

    public synchronized Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }

    public synchronized void setMetrics(CollectionElement collectionElement, ReferralMetrics.GestureType gestureType) {
        _map.clear();
        _map.put("dps.referral.gesture", gestureType.toString());
        final ContentElement<?> source = collectionElement != null ? collectionElement.getContentElement() : null;
        if (source != null) {
            ContentMetrics.putValue(_map, "dps.referral.id", source.getEntityId());
            ContentMetrics.putValue(_map, "dps.referral.title", source.getTitle());
        }
    }
}
