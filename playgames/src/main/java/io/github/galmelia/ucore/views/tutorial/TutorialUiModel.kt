/*
 * Circle centre, radius, overlay colour and optional caption for one tutorial highlight.
 */
package io.github.galmelia.ucore.views.tutorial

import androidx.annotation.ColorInt

open class TutorialUiModel(
    val cx: Float,
    val cy: Float,
    val radius: Float,
    @ColorInt val backgroundColor: Int,
    val description: DescriptionData?
)
