/*
 * A countdown that can start part way through: start(skipMillis) counts down what is left of
 * millisInFuture after skipMillis. onTick gets the time passed since the very beginning and the
 * seconds left; onFinish runs once when nothing is left.
 */
package io.github.galmelia.ucore.util.timer

import android.os.CountDownTimer

class SkippableCountDownTimer(
    private val millisInFuture: Long,
    private val interval: Long,
    private val onTick: (passTimeInMillis: Long, leftTimeInSeconds: Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private var timer: CountDownTimer? = null

    fun start(skipMillis: Long) {
        cancel()
        val left = (millisInFuture - skipMillis).coerceAtLeast(0)
        timer = object : CountDownTimer(left, interval) {
            override fun onTick(millisUntilFinished: Long) {
                this@SkippableCountDownTimer.onTick(millisInFuture - millisUntilFinished, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                this@SkippableCountDownTimer.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
