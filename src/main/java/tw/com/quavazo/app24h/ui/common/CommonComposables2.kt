/*
 * Shared Compose building blocks that size themselves from the screen width through
 * scaleWidthFactor, keep a little remembered state, and hand the real drawing to
 * AgeGateDialogContent and TitledCardContent. The age gate picks an image per region, holds the
 * birth-year text and the adult flag, and shows them in a popup placed below the system bars. The
 * button and card wrappers only work out sizes, shapes and padding around their content.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.size.Size
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.RegionEnum
import tw.com.quavazo.app24h.service.SessionState
import tw.com.quavazo.app24h.ui.cart.AgeGateDialogContent
import tw.com.quavazo.app24h.util.paddingScaled
import tw.com.quavazo.app24h.util.safeClickable
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.thenIf

/**
 * The popup's onDismissRequest does nothing, so back presses and outside taps do not close it. It
 * stays on screen as long as the caller keeps AgeGateDialog in composition.
 */
@Composable
fun AgeGateDialog(
    type: RegionEnum,
    onMinorConfirmed: () -> Unit,
    onAdultConfirmed: () -> Unit,
    content: @Composable () -> Unit = DefaultDialogContent
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // Collected as State so this composable recomposes on every SessionState emission; the State
    // object itself, not its current value, is passed on.
    val serviceState = SessionState.state.collectAsState()
    // Top system-bar inset in pixels, used as the popup's y offset so the dialog starts below the
    // status bar instead of under it.
    val topInset = WindowInsets.systemBars.getTop(density)
    // Adult-only regions show the R18 badge, all others the animated company logo
    val imagePainter = when (type) {
        // Both branches load a packaged resource through an android.resource URI at its original
        // size; only the non-N17 branch adds a GIF decoder, which lets the animated logo play.
        RegionEnum.N17 -> rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data("android.resource://${context.applicationContext.packageName}/${R.drawable.ic_r18}")
                .size(Size.ORIGINAL)
                .build()
        )
        else -> rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .decoderFactory(GifDecoder.Factory())
                .data("android.resource://${context.applicationContext.packageName}/${R.raw.company}")
                .size(Size.ORIGINAL)
                .build()
        )
    }
    // The birth year is kept as text starting empty and the adult flag starts false. Both survive
    // recomposition and are handed over as MutableState so AgeGateDialogContent can write them.
    val birthYear = remember { mutableStateOf("") }
    val isAdult = remember { mutableStateOf(false) }

    // The no-op dismiss lambda is remembered so the same instance is reused on each recomposition.
    Popup(
        offset = IntOffset(0, topInset),
        onDismissRequest = remember { {} },
        properties = PopupProperties(focusable = true)
    ) {
        // Arguments are positional, so their order must match AgeGateDialogContent's parameter
        // list exactly.
        AgeGateDialogContent(
            content,
            type,
            imagePainter,
            birthYear,
            isAdult,
            onMinorConfirmed,
            serviceState,
            context,
            onAdultConfirmed
        )
    }
}

@Composable
fun WatchMoreButton2(
    modifier: Modifier,
    color: Color,
    onClick: () -> Unit,
    text: String = ""
) {
    val context = LocalContext.current
    val widthDp = LocalConfiguration.current.screenWidthDp
    // Remembered without keys, so the size is worked out once; a later screenWidthDp change does
    // not resize the button, while the spacer and icon below, computed inline, do follow it.
    val buttonWidth = remember { scaleWidthFactor(92, widthDp) }
    // Height is about 0.348 of the width; for a scaled width of 92.dp that gives roughly 32.dp.
    val buttonHeight = remember { buttonWidth * .3478260988f }

    // RoundedCornerShape(100) rounds each corner by 100 percent of the shorter side, giving
    // pill-shaped ends.
    Row(
        modifier = modifier
            .size(buttonWidth, buttonHeight)
            .clip(RoundedCornerShape(100))
            .background(Color.Unspecified)
            .safeClickable(context, onClick = { onClick() }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label always comes from R.string.watch_more; the text parameter is only used as a
        // test tag, guarded by isNotBlank.
        Text(
            text = stringResource(id = R.string.watch_more),
            modifier = Modifier.thenIf(text.isNotBlank(), { testTag(text) }, null),
            color = color,
            style = AppTypography.medium(AppTypography.body)
        )
        Spacer(
            modifier = Modifier.width(scaleWidthFactor(8, widthDp))
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_solid),
            contentDescription = null,
            modifier = Modifier.size(
                scaleWidthFactor(7, widthDp),
                scaleWidthFactor(12, widthDp)
            ),
            tint = color
        )
    }
}

/**
 * Builds a full-width, flat card inset horizontally by 12 and at the bottom by 8 scaled units. All
 * other parameters go positionally to TitledCardContent, so their order must match its signature;
 * onClick and content default to null.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color = Color.White,
    textColor: Color = AppColors.textPrimary,
    borderColor: Color = AppColors.border,
    content: (@Composable () -> Unit)? = null,
    title: String = "",
    subtitle: String = "",
    body: @Composable () -> Unit
) {
    val widthDp = LocalConfiguration.current.screenWidthDp
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(12, widthDp))
            .paddingScaled(bottom = scaleWidthFactor(8, widthDp)),
        shape = AppShapes.card,
        elevation = 0.dp
    ) {
        TitledCardContent(
            backgroundColor,
            body,
            widthDp,
            onClick,
            borderColor,
            subtitle,
            content,
            title,
            text,
            textColor
        )
    }
}
