/*
 * Shows a full-screen page with a back top bar and a white card holding topBarTitle. Tapping the
 * card calls onBackHomePage. Java callers see these top-level functions on the CustomerScreens
 * class, which every file with the same JvmName joins.
 */
@file:JvmName("CustomerScreens")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.CardShape
import theme.PageBackground
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack as TopBar
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * A null topBarTitle shows as empty text.
 */
@Composable
fun customerTopBar(
    topBarTitle: String?,
    onBackClicked: () -> Unit,
    onBackHomePage: () -> Unit
    ) {
    // The screen width is read from the current configuration, so the spacing is recomputed when
    // the configuration changes.
    val config = LocalConfiguration.current
    val w = config.screenWidthDp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackground, RectangleShape)
            .pointerInput(Unit) {
                // The empty tap handler consumes taps, so they do not reach whatever lies beneath
                // this page.
                detectTapGestures { }
            }
    ) {

        // The bar's title is always the fixed resource string; topBarTitle appears only in the
        // card below.
        TopBar(
            title = stringResource(R.string.customer_title),
            onBack = onBackClicked
        )

        // The spacing is scaled by the actual screen width, while the cards below scale by
        // ScreenInfo.designWidth.
        Card(
            modifier = Modifier
                .padding(horizontal = scaleWidthFactor(12, w))
                .padding(
                    top = scaleWidthFactor(16, w),
                    bottom = scaleWidthFactor(12, w)
                )
                .fillMaxWidth()
                .cardShadow(0.dp, scaleWidthFactor(8, w)),
            shape = CardShape,
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // clickable comes before the padding, so the padded area is tappable too.
            Text (
                modifier = Modifier
                    .clickable { onBackHomePage() }
                    .padding(scaleWidthFactor(12, w)),
                text = topBarTitle.orEmpty())
        }
    }
}
