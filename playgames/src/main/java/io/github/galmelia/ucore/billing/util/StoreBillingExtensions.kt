/*
 * Turns Play Billing product details into display values and builds product queries. For
 * subscriptions, the period, price and currency come from the pricing phase passed in. For other
 * product types, the price and currency come from the one-time purchase offer and the period is
 * Forever. Period strings become a BillingPeriod by measuring forward from today's date, and
 * format renders that with plural-aware resource strings.
 */
package io.github.galmelia.ucore.billing.util

import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.QueryProductDetailsParams
import io.github.galmelia.ucore.R
import io.github.galmelia.ucore.billing.model.StoreProductParam
import io.github.galmelia.ucore.util.extensions.getDaysUsePluralRules
import io.github.galmelia.ucore.util.extensions.getMonthsUsePluralRules
import io.github.galmelia.ucore.util.extensions.getWeeksUsePluralRules
import io.github.galmelia.ucore.util.extensions.getYearsUsePluralRules
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.Currency

/**
 * A count above 1 is prefixed with the number, so Months(3) gives "3" plus the plural months word,
 * while a count of 1 or less gives the word alone.
 */
fun BillingPeriod.format(res: Resources): String = when (this) {
  is BillingPeriod.Days -> if (count > 1) "$count ${res.getDaysUsePluralRules(count.toInt())}" else
    res.getDaysUsePluralRules(count.toInt())
  is BillingPeriod.Weeks -> if (count > 1) "$count ${res.getWeeksUsePluralRules(count.toInt())}" else
    res.getWeeksUsePluralRules(count.toInt())
  is BillingPeriod.Months -> if (count > 1) "$count ${res.getMonthsUsePluralRules(count.toInt())}" else
    res.getMonthsUsePluralRules(count.toInt())
  is BillingPeriod.Years -> if (count > 1) "$count ${res.getYearsUsePluralRules(count.toInt())}" else
    res.getYearsUsePluralRules(count.toInt())
  is BillingPeriod.Forever -> res.getString(R.string.billing_period_once)
}

// Maps an ISO-8601 period string to the unit named by its trailing designator (Y, M, W or D).
@RequiresApi(Build.VERSION_CODES.O)
private fun parseBillingISO(iso: String?): BillingPeriod? {
  iso ?: return null
  // Period.parse throws on a malformed string, and nothing here catches it.
  val period = Period.parse(iso)
  val dateTime = LocalDate.now()
  // Adding the period to today lets ChronoUnit count whole units between the two dates.
  val dateTimeAfter = dateTime.plus(period)
  val resYears = ChronoUnit.YEARS.between(dateTime, dateTimeAfter)
  // The suffix check keeps the unit the string names: P1Y also spans 12 months but stays Years(1),
  // and P1Y2M skips this branch and becomes Months(14).
  if (resYears > 0 && iso.endsWith("Y")) {
    return BillingPeriod.Years(resYears)
  }
  val resMonths = ChronoUnit.MONTHS.between(dateTime, dateTimeAfter)
  if (resMonths > 0 && iso.endsWith("M")) {
    return BillingPeriod.Months(resMonths)
  }
  val resWeeks = ChronoUnit.WEEKS.between(dateTime, dateTimeAfter)
  if (resWeeks > 0 && iso.endsWith("W")) {
    return BillingPeriod.Weeks(resWeeks)
  }
  val resDays = ChronoUnit.DAYS.between(dateTime, dateTimeAfter)
  // P14D becomes Days(14), not Weeks(2), because it does not end with W.
  if (resDays > 0 && iso.endsWith("D")) {
    return BillingPeriod.Days(resDays)
  }
  // A zero or negative period, such as P0D, gives null.
  return null
}

@RequiresApi(Build.VERSION_CODES.O)
fun ProductDetails.generatePeriod(pricingPhase: PricingPhase?) = when (productType) {
  BillingClient.ProductType.SUBS -> parseBillingISO(pricingPhase?.billingPeriod)
  else -> BillingPeriod.Forever
}

@RequiresApi(Build.VERSION_CODES.O)
fun ProductDetails.generateFreeTrialPeriod(pricingPhase: PricingPhase?) = when (productType) {
  BillingClient.ProductType.SUBS -> parseBillingISO(pricingPhase?.billingPeriod)
  else -> null
}

fun ProductDetails.priceMicros(pricingPhase: PricingPhase?) = when (productType) {
  // The amount is in micros, millionths of the currency unit, and is null when the phase or
  // one-time offer is absent.
  BillingClient.ProductType.SUBS -> pricingPhase?.priceAmountMicros
  else -> oneTimePurchaseOfferDetails?.priceAmountMicros
}

fun ProductDetails.formattedPrice(pricingPhase: PricingPhase?) = when (productType) {
  BillingClient.ProductType.SUBS -> pricingPhase?.formattedPrice
  else -> oneTimePurchaseOfferDetails?.formattedPrice
}

fun ProductDetails.currencyCode(pricingPhase: PricingPhase?) = when (productType) {
  BillingClient.ProductType.SUBS -> pricingPhase?.priceCurrencyCode
  else -> oneTimePurchaseOfferDetails?.priceCurrencyCode
}

fun ProductDetails.currencySymbol(pricingPhase: PricingPhase?): String =
  Currency.getInstance(currencyCode(pricingPhase)).symbol

fun List<StoreProductParam>.generateQueryProductDetailsParams(): QueryProductDetailsParams {
  val products = mutableListOf<QueryProductDetailsParams.Product>()
  // Each param becomes one Product entry, keeping the list's order.
  forEach {
    products.add(
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(it.productID)
        .setProductType(it.productType)
        .build()
    )
  }
  return QueryProductDetailsParams.newBuilder()
    .setProductList(products)
    .build()
}
