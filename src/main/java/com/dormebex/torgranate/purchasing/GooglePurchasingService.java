package com.dormebex.torgranate.purchasing;

public class GooglePurchasingService implements PurchasingService
{
	public GooglePurchasingService()
	{
	}
}
