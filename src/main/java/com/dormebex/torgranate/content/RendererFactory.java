package com.dormebex.torgranate.content;

import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.articlemodel.PdfAsset;
import com.dormebex.torgranate.model.Article;

public class RendererFactory
{
	public AssetRenderer rendererForPdfAsset(Article p0, PdfAsset p1, boolean p2, boolean p3)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AssetRenderer rendererForAsset(Article p0, Asset p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
