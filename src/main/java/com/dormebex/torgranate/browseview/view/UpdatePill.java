/*
 * A FrameLayout with only the constructor that takes a context and XML attributes, as used when
 * inflating from a layout.
 */
package com.dormebex.torgranate.browseview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UpdatePill extends FrameLayout
{
	public UpdatePill(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
