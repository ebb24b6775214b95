/*
 * An empty class with no declared members of its own.
 */
package com.dormebex.torgranate.content.overlays;

public class SlideshowAnimator
{

}
