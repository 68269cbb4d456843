package io.github.galmelia.ucore.util.extensions

import android.os.CountDownTimer

/** A countdown whose onTick gets the time passed since the start and the time left. */
fun countDownTimer(
    millisInFuture: Long,
    interval: Long,
    onTick: (passedMillis: Long, leftMillis: Long) -> Unit,
    onFinish: () -> Unit
): CountDownTimer = object : CountDownTimer(millisInFuture, interval) {
    override fun onTick(millisUntilFinished: Long) = onTick(millisInFuture - millisUntilFinished, millisUntilFinished)

    override fun onFinish() = onFinish()
}
