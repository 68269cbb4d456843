/*
 * The discussion's round timer over view_timer: a circular track with an arc, coloured from
 * startColor to endColor, for the share of the round that has passed, and the time left as m:ss
 * in the middle.
 */
package io.github.galmelia.playgames.view.timer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import io.github.galmelia.playgames.databinding.ViewTimerBinding

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewTimerBinding.inflate(LayoutInflater.from(context), this, true)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bounds = RectF()
    private var min = 0f
    private var max = 100f
    private var startColor = 0
    private var endColor = 0
    private var progress = 0f
    private var text = ""

    init {
        // A FrameLayout skips onDraw by default. Without this call the track, arc and text would
        // never be drawn.
        setWillNotDraw(false)
    }

    /**
     * Sets the range that update clamps to and resets progress to min, so the arc starts empty.
     * The text stays blank until the first update.
     */
    fun initialize(
        strokeWidthPx: Int,
        typeface: Typeface,
        textSizePx: Int,
        min: Float,
        max: Float,
        @ColorInt trackColor: Int,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int
    ) {
        trackPaint.strokeWidth = strokeWidthPx.toFloat()
        trackPaint.color = trackColor
        progressPaint.strokeWidth = strokeWidthPx.toFloat()
        textPaint.typeface = typeface
        textPaint.textSize = textSizePx.toFloat()
        // The text uses startColor and keeps it. Only the arc carries the gradient.
        textPaint.color = startColor
        this.min = min
        this.max = max
        this.startColor = startColor
        this.endColor = endColor
        progress = min
        invalidate()
    }

    /** progressPercent: the share of the round passed, between min and max; secondsLeft: the time left. */
    fun update(progressPercent: Float, secondsLeft: Long) {
        // With min 0 and max 100, a value of 120 is drawn as 100 and -5 as 0.
        progress = progressPercent.coerceIn(min, max)
        // For example, 125 seconds gives 2:05 and 59 gives 0:59.
        text = "%d:%02d".format(secondsLeft / 60, secondsLeft % 60)
        // The same text is what accessibility services read out for the circle.
        binding.circleFrameView.contentDescription = text
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is built from the colours held when the size changes and is centred in the
        // view.
        progressPaint.shader = SweepGradient(w / 2f, h / 2f, startColor, endColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the whole stroke inside the view. A 12 px stroke
        // insets the oval by 6 px on each side.
        val inset = trackPaint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, trackPaint)
        // The arc starts at the top (-90°) and sweeps clockwise by the share of the range passed.
        // With min 0, max 100 and progress 25 the sweep is 90°. min and max must differ.
        canvas.drawArc(bounds, -90f, 360f * (progress - min) / (max - min), false, progressPaint)
        // Subtracting half of ascent plus descent centres the glyphs vertically on the middle
        // rather than the baseline.
        canvas.drawText(text, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
