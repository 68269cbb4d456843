/*
 * Holds product pricing read from the store in two shapes, in-app and subscription, behind one
 * sealed parent so that callers can branch exhaustively with when. Each subclass narrows productID
 * to non-null and passes every value up to the parent constructor, so reading the fields through
 * the parent type gives the same values.
 */
package io.github.galmelia.ucore.billing.model

import io.github.galmelia.ucore.billing.util.BillingPeriod

sealed class StoreProductDetails(
    open val productID: String?,
    open val offerId: String?,
    open val offerToken: String?,
    open val formattedPrice: String?,
    open val currencySymbol: String?,
    open val priceMicros: Long?,
    open val billingPeriod: BillingPeriod?
) {
    /**
     * In-app variant, where offerId may be null.
     */
    class InApp(
        override val productID: String,
        override val offerId: String?,
        override val offerToken: String?,
        override val formattedPrice: String?,
        override val currencySymbol: String?,
        override val priceMicros: Long?,
        override val billingPeriod: BillingPeriod?
    ) : StoreProductDetails(
        productID = productID,
        offerId = offerId,
        offerToken = offerToken,
        formattedPrice = formattedPrice,
        currencySymbol = currencySymbol,
        priceMicros = priceMicros,
        billingPeriod = billingPeriod
    )

    /**
     * Subscription variant, where offerId is required. trialPeriod is not in the parent and holds
     * the length of the free phase.
     */
    class Subscription(
        override val productID: String,
        override val offerId: String,
        override val offerToken: String?,
        override val formattedPrice: String?,
        override val currencySymbol: String?,
        override val priceMicros: Long?,
        override val billingPeriod: BillingPeriod?,
        val trialPeriod: BillingPeriod?
    ) : StoreProductDetails(
        productID = productID,
        offerId = offerId,
        offerToken = offerToken,
        formattedPrice = formattedPrice,
        currencySymbol = currencySymbol,
        priceMicros = priceMicros,
        billingPeriod = billingPeriod
    )
}
