/*
 * Takes a background executor and a collection fragment when constructed; the class declares no
 * fields or other methods.
 */
package com.dormebex.torgranate.content.overlays.binding;

import com.dormebex.torgranate.collectionview.CollectionFragment;
import com.dormebex.torgranate.utils.concurrent.BackgroundExecutor;

public class OverlayBindingActionService
{
	public OverlayBindingActionService(BackgroundExecutor executor, CollectionFragment collectionFragment)
	{
	}
}
