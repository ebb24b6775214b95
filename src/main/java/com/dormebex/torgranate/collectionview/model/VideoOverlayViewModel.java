/*
 * Declares a model type that holds no state and offers no behaviour.
 */
package com.dormebex.torgranate.collectionview.model;

public class VideoOverlayViewModel
{

}
