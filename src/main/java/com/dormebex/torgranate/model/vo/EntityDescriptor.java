package com.dormebex.torgranate.model.vo;

public class EntityDescriptor
{

}
