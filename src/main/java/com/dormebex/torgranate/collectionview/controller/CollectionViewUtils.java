package com.dormebex.torgranate.collectionview.controller;

import android.content.Context;

import javax.inject.Inject;

public class CollectionViewUtils
{
	@Inject
	static Context _context;
}
