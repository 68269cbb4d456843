// Stand-in for EasyFlipView (com.wajahatkarim3:EasyFlipView is not on Maven Central): a card of two
// child layouts, the first the back side and the second the front side; flipTheView turns it over
// (a half turn either way when animated) and tells the listener which side is now up.
// Called members only.
package com.wajahatkarim3.easyflipview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class EasyFlipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class FlipState { FRONT_SIDE, BACK_SIDE }

    interface OnFlipAnimationListener {
        fun onViewFlipCompleted(easyFlipView: EasyFlipView?, newCurrentSide: FlipState?)
    }

    private var listener: OnFlipAnimationListener? = null
    var currentFlipState = FlipState.FRONT_SIDE
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        showSide()
    }

    fun setOnFlipListener(listener: OnFlipAnimationListener) {
        this.listener = listener
    }

    fun flipTheView(withAnimation: Boolean) {
        currentFlipState = if (currentFlipState == FlipState.FRONT_SIDE) FlipState.BACK_SIDE else FlipState.FRONT_SIDE
        if (!withAnimation) return done()
        animate().rotationY(90f).setDuration(150).withEndAction {
            showSide()
            rotationY = -90f
            animate().rotationY(0f).setDuration(150).withEndAction { listener?.onViewFlipCompleted(this, currentFlipState) }
        }
    }

    private fun done() {
        showSide()
        listener?.onViewFlipCompleted(this, currentFlipState)
    }

    private fun showSide() {
        val front = currentFlipState == FlipState.FRONT_SIDE
        getChildAt(0)?.visibility = if (front) View.GONE else View.VISIBLE
        getChildAt(1)?.visibility = if (front) View.VISIBLE else View.GONE
    }
}
