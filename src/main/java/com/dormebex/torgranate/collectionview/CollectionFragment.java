package com.dormebex.torgranate.collectionview;

import android.support.v4.app.Fragment;

import com.dormebex.torgranate.signal.Signal;

public class CollectionFragment extends Fragment
{
	public CollectionFragment()
	{
	}

	public Signal<Void> getResumedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
