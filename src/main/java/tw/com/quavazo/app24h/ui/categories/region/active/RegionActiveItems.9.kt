package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Region banner row. text is the image url; a blank url shows the bundled coupon image instead.
 * onAction reports the item the first time its top edge is positioned above the bottom of the
 * visible area, and onClick fires on tap without a ripple.
 */
@Composable
fun RegionItem(
    text: String,
    tag: String = "",
    onAction: () -> Unit = {},
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth
    val context = LocalContext.current
    val density = LocalDensity.current

    // Looks up the platform status bar height by resource name; getIdentifier returns 0 when no
    // such resource exists, so the height then falls back to 0 px.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId).toFloat()
    } else {
        0f
    }
    // Screen height in px without the status bar
    val visibleHeight = with(density) {
        // Both operands are in px: the scaled screen height is converted with the current density
        // before the status bar pixels are subtracted.
        scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight

    // Guards onAction so it fires at most once while this item stays in composition; remember
    // resets it if the item leaves and re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Reports the item once when it is laid out inside the visible screen height
                if (!expanded && coordinates.positionInRoot().y < visibleHeight) {
                    // The flag is set before the callback so a re-layout triggered by onAction
                    // cannot report the item twice.
                    expanded = true
                    onAction()
                }
            }
    ) {
        if (text.isBlank()) {
            // No image url: show the placeholder coupon image
            Image(
                painter = painterResource(R.drawable.new_coupon),
                contentDescription = null,
                modifier = Modifier
                    .clip(AppShapes.card)
                    .fillMaxWidth()
                    .height(scaleWidthFactor(44, screenWidthDp))
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null
                    ) { onClick() }
                    .conditional(tag.isNotBlank(), { testTag(tag) }, null),
                contentScale = ContentScale.FillWidth
            )
        } else {
            // FillBounds stretches the remote image to the full width and the fixed scaled height
            // of 44, so its aspect ratio is not kept.
            NetworkImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(44, screenWidthDp))
                    .clip(AppShapes.card)
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null
                    ) { onClick() }
                    .conditional(tag.isNotBlank(), { testTag(tag) }, null),
                url = text,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * White full-width card using the shared card shape; content is placed in the card's column scope.
 */
@Composable
fun RegionSeparator(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth

    Card(
        modifier = modifier
            .fillMaxWidth()
            .conditional(true, { this }, null),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = content
    )
}

/**
 * Full-width white strip of scaled height 8 with a shadow of the same scaled size, drawn through
 * cardShadow.
 */
@Composable
fun RegionDividerTop() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, screenWidthDp), 3),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleWidthFactor(8, screenWidthDp))
        )
    }
}

/**
 * Same strip and shadow as RegionDividerTop; here the card itself is not given fillMaxWidth, only
 * its inner spacer is.
 */
@Composable
fun RegionDividerBottom() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val shadowSize = scaleWidthFactor(8, screenWidthDp)
    Card(
        modifier = Modifier.cardShadow(0.dp, shadowSize, 3),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleWidthFactor(8, screenWidthDp))
        )
    }
}

/**
 * Section header of scaled height 48: a bold one-line title on the left and an optional "watch
 * more" link on the right.
 */
@Composable
fun RegionSectionHeader(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    title: String,
    onAction: (() -> Unit)? = null,
    subtitle: String
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(48, screenWidthDp))
            .padding(
                start = scaleWidthFactor(16, screenWidthDp),
                end = scaleWidthFactor(12, screenWidthDp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left over by the link, and the 40 end padding keeps
        // a gap before it; longer titles are cut with an ellipsis on one line.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = scaleWidthFactor(40, screenWidthDp))
                .conditional(subtitle.isNotBlank(), { testTag(subtitle) }, null),
            color = AppColors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.typography.title
        )

        // The link and arrow are shown only when an onAction callback is supplied; tapping either
        // triggers it with no ripple.
        if (onAction != null) {
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null
                ) { onAction() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.watch_more),
                    modifier = Modifier
                        .padding(end = scaleWidthFactor(4, screenWidthDp))
                        .conditional(subtitle.isNotBlank(), { testTag(subtitle) }, null),
                    color = AppColors.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = AppTextStyles.body
                )
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_right),
                    contentDescription = null,
                    modifier = Modifier.size(scaleWidthFactor(16, screenWidthDp)),
                    tint = AppColors.accent
                )
            }
        }
    }
}
