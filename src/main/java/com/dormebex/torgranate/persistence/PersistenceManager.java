package com.dormebex.torgranate.persistence;

public class PersistenceManager
{

}
