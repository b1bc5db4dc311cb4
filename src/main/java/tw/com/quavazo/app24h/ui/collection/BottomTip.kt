/*
 * Java callers reach BottomTip as a static member of CollectionScreenContent, which
 * @JvmMultifileClass lets other Kotlin files with the same JvmName share.
 */
@file:JvmName("CollectionScreenContent")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Shows a one-line message in a box of fixed height. The isDarkMode flag chooses between
 * salesranking_bottom_next with an up arrow above it and bottom_notice on its own. The box height,
 * the gap and the icon size are all scaled from the current screen width.
 */
@Composable
fun BottomTip(isDarkMode: Boolean) {

    // Reading LocalConfiguration here makes the tip recompose with new sizes when the screen width
    // changes, for example on rotation.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val viewHeight = scaleWidthFactor(64, screenWidthDp)
    // The Box keeps its default top-start alignment. The Column inside does not fill the width, so
    // CenterHorizontally only centres the arrow and the text against each other.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(viewHeight)

    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The arrow only appears in dark mode, and the message resource switches along with
            // it. Column spacing applies only between children, so there is no gap when the arrow
            // is absent.
            if(isDarkMode) {
                // A null contentDescription keeps the arrow out of accessibility services, and the
                // tint matches the text colour.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    tint = AppColors.bottomTipText,
                    modifier = Modifier
                        .size(scaleWidthFactor(16, screenWidthDp))

                )
            }

            // The test tag is the same in both modes, so a test finds the text whichever message
            // is shown.
            Text(
                text = stringResource(if (isDarkMode) R.string.salesranking_bottom_next else R.string.bottom_notice),
                color = AppColors.bottomTipText,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.testTag("bottom_tip_text"),
                style = AppTypography.textStyle(AppTypography.body)
            )

        }
    }

}
