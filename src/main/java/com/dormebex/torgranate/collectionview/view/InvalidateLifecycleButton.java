/*
 * Declares a lifecycle button type that has no fields or methods.
 */
package com.dormebex.torgranate.collectionview.view;

public class InvalidateLifecycleButton
{

}
