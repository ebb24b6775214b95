package com.dormebex.torgranate.model;

import com.dormebex.torgranate.articlemodel.Asset;
import com.dormebex.torgranate.articlemodel.Overlay;
import com.dormebex.torgranate.articlemodel.RasterAsset;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One page of a fixed-layout article: its image and its overlays. The article downloads without
 * them; the tile's own download puts the files of its assets into the article's root.
 */
public class Tile
{
	@Inject
	static ModelObjectCache _objectCache;

	public RasterAsset image;

	/**
	 * The page's image and the assets of its overlays.
	 */
	public final List<Asset> assets = new ArrayList<Asset>();

	public final List<Overlay> overlays = new ArrayList<Overlay>();

	private final File _root;

	public Tile(File root)
	{
		_root = root;
	}

	/**
	 * The path of its image file, unique among all articles' tiles.
	 */
	public String getId()
	{
		return new File(_root, image.source).getPath();
	}

	public boolean isInstalled()
	{
		for (Asset asset : assets)
		{
			if (!new File(_root, asset.source).isFile())
			{
				return false;
			}
		}
		return true;
	}
}
