package com.dormebex.torgranate.model;

public class Tile
{
	public boolean isInstalled()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
