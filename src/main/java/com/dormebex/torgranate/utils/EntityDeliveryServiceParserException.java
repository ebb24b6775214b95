package com.dormebex.torgranate.utils;

public class EntityDeliveryServiceParserException extends Exception
{

}
