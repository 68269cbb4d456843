/*
 * Identifies a product to query by pairing its id and optional offer with the Play Billing product
 * type, which each subclass fixes.
 */
package io.github.galmelia.ucore.billing.model

import com.android.billingclient.api.BillingClient

sealed class StoreProductParam(
    open val productID: String,
    open val offerId: String?,
    val productType: String
) {
    class InApp(
        override val productID: String,
        override val offerId: String?
    ) : StoreProductParam(
        productID = productID,
        offerId = offerId,
        productType = BillingClient.ProductType.INAPP
    )

    /**
     * Subscriptions always carry a non-null offerId and use the SUBS product type.
     */
    class Subscription(
        override val productID: String,
        override val offerId: String
    ) : StoreProductParam(
        productID = productID,
        offerId = offerId,
        productType = BillingClient.ProductType.SUBS
    )
}
