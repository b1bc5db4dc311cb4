/*
 * Steps the state's clock back one second after a one-second delay, and only while the given timer
 * is in the selling countdown.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse
import com.soywiz.klock.seconds
import kotlinx.coroutines.delay

// Counts the selling countdown down by one second
suspend fun CountDownTimerLambda2(
    timerVo: TimerVo,
    countDownTimes: MutableState<TimerVo>
) {
    if (timerVo.onSaleStatus == OnSaleStatus.SELLING_COUNTDOWN) { // 銷售中倒數
        delay(1_000)
        // The time is read from the state after the wait, not from the timerVo argument, which
        // only decides whether to tick.
        countDownTimes.value.run {
            // Example: "01:00:00" parses as a time of day and becomes 00:59:59.
            val countdown = DateFormat("HH:mm:ss").parse(hour + ":" + min + ":" + sec)
                .minus(1.seconds)
            countDownTimes.value = TimerVo(
                hour = "%02d".format(countdown.hours),
                min = "%02d".format(countdown.minutes % 60),
                sec = "%02d".format(countdown.seconds % 60),
                startTime = startTime,
                onSaleStatus = OnSaleStatus.SELLING_COUNTDOWN
            )
        }
    }
}
