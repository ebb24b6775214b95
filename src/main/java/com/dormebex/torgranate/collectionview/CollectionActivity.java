package com.dormebex.torgranate.collectionview;

import android.support.v7.app.AppCompatActivity;

import com.dormebex.torgranate.collectionview.drawer.DrawerMenuItem;

public class CollectionActivity extends AppCompatActivity
{
	public void onDrawerItemSelected(DrawerMenuItem p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
