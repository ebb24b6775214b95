package com.dormebex.torgranate.collectionview.controller;

public class WindowSize
{
	public void consumeVerticalSlice()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
