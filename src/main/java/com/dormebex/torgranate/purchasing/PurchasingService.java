package com.dormebex.torgranate.purchasing;

public interface PurchasingService
{

}
