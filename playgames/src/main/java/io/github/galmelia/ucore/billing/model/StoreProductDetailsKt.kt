/*
 * Converts Play Billing ProductDetails into StoreProductDetails. It picks the subscription offer
 * whose offerId matches, then splits that offer's pricing phases into a free trial phase and the
 * first paid phase. The paid phase supplies price, currency, micros and billing period, and the
 * free phase supplies only trialPeriod.
 */
@file:JvmName("StoreProductDetailsKt")

package io.github.galmelia.ucore.billing.model

import com.android.billingclient.api.ProductDetails

import io.github.galmelia.ucore.billing.util.currencySymbol
import io.github.galmelia.ucore.billing.util.formattedPrice
import io.github.galmelia.ucore.billing.util.generatePeriod
import io.github.galmelia.ucore.billing.util.generateFreeTrialPeriod
import io.github.galmelia.ucore.billing.util.priceMicros

fun ProductDetails.toStoreProductDetailsSubscription(offerId: String): StoreProductDetails.Subscription {
    val offerDetails = this.subscriptionOfferDetails?.firstOrNull { it.offerId == offerId }
    // Phases are told apart only by the formatted text "Free". For example, phases [Free,
    // 4.99/month] give the trial from the first phase and the price from the second.
    val priceInfoFreePlan = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull {
        it.formattedPrice == "Free"
    }
    val priceInfo =
        offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull { it.formattedPrice != "Free" }

    return StoreProductDetails.Subscription(
        productID = this.productId,
        offerId = offerId,
        offerToken = offerDetails?.offerToken,
        formattedPrice = formattedPrice(priceInfo),
        currencySymbol = currencySymbol(priceInfo),
        priceMicros = priceMicros(priceInfo),
        trialPeriod = generateFreeTrialPeriod(priceInfoFreePlan),
        billingPeriod = generatePeriod(priceInfo)
    )
}

fun ProductDetails.toStoreProductDetailsInApp(offerId: String?): StoreProductDetails.InApp {
    // offerId can be null here, so a null id matches the first offer whose own offerId is null. If
    // no offer matches, offerToken is null and every price field is derived from a null phase.
    val offerDetails = this.subscriptionOfferDetails?.firstOrNull { it.offerId == offerId }
    val priceInfo =
        offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull { it.formattedPrice != "Free" }

    return StoreProductDetails.InApp(
        productID = this.productId,
        offerId = offerId,
        formattedPrice = formattedPrice(priceInfo),
        currencySymbol = currencySymbol(priceInfo),
        priceMicros = priceMicros(priceInfo),
        offerToken = offerDetails?.offerToken,
        billingPeriod = generatePeriod(priceInfo)
    )
}
