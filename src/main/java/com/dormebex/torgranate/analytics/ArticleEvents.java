/*
 * Builds article analytics actions and passes them to AnalyticsTracker.trackAction as several
 * metric maps merged in order. The first map is ad metrics or article metrics depending on isAd,
 * followed by content metrics, the collection state from CollectionEvents and the referral map;
 * previews add metered metrics last. Scroll and click update the referral metrics with their
 * gesture before the event reads them, while view and impression leave referral untouched. Content
 * that is null or not an Article produces only a debug log line.
 */
package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.analytics.metrics.AdMetrics;
import com.dormebex.torgranate.analytics.metrics.AnalyticsEventType;
import com.dormebex.torgranate.analytics.metrics.ArticleMetrics;
import com.dormebex.torgranate.analytics.metrics.ContentMetrics;
import com.dormebex.torgranate.analytics.metrics.MeteredMetrics;
import com.dormebex.torgranate.analytics.metrics.ReferralMetrics;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.joins.CollectionElement;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ArticleEvents {
    @Inject
    AnalyticsTracker _tracker;
    @Inject
    CollectionEvents _collectionEvents;
    @Inject
    ReferralMetrics _referralMetrics;

    @Inject
    public ArticleEvents() {
    }

    public void trackScroll(CollectionElement collectionElement) {
        _referralMetrics.setMetrics(collectionElement, ReferralMetrics.GestureType.SCROLL);
        trackArticleEvent(AnalyticsEventType.ARTICLE_SCROLL, collectionElement);
    }

    /**
     * The referral source is the parent element, while the event describes the clicked element
     * itself.
     */
    public void trackClick(CollectionElement collectionElement, CollectionElement parentCollectionElement) {
        _referralMetrics.setMetrics(parentCollectionElement, ReferralMetrics.GestureType.CLICK);
        trackArticleEvent(AnalyticsEventType.ARTICLE_CLICK, collectionElement);
    }

    public void trackView(CollectionElement collectionElement) {
        trackArticleEvent(AnalyticsEventType.ARTICLE_VIEW, collectionElement);
    }

    /**
     * Works from a content element, not a collection element, and adds metered metrics holding the
     * consumed preview count and dwell time. That map comes last, so its keys override same-named
     * keys from the earlier maps.
     */
    public void trackPreview(ContentElement contentElement, double dwellTime, int consumedPreviews) {
        if (contentElement instanceof Article) {
            ContentMetrics contentMetrics = new ContentMetrics(AnalyticsEventType.ARTICLE_PREVIEW);
            contentMetrics.setMetrics(contentElement);

            MeteredMetrics meteredMetrics = new MeteredMetrics();
            meteredMetrics.setConsumed(consumedPreviews);
            meteredMetrics.setDwellTime(dwellTime);

            // Ads get AdMetrics in place of ArticleMetrics; the other maps are the same in both
            // branches.
            if (contentElement.isAd()) {
                AdMetrics adMetrics = new AdMetrics();
                adMetrics.setMetrics(contentElement);

                _tracker.trackAction(AnalyticsEventType.ARTICLE_PREVIEW.toString(), adMetrics.getMapForObject(),
                        contentMetrics.getMapForObject(), _collectionEvents.getStateData(),
                        _referralMetrics.getMapForObject(), meteredMetrics.getMapForObject());
            } else {
                ArticleMetrics articleMetrics = new ArticleMetrics();
                articleMetrics.setMetrics(contentElement);

                _tracker.trackAction(AnalyticsEventType.ARTICLE_PREVIEW.toString(), articleMetrics.getMapForObject(),
                        contentMetrics.getMapForObject(), _collectionEvents.getStateData(),
                        _referralMetrics.getMapForObject(), meteredMetrics.getMapForObject());
            }
        } else {
            DpsLog.d(DpsLogCategory.ANALYTICS, "Null or wrong content element for tracking article events");
        }
    }

    public void trackImpression(CollectionElement collectionElement) {
        trackArticleEvent(AnalyticsEventType.ARTICLE_IMPRESSION, collectionElement);
    }

    /**
     * The event type's toString becomes the action name. A null collectionElement leaves content
     * null.
     */
    public void trackArticleEvent(AnalyticsEventType eventName, CollectionElement collectionElement) {
        ContentMetrics contentMetrics = new ContentMetrics(eventName);
        contentMetrics.setMetrics(collectionElement);
        ContentElement<?> content = null;
        if (collectionElement != null) {
            content = collectionElement.getContentElement();
        }

        // instanceof is false for null, so this one check covers both missing and non-article
        // content.
        if (content instanceof Article) {
            if (content.isAd()) {
                AdMetrics adMetrics = new AdMetrics();
                adMetrics.setMetrics(content);

                _tracker.trackAction(eventName.toString(), adMetrics.getMapForObject(),
                        contentMetrics.getMapForObject(), _collectionEvents.getStateData(),
                        _referralMetrics.getMapForObject());
            } else {
                ArticleMetrics articleMetrics = new ArticleMetrics();
                articleMetrics.setMetrics(content);

                _tracker.trackAction(eventName.toString(), articleMetrics.getMapForObject(),
                        contentMetrics.getMapForObject(), _collectionEvents.getStateData(),
                        _referralMetrics.getMapForObject());
            }
        } else {
            DpsLog.d(DpsLogCategory.ANALYTICS, "Null or wrong content element for tracking article events");
        }
    }
}
