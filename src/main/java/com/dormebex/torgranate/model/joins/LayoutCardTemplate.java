package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.model.CardTemplate;

public class LayoutCardTemplate
{
	public CardTemplate getCardTemplate()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
