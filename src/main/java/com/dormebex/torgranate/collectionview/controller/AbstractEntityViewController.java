package com.dormebex.torgranate.collectionview.controller;

public abstract class AbstractEntityViewController
{

}
