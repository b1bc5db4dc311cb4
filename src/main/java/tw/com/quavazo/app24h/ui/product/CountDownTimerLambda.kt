@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import com.soywiz.klock.DateFormat
import com.soywiz.klock.TimeSpan
import com.soywiz.klock.parse
import kotlinx.coroutines.delay

/**
 * Runs one tick: waits a second, then writes the next value. A status other than ON_BIDDING
 * returns at once with no delay.
 */
suspend fun countDownTimerLambda(countDownTimes:MutableState<BiddingTimerVo>) {
    if (countDownTimes.value.biddingStatus != BidType.ON_BIDDING){
        return
    }
    delay(1000L)
    // 小時拆成 天:時 後解析，再減去一秒
    val newTime = DateFormat("dd:HH:mm:ss").parse(
        String.format("%02d", countDownTimes.value.hour.toInt() / 24) + ":" + String.format(
            "%02d",
            countDownTimes.value.hour.toInt() % 24
        ) + ":" + countDownTimes.value.min + ":" + countDownTimes.value.sec
    ) - TimeSpan.fromSeconds(1)

    // The hour drops by one when min and sec roll over from zero; min and sec come
    // from the decremented time.
    countDownTimes.value = BiddingTimerVo(
        String.format("%02d", countDownTimes.value.hour.toInt() - (if (countDownTimes.value.min.toInt() == 0 && countDownTimes.value.sec.toInt() == 0) 1 else 0)),
        String.format("%02d", newTime.minutes % 60),
        String.format("%02d", newTime.seconds % 60),
        countDownTimes.value.startTime,
        BidType.ON_BIDDING
    )
}
