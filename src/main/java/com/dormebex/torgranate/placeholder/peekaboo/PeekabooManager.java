package com.dormebex.torgranate.placeholder.peekaboo;

public class PeekabooManager
{

}
