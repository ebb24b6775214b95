/*
 * A frame layout for an entity that only passes its inflation arguments to FrameLayout.
 */
package com.dormebex.torgranate.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EntityView extends FrameLayout
{
	public EntityView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
