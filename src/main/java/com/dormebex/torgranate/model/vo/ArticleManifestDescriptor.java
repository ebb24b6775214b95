package com.dormebex.torgranate.model.vo;

import java.util.HashMap;

public class ArticleManifestDescriptor
{
	public HashMap<String,Resource> resources;
}
