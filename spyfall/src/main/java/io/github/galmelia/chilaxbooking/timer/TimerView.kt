/*
 * A four-digit countdown display that inflates view_timer into itself. start runs a CountDownTimer
 * in one-second steps and writes the minute digits and second digits into four text views on each
 * tick. It calls the callback once the count reaches its end. The timer field keeps the running
 * countdown so that stop can cancel it.
 */
package io.github.galmelia.chilaxbooking.timer

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import io.github.galmelia.chilaxbooking.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var timer: CountDownTimer? = null
    /**
     * Each access looks the view up by id rather than caching it, and relies on init having
     * inflated view_timer.
     */
    private val first: TextView get() = findViewById(R.id.first)
    private val second: TextView get() = findViewById(R.id.second)
    private val third: TextView get() = findViewById(R.id.third)
    private val fourth: TextView get() = findViewById(R.id.fourth)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_timer, this, true)
    }

    /**
     * time is in milliseconds, and "mm" is minute within the hour, so the display covers 00:00 to
     * 59:59.
     */
    fun start(time: Long, callback: TimerCallback) {
        timer = object : CountDownTimer(time, TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                callback.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                val sdf = SimpleDateFormat("mm:ss")
                // the remaining time is a duration, so it must not be shifted by the local offset
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // The Calendar only turns the remaining millis into a Date for the formatter.
                val resultDate = Calendar.getInstance()
                resultDate.timeInMillis = millisUntilFinished

                val remaining = sdf.format(resultDate.time)
                // remaining is "mm:ss", so indices 0-1 are the minute digits and 3-4 the second
                // digits, skipping the colon; 125000 ms gives "02:05".
                first.text = "${remaining[0]}"
                second.text = "${remaining[1]}"
                third.text = "${remaining[3]}"
                fourth.text = "${remaining[4]}"
            }
        }
        timer?.start()
    }

    /**
     * Before start, timer is null and this does nothing. The digits keep the last value they
     * showed.
     */
    fun stop() {
        timer?.cancel()
    }

    interface TimerCallback {
        fun onFinish()
    }
}
