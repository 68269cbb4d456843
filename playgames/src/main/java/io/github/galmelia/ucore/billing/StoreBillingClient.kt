/*
 * The app's one billing client over Play Billing: connects, restores and verifies purchases, looks
 * up in-app products and starts their purchase. Outcomes go to the PurchaseListener. Where no
 * billing service answers (as under a test host), nothing connects: product look-ups come back
 * empty and nothing is ever paid.
 */
package io.github.galmelia.ucore.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.github.galmelia.ucore.billing.connector.StoreBillingConnector
import io.github.galmelia.ucore.billing.detailer.StoreBillingDetailer
import io.github.galmelia.ucore.billing.history.StoreBillingHistory
import io.github.galmelia.ucore.billing.listener.PurchaseListener
import io.github.galmelia.ucore.billing.model.StoreProductDetails
import io.github.galmelia.ucore.billing.model.StoreProductParam

/**
 * A single instance, created by the companion. It also receives purchase updates itself, as the
 * BillingClient's listener.
 */
class StoreBillingClient private constructor() : PurchasesUpdatedListener {

    /**
     * Both stay null until initialize runs. Before that, each public call either does nothing or
     * hands back an empty list.
     */
    private var client: BillingClient? = null
    private var listener: PurchaseListener? = null

    /**
     * Must run before the other calls, and each call replaces both the listener and the client.
     * The application context is used, so the client does not hold the passed context.
     */
    fun initialize(context: Context, listener: PurchaseListener, onConnected: () -> Unit) {
        this.listener = listener
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        this.client = client
        StoreBillingConnector.connect(client, onConnected)
    }

    fun restorePurchases() {
        // The listener is passed as it stands, even when it is null.
        client?.let { StoreBillingHistory.restorePurchases(it, listener) }
    }

    fun handlePendingTransactions() {
        client?.let { StoreBillingHistory.handlePendingTransactions(it) }
    }

    fun getInAppStoreProductDetails(
        vararg param: StoreProductParam.InApp,
        callback: (List<StoreProductDetails.InApp>) -> Unit
    ) {
        // Without a client the callback still runs once, with an empty list, so callers are not
        // left waiting.
        val client = client ?: return callback(emptyList())
        StoreBillingDetailer.getInAppStoreProductDetails(client, arrayOf(*param), callback)
    }

    fun purchase(activity: Activity, product: StoreProductDetails.InApp) {
        val client = client ?: return
        // The product is looked up again by id and offer, so the flow gets ProductDetails from the
        // billing service.
        val param = StoreProductParam.InApp(product.productID, product.offerId)
        StoreBillingDetailer.fetchProductDetails(client, arrayOf(param)) { details ->
            val productDetails = details?.firstOrNull { it.productId == product.productID } ?: return@fetchProductDetails
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
                )
                .build()
            // The details callback may arrive off the main thread, so the flow is launched on the
            // activity's UI thread.
            activity.runOnUiThread { client.launchBillingFlow(activity, flowParams) }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Acknowledged purchases are reported at once. The rest go to verify through the
            // companion.
            purchases.forEach { if (it.isAcknowledged) listener?.onPurchase(it) else verifyPurchase(it) }
        } else {
            // Any other code, or an OK result with a null list, is reported once as a failure, as
            // happens when the user cancels.
            listener?.onPurchaseFailed(result)
        }
    }

    /** A purchased, unacknowledged purchase is acknowledged, then reported as a purchase. */
    private fun verify(purchase: Purchase) {
        val client = client ?: return
        // Purchases in any other state, such as pending, are skipped with no report.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The outcome arrives in the callback. OK reports the purchase, and any other code reports
        // the failing result.
        client.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener?.onPurchase(purchase)
            } else {
                listener?.onPurchaseFailed(result)
            }
        }
    }

    companion object {
        /**
         * Created on first use. Kotlin's lazy synchronises this creation by default.
         */
        private val client by lazy { StoreBillingClient() }

        fun getInstance(): StoreBillingClient = client

        /**
         * Routes to the single instance. onPurchasesUpdated uses it for purchases not yet
         * acknowledged.
         */
        fun verifyPurchase(purchase: Purchase) = client.verify(purchase)
    }
}
