package com.dormebex.torgranate.model.joins;

public class ArticleSharedResource
{

}
