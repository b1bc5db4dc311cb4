/*
 * Draws a centered white row for one sale section with a timer icon, a one-line caption and a live
 * countdown. The caption and the countdown both read the same SpecialSaleVo. Its isStarted flag
 * picks the caption, and its countdownTime is the moment the timer counts toward.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import theme.appTextSize
import theme.appTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CountdownTimer
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo

@Composable
fun LazyItemScope.CountdownTimerHeader(
    slotIndex : Int,
    size: Float,
    viewModelSection: SpecialSaleVo,
    onClick: () -> Unit
) {
    // Each spacing value goes through scaleWidthFactor with slotIndex instead of a fixed dp. The
    // test tag lets UI tests find the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .padding(vertical = scaleWidthFactor(8, slotIndex))
            .testTag("countdown_timer"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpecialSaleTimerIcon(size = size)

        // When isStarted is true the end-duration string shows, otherwise the start-duration
        // string. maxLines 1 and the fixed height keep a long caption from making the row taller.
        Text(
            text = stringResource(
                if (viewModelSection.isStarted) R.string.specialsale_end_duration
                else R.string.specialsale_start_duration
            ),
            modifier = Modifier
                .padding(start = scaleWidthFactor(4, slotIndex))
                .height(scaleWidthFactor(21, slotIndex))
                .testTag("countdown_timer_title"),
            maxLines = 1,
            style = appTextStyle(appTextSize)
        )

        // onClick is passed through unchanged, so this header adds no click handling of its own.
        CountdownTimer(
            modifier = Modifier
                .padding(start = scaleWidthFactor(8, slotIndex)),
            onClick = onClick,
            endTime = viewModelSection.countdownTime
        )
    }
}
