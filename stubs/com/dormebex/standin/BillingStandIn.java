/*
 * Stand-in for Google Play billing, the store's purchase service on the device that
 * GooglePurchasingService buys products through, which cannot be had here. No purchase can be made:
 * every purchase is answered unpaid.
 */
package com.dormebex.standin;

public class BillingStandIn
{
	/**
	 * True when the store has been paid for the product.
	 */
	public boolean purchase(String productId)
	{
		return false;
	}
}
