// Stand-in for InkPageIndicator (com.pixelcan:inkpageindicator is not on Maven Central): one dot per
// page of a ViewPager, the current page's dot filled. Called members only.
package com.pixelcan.inkpageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class InkPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var pager: ViewPager? = null
    /**
     * Colour, size and gap are fixed here, and the dot jumps between pages; the library reads
     * these from XML attributes and animates the move.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val radius = 4 * resources.displayMetrics.density

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val viewPager = pager ?: return
        val count = viewPager.adapter?.count ?: 0
        val gap = radius * 4
        var x = (width - gap * (count - 1)) / 2f
        for (page in 0 until count) {
            paint.alpha = if (page == viewPager.currentItem) 255 else 100
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += gap
        }
    }
}
