/*
 * Text resource, colour and side of the caption shown beside a tutorial highlight.
 */
package io.github.galmelia.ucore.views.tutorial

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class DescriptionData(
    @StringRes val text: Int,
    @ColorInt val color: Int,
    val position: Position
) {
    enum class Position { Top, Bottom, Start, End }
}
