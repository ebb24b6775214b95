/*
 * A class with only an empty public constructor and no other members.
 */
package com.dormebex.torgranate.content.overlays;

public class AnimatorSetFactory
{
	public AnimatorSetFactory()
	{
	}
}
