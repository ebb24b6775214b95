/*
 * An enum of five article event kinds: scroll, click, view, preview, impression.
 */
package com.dormebex.torgranate.analytics.metrics;

public enum AnalyticsEventType
{
	ARTICLE_SCROLL, ARTICLE_CLICK, ARTICLE_VIEW, ARTICLE_PREVIEW, ARTICLE_IMPRESSION
}
