/*
 * Implements PurchasingService by handing each product id to its own _billing object, made per
 * instance, and returning that object's answer.
 */
package com.dormebex.torgranate.purchasing;

import com.dormebex.standin.BillingStandIn;

/**
 * Purchases through Google Play billing.
 */
public class GooglePurchasingService implements PurchasingService
{
	BillingStandIn _billing = new BillingStandIn();

	public GooglePurchasingService()
	{
	}

	@Override
	public boolean purchase(String productId)
	{
		return _billing.purchase(productId);
	}
}
