/*
 * Parses article.json in a given directory into a list of Tile objects, one per entry of its tiles
 * array. Each tile's image becomes a RasterAsset and is the first entry of the tile's asset list.
 * Each IMAGE_PAN overlay then appends its own asset, so the assets follow document order.
 * readAsset fills in source and size, and readRect builds an integer Rect from four array entries.
 * A missing required key throws JSONException and aborts the whole read.
 */
package com.dormebex.torgranate.articlemodel.parser;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.articlemodel.ImagePanOverlay;
import com.dormebex.torgranate.articlemodel.PdfAsset;
import com.dormebex.torgranate.articlemodel.RasterAsset;
import com.dormebex.torgranate.model.Tile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pages of a fixed-layout article from the article.json its manifest lists:
 * {"tiles": [{"image": ASSET, "overlays": [{"type": "IMAGE_PAN", "asset": ASSET, "bounds": [l, t, r, b],
 * "initialViewport": [l, t, r, b] (optional), "anchorPoint": [x, y], "description": "..."}]}]}, where
 * ASSET is {"source", "width", "height"}, a source ending in ".pdf" being a PDF. Bounds are in page
 * coordinates, the initial viewport in the asset's.
 */
public class ArticleJsonReader
{
	public static final String FILE_NAME = "article.json";

	public static List<Tile> readTiles(File root) throws IOException, JSONException
	{
		// Reads the whole file into memory and decodes it as UTF-8. If the file is missing,
		// Files.readAllBytes throws an IOException.
		JSONObject article = new JSONObject(new String(Files.readAllBytes(new File(root, FILE_NAME).toPath()), StandardCharsets.UTF_8));
		List<Tile> tiles = new ArrayList<Tile>();
		JSONArray tileArray = article.getJSONArray("tiles");
		for (int i = 0; i < tileArray.length(); i++)
		{
			JSONObject tileObject = tileArray.getJSONObject(i);
			Tile tile = new Tile(root);
			tile.image = (RasterAsset) readAsset(tileObject.getJSONObject("image"), new RasterAsset());
			tile.assets.add(tile.image);
			JSONArray overlays = tileObject.optJSONArray("overlays");
			// The overlays key is optional. optJSONArray gives null when it is absent, and the
			// null check then makes this loop run zero times.
			for (int j = 0; overlays != null && j < overlays.length(); j++)
			{
				JSONObject overlayObject = overlays.getJSONObject(j);
				// valueOf throws IllegalArgumentException for a type name outside OverlayType. An
				// APPLICATION overlay passes this check but is skipped.
				if (OverlayType.valueOf(overlayObject.getString("type")) == OverlayType.IMAGE_PAN)
				{
					ImagePanOverlay overlay = new ImagePanOverlay();
					JSONObject asset = overlayObject.getJSONObject("asset");
					// Only the extension picks the class, and endsWith is case-sensitive:
					// "page.pdf" gives a PdfAsset, while "page.PDF" or "page.png" give a
					// RasterAsset.
					overlay.asset = readAsset(asset, asset.getString("source").endsWith(".pdf") ? new PdfAsset() : new RasterAsset());
					// Bounds are converted to floats. The initial viewport stays an integer Rect,
					// or null when its key is absent.
					overlay.bounds = new RectF(readRect(overlayObject.getJSONArray("bounds")));
					overlay.initialViewport = overlayObject.has("initialViewport") ? readRect(overlayObject.getJSONArray("initialViewport")) : null;
					JSONArray anchorPoint = overlayObject.getJSONArray("anchorPoint");
					// Only the first two entries are read, and a shorter array throws
					// JSONException.
					overlay.anchorPoint = new PointF((float) anchorPoint.getDouble(0), (float) anchorPoint.getDouble(1));
					// The description is optional. optString is used instead of getString, so a
					// missing description does not throw.
					overlay.contentDescriptionForAutomation = overlayObject.optString("description");
					tile.overlays.add(overlay);
					tile.assets.add(overlay.asset);
				}
			}
			tiles.add(tile);
		}
		return tiles;
	}

	private static Asset readAsset(JSONObject object, Asset asset) throws JSONException
	{
		asset.source = object.getString("source");
		asset.size = new Dimension();
		asset.size.width = object.getInt("width");
		asset.size.height = object.getInt("height");
		return asset;
	}

	private static Rect readRect(JSONArray array) throws JSONException
	{
		// Entries are left, top, right, bottom. For example, [10, 20, 110, 70] gives a rectangle
		// 100 wide and 50 high. Fractional values are truncated by getInt.
		return new Rect(array.getInt(0), array.getInt(1), array.getInt(2), array.getInt(3));
	}
}
