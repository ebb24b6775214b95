/*
 * A drawer layout for the collection screen that adds nothing to DrawerLayout beyond its inflation
 * constructor.
 */
package com.dormebex.torgranate.collectionview.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class CollectionDrawerLayout extends DrawerLayout
{
	public CollectionDrawerLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
