package io.github.galmelia.ucore.util.extensions

import android.content.res.Resources
import io.github.galmelia.ucore.R

/** The unit word that the plural rules of the current locale give for count. */
fun Resources.getDaysUsePluralRules(count: Int): String = getQuantityString(R.plurals.days, count)

fun Resources.getWeeksUsePluralRules(count: Int): String = getQuantityString(R.plurals.weeks, count)

fun Resources.getMonthsUsePluralRules(count: Int): String = getQuantityString(R.plurals.months, count)

fun Resources.getYearsUsePluralRules(count: Int): String = getQuantityString(R.plurals.years, count)
