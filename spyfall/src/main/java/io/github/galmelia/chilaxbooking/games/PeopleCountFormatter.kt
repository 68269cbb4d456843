/*
 * Turns a minimum and maximum player count into display text: a single number, an open-ended
 * count, or a range.
 */
package io.github.galmelia.chilaxbooking.games

object PeopleCountFormatter {

    private const val ONLY_ONE_PATTERN = "%1\$s"
    private const val VALUE_AND_MORE = "%1\$s+"
    private const val TWO_PATTERN = "%1\$s-%2\$s"

    fun format(min: Int, max: Int): String = when {
        // Equal bounds are checked first, so format(5, 5) gives "5".
        min == max -> String.format(ONLY_ONE_PATTERN, min)
        // Int.MAX_VALUE as the maximum means there is no upper limit, so format(3, Int.MAX_VALUE)
        // gives "3+".
        max == Int.MAX_VALUE -> String.format(VALUE_AND_MORE, min)
        else -> String.format(TWO_PATTERN, min, max)
    }
}
