/*
 * Stand-in for the PDF renderer that draws an article's PDF assets, which cannot be had here. It
 * renders no PDF: every PDF asset shows as one plain placeholder shape, a grey oval.
 */
package com.dormebex.standin;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.dormebex.torgranate.content.AssetRenderer;

public class PdfRendererStandIn extends AssetRenderer
{
	@Override
	public Drawable render(Resources resources)
	{
		ShapeDrawable placeholder = new ShapeDrawable(new OvalShape());
		placeholder.getPaint().setColor(Color.GRAY);
		return placeholder;
	}
}
