/*
 * Collects the entity id and title of a collection element's content for analytics, leaving out
 * null values. getMapForObject returns a copy.
 */
package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.Map;

public class BannerMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public BannerMetrics() {
    }

    /**
     * Never clears the map, so if a later banner has a null title, the earlier banner's title
     * stays.
     */
    public void setMetrics(CollectionElement collectionElement) {
        final ContentElement<?> banner = collectionElement.getContentElement();
        ContentMetrics.putValue(_map, "dps.banner.id", banner.getEntityId());
        ContentMetrics.putValue(_map, "dps.banner.title", banner.getTitle());
    }

    public Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }
}
