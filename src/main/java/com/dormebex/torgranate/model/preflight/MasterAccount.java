package com.dormebex.torgranate.model.preflight;

public class MasterAccount
{

}
