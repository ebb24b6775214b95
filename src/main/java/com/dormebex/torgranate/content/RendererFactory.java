/*
 * Turns an article's assets into drawables. PDF assets go to the PDF renderer; any other asset
 * becomes a renderer that, when asked, reads the file named by the asset's source under the
 * article root and decodes it as a bitmap.
 */
package com.dormebex.torgranate.content;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dormebex.standin.PdfRendererStandIn;
import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.articlemodel.PdfAsset;
import com.dormebex.torgranate.model.Article;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.inject.Inject;

/**
 * Renderers for an article's assets, read from its root: raster images are decoded; PDFs are drawn
 * by PdfRendererStandIn, which shows a plain placeholder shape.
 */
public class RendererFactory {
	@Inject
	public RendererFactory() {
	}

	/**
	 * Each call returns a new renderer instance; no renderer is cached or shared.
	 */
	public AssetRenderer rendererForPdfAsset(Article article, PdfAsset asset, boolean isViewport, boolean isFullResolution) {
		return new PdfRendererStandIn();
	}

	public AssetRenderer rendererForAsset(Article article, Asset asset) {
		// PDFs are checked first, so they never reach the bitmap decoding below; this path always
		// asks for a non-viewport, non-full-resolution renderer.
		if (asset instanceof PdfAsset) {
			return rendererForPdfAsset(article, (PdfAsset) asset, false, false);
		}
		// The path is resolved now, but the file is read only when render is called, so a missing
		// file shows up then as an IOException, not here.
		final File file = new File(article.getRoot(), asset.source);
		return new AssetRenderer() {
			@Override
			public Drawable render(Resources resources) throws IOException {
				// Reads the whole file into memory. decodeByteArray returns null for bytes it
				// cannot decode, for example an empty file or a text file, and that is turned into
				// an IOException naming the file.
				byte[] data = Files.readAllBytes(file.toPath());
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap == null) {
					throw new IOException("Cannot decode " + file);
				}
				return new BitmapDrawable(resources, bitmap);
			}
		};
	}
}
