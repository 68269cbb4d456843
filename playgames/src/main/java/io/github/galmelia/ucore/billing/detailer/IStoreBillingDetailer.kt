/*
 * Declares the contract for looking up store product details, with one method per product kind.
 * Each method hands its results to a callback instead of returning them.
 */
package io.github.galmelia.ucore.billing.detailer

import com.android.billingclient.api.BillingClient
import io.github.galmelia.ucore.billing.model.StoreProductDetails
import io.github.galmelia.ucore.billing.model.StoreProductParam

interface IStoreBillingDetailer {
    fun getSubscriptionStoreProductDetails(
        client: BillingClient,
        param: Array<StoreProductParam.Subscription>,
        callback: (List<StoreProductDetails.Subscription>) -> Unit,
    )

    fun getInAppStoreProductDetails(
        client: BillingClient,
        param: Array<StoreProductParam.InApp>,
        callback: (List<StoreProductDetails.InApp>) -> Unit,
    )
}
