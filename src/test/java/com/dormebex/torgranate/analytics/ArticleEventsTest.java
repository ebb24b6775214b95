/*
 * Checks which hits the collection, article and banner event trackers send, using entities built
 * through the entity factory and wrapped in collection elements. setUp opts the tracker in before
 * each test so that hits are kept, then builds one collection, one article, one ad article and one
 * banner. The tests show that events carry the open collection and a referral naming an earlier
 * element, that an ad's id goes under an ad key in place of the article key, and that some calls
 * for non-article content or null record nothing, which leaves the last hit the same object.
 */
package com.dormebex.torgranate.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.adobe.mobile.Analytics;
import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.ArticleDescriptor;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;

import dagger.ObjectGraph;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArticleEventsTest
{
	private final ObjectGraph _graph = ((MainApplication) RuntimeEnvironment.getApplication()).getApplicationGraph();
	private final ArticleEvents _articleEvents = _graph.get(ArticleEvents.class);
	private CollectionElement _collection, _article, _ad, _banner;

	/**
	 * Fills the descriptor's type, id, href as type/id and title; for example article and story
	 * give article/story and "Title of story". It then gets or creates the entity and wraps it in
	 * a collection element with null collection, position 0 and the flag true.
	 */
	private CollectionElement element(EntityDescriptor desc, String type, String id, boolean isAd) throws Exception
	{
		desc.entityType = type;
		desc.entityId = id;
		desc.selfHref = type + "/" + id;
		desc.title = "Title of " + id;
		desc.isAd = isAd;
		return new CollectionElement(null, 0, (ContentElement<?>) _graph.get(EntityFactory.class).getOrCreateEntity(desc), null, true);
	}

	/**
	 * Unlike the helper in the tracker test, this one needs at least one recorded hit; on an empty
	 * list get(-1) throws.
	 */
	private static Analytics.Hit lastHit()
	{
		final List<Analytics.Hit> hits = Analytics.getHits();
		return hits.get(hits.size() - 1);
	}

	@Before
	public void setUp() throws Exception
	{
		// Opting in first keeps the hits that each test reads through lastHit.
		_graph.get(AnalyticsTracker.class).setPrivacyStatus(true);
		_collection = element(new CollectionDescriptor(), "collection", "features", false);
		_article = element(new ArticleDescriptor(), "article", "story", false);
		_ad = element(new ArticleDescriptor(), "article", "promo", true);
		_banner = element(new EntityDescriptor(), "banner", "sale", false);
	}

	@Test
	public void articleAndBannerEventsSendTheirMapsWithTheOpenCollectionAndReferral()
	{
		final CollectionEvents collectionEvents = _graph.get(CollectionEvents.class);
		collectionEvents.trackOpen(_collection, null);
		final Analytics.Hit open = lastHit();
		assertEquals("Title of features", open.name);
		// Opening the same collection a second time adds no hit, as the identity check shows.
		collectionEvents.trackOpen(_collection, null);
		assertSame("the same collection is not opened twice", open, lastHit());

		// The article click names features both as its collection and as its referral, with the
		// CLICK gesture.
		_articleEvents.trackClick(_article, _collection);
		Map<String, Object> data = lastHit().data;
		assertEquals("ARTICLE_CLICK", lastHit().name);
		assertEquals("story", data.get("dps.article.id"));
		assertEquals("Title of story", data.get("dps.article.title"));
		assertEquals("Article", data.get("dps.content.type"));
		assertEquals("features", data.get("dps.collection.id"));
		assertEquals("features", data.get("dps.referral.id"));
		assertEquals("CLICK", data.get("dps.referral.gesture"));

		final BannerEvents bannerEvents = _graph.get(BannerEvents.class);
		bannerEvents.trackImpression(_banner);
		assertEquals("BannerImpression", lastHit().name);
		assertEquals("sale", lastHit().data.get("dps.banner.id"));
		// The banner click takes the article passed to it as referral while still naming features
		// as the collection.
		bannerEvents.trackClick(_banner, _article);
		assertEquals("BannerClick", lastHit().name);
		assertEquals("story", lastHit().data.get("dps.referral.id"));
		assertEquals("features", lastHit().data.get("dps.collection.id"));
	}

	@Test
	public void adsAreToldApartAndNonArticleContentIsDropped()
	{
		// An ad is recorded under dps.ad.id with no dps.article.id, and the scroll gesture is
		// SCROLL.
		_articleEvents.trackScroll(_ad);
		Map<String, Object> data = lastHit().data;
		assertEquals("ARTICLE_SCROLL", lastHit().name);
		assertEquals("promo", data.get("dps.ad.id"));
		assertFalse(data.containsKey("dps.article.id"));
		assertEquals("SCROLL", data.get("dps.referral.gesture"));

		// The view recorded next names the ad scrolled just before as its referral.
		_articleEvents.trackView(_article);
		assertEquals("promo", lastHit().data.get("dps.referral.id"));

		// A preview takes the content element itself; dwell time 12.5 and consumed count 3 land in
		// the metered fields.
		_articleEvents.trackPreview(_article.getContentElement(), 12.5, 3);
		data = lastHit().data;
		assertEquals("ARTICLE_PREVIEW", lastHit().name);
		assertEquals("story", data.get("dps.article.id"));
		assertEquals(3, data.get("dps.metered.consumed"));
		assertEquals(12.5, data.get("dps.metered.dwelltime"));

		// A banner or null passed to trackImpression, and a collection passed to trackPreview,
		// record nothing: the last hit is still the same object.
		final Analytics.Hit before = lastHit();
		_articleEvents.trackImpression(_banner);
		_articleEvents.trackImpression(null);
		_articleEvents.trackPreview(_collection.getContentElement(), 1, 1);
		assertSame(before, lastHit());
	}
}
