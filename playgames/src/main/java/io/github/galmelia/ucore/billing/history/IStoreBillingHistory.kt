/*
 * Declares restoring owned purchases to an optional listener and rechecking transactions left
 * unacknowledged.
 */
package io.github.galmelia.ucore.billing.history

import com.android.billingclient.api.BillingClient
import io.github.galmelia.ucore.billing.listener.PurchaseListener

interface IStoreBillingHistory {
    fun restorePurchases(client: BillingClient, purchaseListener: PurchaseListener?)
    fun handlePendingTransactions(client: BillingClient)
}
