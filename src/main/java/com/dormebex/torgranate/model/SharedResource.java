package com.dormebex.torgranate.model;

public class SharedResource
{

}
