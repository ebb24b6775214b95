/*
 * Hosts the collection view and announces each resume through a signal. The constructor injects
 * the dependencies first, because the signal is built from the injected signal factory.
 */
package com.dormebex.torgranate.collectionview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.factories.ViewFactory;

import javax.inject.Inject;

/**
 * Holds the collection view; the collection view controller fills it.
 */
public class CollectionFragment extends Fragment
{
	/**
	 * Set by the application graph's injection in the constructor, not by the framework.
	 */
	@Inject ViewFactory _viewFactory;
	@Inject SignalFactory _signalFactory;

	private final SignalFactory.SignalImpl<Void> _resumedSignal;

	public CollectionFragment()
	{
		// Has to run before the next line, which reads _signalFactory.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_resumedSignal = _signalFactory.createSignal();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return _viewFactory.createCollectionFragmentLayout(getActivity());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Dispatched on every resume, the first included. A collection view controller listens to
		// it to show its collection and run its update check.
		_resumedSignal.dispatch(null);
	}

	public Signal<Void> getResumedSignal()
	{
		return _resumedSignal;
	}
}
