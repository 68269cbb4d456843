/*
 * Queries the user's purchases by product type and sends unacknowledged ones to StoreBillingClient
 * for verification. getPurchasesAsync wraps the suspending query in an IO coroutine and passes the
 * purchase list to a callback. handlePendingTransactions runs a subscription query and an in-app
 * query side by side. restorePurchases chains the in-app query before the subscription query, so
 * both lists can be merged and reported together.
 */
package io.github.galmelia.ucore.billing.history

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import io.github.galmelia.ucore.billing.StoreBillingClient
import io.github.galmelia.ucore.billing.listener.PurchaseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StoreBillingHistory : IStoreBillingHistory {

    private fun handlePendingTransactions(client: BillingClient, productType: String) {
        getPurchasesAsync(client, productType) { purchaseList ->
            purchaseList.forEach {
                // Only completed purchases that are still unacknowledged are verified; pending and
                // already acknowledged ones are left as they are.
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged) {
                    StoreBillingClient.verifyPurchase(it)
                }
            }
        }
    }

    override fun handlePendingTransactions(client: BillingClient) {
        // The two queries are launched independently and may finish in either order.
        handlePendingTransactions(client, BillingClient.ProductType.SUBS)
        handlePendingTransactions(client, BillingClient.ProductType.INAPP)
    }

    private fun getPurchasesAsync(
        client: BillingClient,
        productType: String,
        callback: (List<Purchase>) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            callback(
                client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build()
                ).purchasesList
            )
        }
    }

    override fun restorePurchases(client: BillingClient, purchaseListener: PurchaseListener?) {
        // The subscription query starts only inside the in-app callback, so the merged list holds
        // in-app purchases first.
        getPurchasesAsync(client, BillingClient.ProductType.INAPP) { inAppPurchaseList ->
            getPurchasesAsync(client, BillingClient.ProductType.SUBS) { subsPurchaseList ->
                val purchaseList = inAppPurchaseList.toMutableList()
                purchaseList.addAll(subsPurchaseList)

                purchaseList.forEach { purchase ->
                    // Acknowledged ones are owned already: they reach the listener through
                    // onRestorePurchases alone, not as new purchases.
                    if (!purchase.isAcknowledged) {
                        StoreBillingClient.verifyPurchase(purchase)
                    }
                }

                // Every merged purchase is reported, including ones just sent to verification;
                // with no listener, only verification happens.
                purchaseListener?.onRestorePurchases(purchaseList)
            }
        }
    }
}
