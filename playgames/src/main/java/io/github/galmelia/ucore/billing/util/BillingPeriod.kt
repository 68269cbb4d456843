/*
 * Describes a billing interval as a unit with a Long count, or Forever for non-subscription
 * products.
 */
package io.github.galmelia.ucore.billing.util

sealed class BillingPeriod {
  data class Days(val count: Long) : BillingPeriod()
  data class Weeks(val count: Long) : BillingPeriod()
  data class Months(val count: Long) : BillingPeriod()
  data class Years(val count: Long) : BillingPeriod()
  object Forever : BillingPeriod()
}
