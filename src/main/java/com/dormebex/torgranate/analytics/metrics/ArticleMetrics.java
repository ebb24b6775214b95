/*
 * Collects an article's entity id, title and short title for analytics, leaving out null values.
 * getMapForObject returns a copy.
 */
package com.dormebex.torgranate.analytics.metrics;

import com.dormebex.torgranate.model.ContentElement;

import java.util.HashMap;
import java.util.Map;

public class ArticleMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public ArticleMetrics() {
    }

    /**
     * Never clears the map, so if a second article has a null short title, the first article's
     * short title stays.
     */
    public void setMetrics(ContentElement article) {
        ContentMetrics.putValue(_map, "dps.article.id", article.getEntityId());
        ContentMetrics.putValue(_map, "dps.article.title", article.getTitle());
        ContentMetrics.putValue(_map, "dps.article.shorttitle", article.getShortTitle());
    }

    public Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }
}
