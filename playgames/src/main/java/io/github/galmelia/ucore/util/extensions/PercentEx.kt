/*
 * Returns count as a Float percent of the receiver; for example, 200.percentage(50) gives 25.
 */
package io.github.galmelia.ucore.util.extensions

fun Long.percentage(count: Long): Float {
    return toFloat().percentage(count.toFloat())
}

fun Double.percentage(count: Double): Float {
    return toFloat().percentage(count.toFloat())
}

fun Int.percentage(count: Int): Float {
    return toFloat().percentage(count.toFloat())
}

fun Float.percentage(count: Float): Float {
    // A zero receiver gives Infinity, or NaN when count is also zero.
    return (count / this) * 100f
}
