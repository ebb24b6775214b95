package com.dormebex.torgranate.collectionview.controller;

import android.view.View;

import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.content.delegates.IContentLifecycle;
import com.dormebex.torgranate.signal.SignalFactory;

public abstract class AbstractArticleContentViewController extends AbstractEntityViewController
{
	protected CollectionContext _context;

	public AbstractArticleContentViewController(CollectionContext context, SignalFactory signalFactory)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setMaxDimensions(Dimension maxDims, int viewableElementIndex)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void setReadyToDisplay(boolean ready)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public View getView()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void unloadController()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setDistanceFromFocusArticle(int distanceFromFocusArticle, boolean wasMadeFocusArticle)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setImmediateVisibility(boolean isVisible)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onLifecycleUpdateStarting()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean addMemoryEstimate(WindowLocation windowLocation)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void updateWindowSize(WindowSize windowSize)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setContentScaleToDefault()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setContentLifecycle(WindowLocation windowLocation, IContentLifecycle.LifecycleState lifecycleState)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
