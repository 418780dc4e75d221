/*
 * Wraps Android's CountDownTimer so callers pass lambdas: each tick forwards the remaining
 * milliseconds to timingProcess, and completion calls timeOver.
 */
package pro.runde.qa.view_model

import android.os.CountDownTimer

class MyCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val timingProcess: (Long) -> Unit,
    val timeOver: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        timingProcess.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        timeOver.invoke()
    }
}
