/*
 * Collects an ad's entity id and title for analytics, leaving out null values. getMapForObject
 * returns a copy.
 */
package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;

import java.util.HashMap;
import java.util.Map;

public class AdMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public AdMetrics() {
    }

    /**
     * Never clears the map, so if a later ad has a null title, the earlier ad's title stays.
     */
    public void setMetrics(ContentElement ad) {
        ContentMetrics.putValue(_map, "dps.ad.id", ad.getEntityId());
        ContentMetrics.putValue(_map, "dps.ad.title", ad.getTitle());
    }

    public Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }
}
