package com.dormebex.torgranate.analytics.metrics;

import java.util.HashMap;
import java.util.Map;

/**
 * How many metered previews were used and how long the preview was read, in seconds.
 */
public class MeteredMetrics {
    private final Map<String, Object> _map = new HashMap<String, Object>();

    public MeteredMetrics() {
    }

    public void setConsumed(int consumedPreviews) {
        _map.put("dps.metered.consumed", consumedPreviews);
    }

    public void setDwellTime(double dwellTime) {
        _map.put("dps.metered.dwelltime", dwellTime);
    }

    public Map<String, Object> getMapForObject() {
        return new HashMap<String, Object>(_map);
    }
}
