/*
 * Reports banner clicks and impressions as BannerClick and BannerImpression actions. Each builds
 * fresh banner metrics for the element and merges them with collection state and referral data
 * through AnalyticsTracker.trackAction.
 */
package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.analytics.metrics.BannerMetrics;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.model.joins.CollectionElement;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BannerEvents {
    @Inject
    AnalyticsTracker _tracker;
    @Inject
    CollectionEvents _collectionEvents;
    @Inject
    ReferralMetrics _referralMetrics;

    private BannerMetrics _bannerMetrics = new BannerMetrics();

    @Inject
    public BannerEvents() {
    }

    public void trackClick(CollectionElement collectionElement, CollectionElement parentCollectionElement) {
        BannerMetrics bannerMetrics =  new BannerMetrics();
        bannerMetrics.setMetrics(collectionElement);
        // The referral is set from the parent with a CLICK gesture before the referral map is read
        // below.
        _referralMetrics.setMetrics(parentCollectionElement, ReferralMetrics.GestureType.CLICK);

        _tracker.trackAction("BannerClick", bannerMetrics.getMapForObject(),
                _collectionEvents.getStateData(), _referralMetrics.getMapForObject());
    }

    /**
     * Unlike trackClick, this does not update the referral metrics before reading them.
     */
    public void trackImpression(CollectionElement collectionElement) {
        BannerMetrics bannerMetrics =  new BannerMetrics();
        bannerMetrics.setMetrics(collectionElement);

        _tracker.trackAction("BannerImpression", bannerMetrics.getMapForObject(),
                _collectionEvents.getStateData(), _referralMetrics.getMapForObject());
    }
}
