package com.dormebex.torgranate.model.vo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * An article's manifest.json: its files, by href relative to the article's manifest href.
 */
public class ArticleManifestDescriptor implements Serializable
{
	public HashMap<String,Resource> resources;
}
