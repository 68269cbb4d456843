/*
 * Fetches product details from the billing client and converts them into subscription or in-app
 * detail models. Both public methods go through fetchProductDetails, which checks the connection,
 * runs the query from an IO coroutine and hands back the raw list. Each method then matches every
 * result to its request by product ID to pick the offer ID. A refused request or a null list
 * reaches the caller as an empty list.
 */
package io.github.galmelia.ucore.billing.detailer

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.github.galmelia.ucore.billing.connector.StoreBillingConnector
import io.github.galmelia.ucore.billing.model.StoreProductDetails
import io.github.galmelia.ucore.billing.model.StoreProductParam
import io.github.galmelia.ucore.billing.model.toStoreProductDetailsInApp
import io.github.galmelia.ucore.billing.model.toStoreProductDetailsSubscription
import io.github.galmelia.ucore.billing.util.generateQueryProductDetailsParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StoreBillingDetailer : IStoreBillingDetailer {
    override fun getSubscriptionStoreProductDetails(
        client: BillingClient,
        param: Array<StoreProductParam.Subscription>,
        callback: (List<StoreProductDetails.Subscription>) -> Unit,
    ) {
        fetchProductDetails(client, param) { productDetailsList ->
            callback(
                productDetailsList?.map { productDetailsResult ->
                    val productParam = param.firstOrNull { it.productID == productDetailsResult.productId }!!
                    productDetailsResult.toStoreProductDetailsSubscription(productParam.offerId)
                } ?: emptyList()
            )
        }
    }

    override fun getInAppStoreProductDetails(
        client: BillingClient,
        param: Array<StoreProductParam.InApp>,
        callback: (List<StoreProductDetails.InApp>) -> Unit,
    ) {
        fetchProductDetails(client, param) { productDetailsList ->
            callback(
                productDetailsList?.map { productDetailsResult ->
                    val productParam = param.firstOrNull { it.productID == productDetailsResult.productId }
                    productDetailsResult.toStoreProductDetailsInApp(productParam?.offerId)
                } ?: emptyList()
            )
        }
    }

    fun fetchProductDetails(
        client: BillingClient,
        param: Array<out StoreProductParam>,
        callback: (List<ProductDetails>?) -> Unit,
    ) {
        // When the connector refuses, the callback runs at once on the calling thread with null,
        // which both callers turn into an empty list.
        if (!StoreBillingConnector.canProcessRequest(client)) {
            callback(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            client.queryProductDetailsAsync(param.toList().generateQueryProductDetailsParams()) { _, productDetailsList ->
                callback(productDetailsList)
            }
        }
    }
}
