/*
 * Holds an image-pan overlay's asset, page bounds, optional initial viewport, anchor point and
 * description.
 */
package com.dormebex.torgranate.articlemodel;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImagePanOverlay extends Overlay
{
	public Rect initialViewport;

	public Asset asset;

	public CharSequence contentDescriptionForAutomation;

	public RectF bounds;

	public PointF anchorPoint;
}
