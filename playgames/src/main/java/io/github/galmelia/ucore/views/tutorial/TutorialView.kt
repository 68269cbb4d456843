/*
 * Draws an overlay over its bounds: it fills the view with a colour, cuts a transparent circle
 * through it and, when a description is set, adds an arrow and a caption below. Nothing is drawn
 * until setup stores a model and requests a redraw. The view is clickable and consumes touches
 * outside the circle. A press inside the circle hides the view.
 */
package io.github.galmelia.ucore.views.tutorial

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.sqrt

class TutorialView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var paint: Paint? = null
    private var uiModel: TutorialUiModel? = null

    init {
        init()
        isClickable = true
    }

    fun setup(uiModel: TutorialUiModel) {
        this.uiModel = uiModel
        invalidate()
    }

    private fun init() {
        setWillNotDraw(false)
        // Drawing into its own hardware layer lets the CLEAR paint erase only this view's pixels,
        // so content underneath shows through the circle.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // Clears the background inside the highlighted circle
        paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val (x, y) = event.x to event.y

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press inside the circle hides the view and returns false, so this view gives
                // up the gesture.
                if (isInsideCircle(x, y)) {
                    hide()
                    false
                } else {
                    // Presses outside the circle are consumed and do not reach views beneath.
                    true
                }
            }
            else -> true
        }
    }

    private fun hide() {
        visibility = GONE
    }

    private fun isInsideCircle(x: Float, y: Float): Boolean {
        // With no model, every press counts as inside, so the first press hides the view.
        val currentUiModel = uiModel ?: return true
        val dx = x - currentUiModel.cx
        val dy = y - currentUiModel.cy
        // This is the distance from the circle centre. A touch at dx 3, dy 4 is 5 away and counts
        // as inside when the radius is at least 5.
        val distance = sqrt(dx * dx + dy * dy)

        return distance <= currentUiModel.radius
    }

    override fun onDraw(canvas: Canvas) {
        val currentUiModel = uiModel ?: return
        val currentPaint = paint ?: return

        canvas.apply {
            // The fill must come first so that the circle drawn with the clearing paint erases it.
            drawColor(currentUiModel.backgroundColor)
            drawCircle(currentUiModel.cx, currentUiModel.cy, currentUiModel.radius, currentPaint)
            if (currentUiModel.description != null) drawArrow(this, currentUiModel)
        }
    }

    private fun drawArrow(canvas: Canvas, uiModel: TutorialUiModel) {
        // Arrow and caption sizes scale with the radius: radius 100 gives a 2 px line, a 30 px
        // arrow head and 30 px text.
        val lineWidth = uiModel.radius * 0.02f
        val arrowWidth = uiModel.radius * 0.3f
        val paint = Paint().apply {
            color = Color.WHITE
            strokeWidth = lineWidth
        }

        when (uiModel.description?.position) {
            DescriptionData.Position.Top -> throw NotImplementedError()
            DescriptionData.Position.Bottom -> {
                val x = uiModel.cx
                // The arrow starts 0.3 radius below the circle's edge and runs 0.8 radius further
                // down. Its head lines sit at the top end, pointing toward the circle.
                val startY = uiModel.cy + uiModel.radius * 1.3f
                val endY = startY + uiModel.radius * 0.8f

                canvas.apply {
                    drawLine(x, startY, x, endY, paint)
                    drawLine(x, startY, x - arrowWidth / 2f, startY + arrowWidth / 2f, paint)
                    drawLine(x, startY, x + arrowWidth / 2f, startY + arrowWidth / 2f, paint)

                    uiModel.description?.let { description ->
                        val textPaint = Paint().apply {
                            textSize = uiModel.radius * 0.3f
                            color = description.color
                        }

                        val text = context.getString(description.text)
                        val measuredWidth = textPaint.measureText(text)

                        // The text is centred on the circle's x by subtracting half its measured
                        // width. Its baseline sits below the arrow's end by half the text size
                        // plus 0.3 radius.
                        drawText(
                            text,
                            x - measuredWidth / 2f,
                            endY + textPaint.textSize / 2f + uiModel.radius * 0.3f,
                            textPaint
                        )
                    }
                }
            }
            DescriptionData.Position.Start -> throw NotImplementedError()
            DescriptionData.Position.End -> throw NotImplementedError()
            null -> throw NotImplementedError()
        }
    }
}
