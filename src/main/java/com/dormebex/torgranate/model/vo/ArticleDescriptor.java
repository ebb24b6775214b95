package com.dormebex.torgranate.model.vo;

public class ArticleDescriptor extends EntityDescriptor
{

}
