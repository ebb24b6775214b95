package com.dormebex.torgranate.collectionview;

import android.app.Activity;

import com.dormebex.torgranate.collectionview.controller.HudViewController;
import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.operation.article.ApplicationDownloadManager;

public class CollectionContext
{
	public CollectionContext(CollectionActivity p0, HudViewController p1, CollectionElement p2, UnversionedReference<Publication> p3, CollectionElement p4, CollectionFragment p5, ApplicationDownloadManager p6, ViewControllerFactory p7, boolean p8)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public UnversionedReference<Publication> getPublication()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CollectionElement getDrawerCollectionElement()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Collection getDrawerCollection()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Activity getActivity()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CollectionFragment getFragment()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public CollectionElement getCollectionElement()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
