/*
 * Custom ConstraintLayout that paints itself with a linear GradientDrawable background. Colors and
 * orientation are read from XML attributes at construction and can later be replaced through the
 * IGradientView setters. Every change goes through updateWithAttributes, which checks the color
 * count and reapplies the one shared drawable as background.
 */
package io.github.galmelia.ucore.views.gradient

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.github.galmelia.ucore.R
import io.github.galmelia.ucore.databinding.ViewGradientBinding

class GradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IGradientView {

    companion object {
        val DEFAULT_ORIENTATION = Orientation.TOP_BOTTOM
        const val NONE_COLOR = 0
        const val MIN_COLORS = 2
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    override val binding = ViewGradientBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val gradientDrawable = GradientDrawable()

    /**
     * Holds the gradient stops in order; it is filled from attributes in init and replaced
     * wholesale by colors().
     */
    private var colors = mutableListOf<Int>()
    private var orientation = DEFAULT_ORIENTATION

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.GradientView, defStyleAttr, defStyleRes
        ).apply {
            // A color of 0 means unset, so fully transparent black cannot be used as a stop.
            val startColor = getColor(R.styleable.GradientView_startColor, NONE_COLOR)
            val centerColor = getColor(R.styleable.GradientView_centerColor, NONE_COLOR)
            val endColor = getColor(R.styleable.GradientView_endColor, NONE_COLOR)

            // Unset slots are skipped rather than kept as gaps: with only start and end set,
            // colors is [start, end].
            if (startColor != NONE_COLOR) colors.add(startColor)
            if (centerColor != NONE_COLOR) colors.add(centerColor)
            if (endColor != NONE_COLOR) colors.add(endColor)

            val orientationRaw = getInt(R.styleable.GradientView_orientation, DEFAULT_ORIENTATION.value)
            // An attribute value that matches no entry throws here, so construction of the view
            // fails.
            orientation = Orientation.toGradientViewOrientation(orientationRaw)

            updateWithAttributes()
            recycle()
        }
    }

    private fun updateWithAttributes() {
        // Fewer than two stops throws, so XML must set at least two of the three colors and
        // colors() must pass at least two.
        if (colors.size < MIN_COLORS) throw IllegalArgumentException(
            "GradientView: Count of colors should be >= $MIN_COLORS"
        )
        gradientDrawable.orientation = orientation.drawableOrientation
        gradientDrawable.colors = colors.toIntArray()
        background = gradientDrawable
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    override fun colors(colors: IntArray) {
        this.colors = colors.toMutableList()
        updateWithAttributes()
    }

    override fun orientation(orientation: Orientation) {
        this.orientation = orientation
        updateWithAttributes()
    }

    enum class Orientation(
        val value: Int,
        val drawableOrientation: GradientDrawable.Orientation
    ) {
        TOP_BOTTOM(0, GradientDrawable.Orientation.TOP_BOTTOM),
        TR_BL(1, GradientDrawable.Orientation.TR_BL),
        RIGHT_LEFT(2, GradientDrawable.Orientation.RIGHT_LEFT),
        BR_TL(3, GradientDrawable.Orientation.BR_TL),
        BOTTOM_TOP(4, GradientDrawable.Orientation.BOTTOM_TOP),
        BL_TR(5, GradientDrawable.Orientation.BL_TR),
        LEFT_RIGHT(6, GradientDrawable.Orientation.LEFT_RIGHT),
        TL_BR(7, GradientDrawable.Orientation.TL_BR);

        companion object {
            /**
             * Linear search that matches the integer read from XML to an entry's value; unknown
             * values throw.
             */
            fun toGradientViewOrientation(value: Int): Orientation =
                values().find { it.value == value } ?: throw IllegalArgumentException(
                    "GradientView: No supported orientation [$value]"
                )
        }
    }
}
