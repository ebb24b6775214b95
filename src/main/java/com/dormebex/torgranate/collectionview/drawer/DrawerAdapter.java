package com.dormebex.torgranate.collectionview.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dormebex.torgranate.auth.AuthenticationModel;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerItemHolder>
{
	public DrawerAdapter(Context p0, ThreadUtils p1, SignalFactory p2, AuthenticationModel p3, SettingsService p4, BackgroundExecutor p5)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setCollectionContext(CollectionContext p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getSelectedIndex()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public DrawerItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void onBindViewHolder(DrawerItemHolder holder, int position)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public int getItemCount()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
