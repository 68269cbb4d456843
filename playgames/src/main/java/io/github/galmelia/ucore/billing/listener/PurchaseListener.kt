/*
 * Receives purchase outcomes: a single completed purchase, a failed billing result, or a list of
 * restored purchases.
 */
package io.github.galmelia.ucore.billing.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface PurchaseListener {
    fun onPurchase(purchase: Purchase)
    fun onPurchaseFailed(result: BillingResult)
    fun onRestorePurchases(purchases: List<Purchase>)
}
