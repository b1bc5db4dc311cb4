/*
 * Builds parts of the home header and the body of a vertical product card in Compose, with every
 * size scaled by adaptiveDp from the screen width in dp. The search bar reads the shared search
 * text from AppState and reports taps through two callbacks. The tooltip overlay works on
 * HomeViewModel: a tap sets its closed flag at once, then records the watched guide in a
 * coroutine. sendProductImpression starts impression logging on the IO dispatcher in a new scope
 * that no composition owns.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.thirdparty.TooltipAlignment
import tw.com.quavazo.app24h.thirdparty.TooltipBubble
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * The home top bar's search field: a search mark and the current search text (grey when empty);
 * a tap calls [onClick], the camera mark at the end calls [onPhotoClicked] (photo search).
 */
@Composable
fun SearchInputBar(onClick: () -> Unit, onPhotoClicked: () -> Unit) {
    // Read from LocalConfiguration here, while the other composables take the width as a
    // parameter, so each scaled size follows the current screen width.
    val screenWidthDp = androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp
    // collectAsState subscribes to AppState's search text flow, so the bar recomposes whenever the
    // flow emits a new text.
    val searchText by AppState.searchText.collectAsState()
    // clickable comes before padding in the chain, so the whole rounded row, padding included, is
    // one tap target for onClick.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White, RoundedCornerShape(adaptiveDp(20, screenWidthDp)))
            .clickable(onClick = onClick)
            .padding(horizontal = adaptiveDp(12, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = null,
            modifier = Modifier.size(adaptiveDp(20, screenWidthDp)),
            tint = AppColors.hintText
        )
        Spacer(modifier = Modifier.width(adaptiveDp(8, screenWidthDp)))
        // weight(1f) gives the text only the width left between the two icons, so a long text is
        // cut with an ellipsis instead of pushing the camera icon out of the row.
        Text(
            text = searchText,
            modifier = Modifier.weight(1f),
            color = AppColors.hintText,
            style = AppTextStyles.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The camera icon has its own clickable inside the row's, so a press on it is taken by
        // onPhotoClicked and does not also open the search.
        Icon(
            imageVector = Icons.Outlined.CameraAlt,
            contentDescription = null,
            modifier = Modifier
                .size(adaptiveDp(24, screenWidthDp))
                .clickable(onClick = onPhotoClicked),
            tint = AppColors.secondaryText
        )
    }
}

/**
 * The home guide tooltip: [tooltipText] in a bubble below [anchor] and, when the bottom tab's
 * position is known, a bubble over that tab. A tap anywhere closes the tooltip and records the
 * guide as watched.
 */
@Composable
fun HomeTooltip(
    anchor: IntOffset,
    bottomTabOffset: IntOffset?,
    screenWidthDp: Int,
    homeViewModel: HomeViewModel,
    tooltipText: State<String>
) {
    // This scope belongs to the tooltip's composition, so markHomeGuideWatched is cancelled if the
    // tooltip leaves the screen before it finishes.
    val scope = rememberCoroutineScope()
    // A full-screen box catches a tap anywhere; indication null shows no ripple, and remember
    // keeps one interaction source across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Set on the tap itself, before the suspending call is launched, so the closed
                // state does not wait for the guide record to be written.
                homeViewModel.tooltipClosed.value = true
                scope.launch { homeViewModel.markHomeGuideWatched() }
            }
    ) {
        // The offset lambda reads the anchor during placement, so a moved anchor shifts the bubble
        // without recomposing its content.
        TooltipBubble(
            modifier = Modifier.offset { anchor },
            alignment = TooltipAlignment.Bottom,
            arrowOffset = 24f,
            width = 0f
        ) {
            // tooltipText.value is read inside the content, so both bubbles recompose when the
            // text State changes.
            Text(text = tooltipText.value, style = AppTextStyles.body)
        }
        if (bottomTabOffset != null) {
            // Drawn only once the bottom tab's position is known; the arrow offset is half the
            // bubble width, e.g. a width of 60 puts the arrow at 30.
            TooltipBubble(
                modifier = Modifier.offset { bottomTabOffset },
                alignment = TooltipAlignment.Top,
                arrowOffset = adaptiveDp(60, screenWidthDp).value / 2,
                width = adaptiveDp(60, screenWidthDp).value
            ) {
                // One line with an ellipsis keeps the text inside the narrow bubble over the tab.
                Text(text = tooltipText.value, style = AppTextStyles.small, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * The body of a vertical product card: the picture ([imageSize] square, bordered when
 * [showBorder], dimmed when [soldOut], with the [rank] badge when above 0), the [label], the
 * [title] of up to two lines and, when [showPrice], the price with the struck-out [originalPrice].
 */
@Composable
fun ProductVerticalCardContent(
    imageSize: Dp,
    showBorder: Boolean,
    screenWidthDp: Int,
    impressionKey: String,
    label: String,
    title: String,
    price: String,
    originalPrice: String,
    imageUrl: String,
    rank: Int,
    showPrice: Boolean,
    soldOut: Boolean
) {
    // The column is as wide as the picture, so the label, title and price wrap to the picture's
    // width, with a scaled 4 dp gap between the parts shown.
    Column(
        modifier = Modifier.width(imageSize),
        verticalArrangement = Arrangement.spacedBy(adaptiveDp(4, screenWidthDp))
    ) {
        // The Box stacks the rank badge on top of the picture, at its top-start corner.
        Box {
            // The border is chained only when showBorder is set, with an empty Modifier otherwise;
            // a sold-out product is drawn at half opacity.
            CommonComposables.ProductImage(
                modifier = Modifier
                    .size(imageSize)
                    .then(if (showBorder) Modifier.border(BorderStroke(adaptiveDp(1, screenWidthDp), AppColors.border), AppShapes.roundedShape) else Modifier)
                    .alpha(if (soldOut) 0.5f else 1f),
                imageUrl = imageUrl,
                contentScale = ContentScale.Crop,
                crossfade = true
            )
            // A rank of 0 or below draws no badge; HomeProductItem passes 0 when showRank is off
            // and index + 1 otherwise, so the first product shows 1.
            if (rank > 0) {
                Text(
                    text = rank.toString(),
                    modifier = Modifier
                        .background(AppColors.accent)
                        .padding(horizontal = adaptiveDp(6, screenWidthDp)),
                    color = Color.White,
                    style = AppTextStyles.small
                )
            }
        }
        // A blank label adds no child, so spacedBy puts no extra gap where it would be.
        if (label.isNotBlank()) {
            Text(text = label, color = AppColors.accentText, style = AppTextStyles.small, maxLines = 1)
        }
        Text(
            text = title,
            color = AppColors.primaryText,
            style = AppTextStyles.body,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        if (showPrice) {
            Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(adaptiveDp(4, screenWidthDp))) {
                Text(text = price, color = AppColors.price, style = AppTextStyles.price)
                // The struck-out price shows only when it is non-blank and differs from the sale
                // price, e.g. "$199" and "$199" give a single price.
                if (originalPrice.isNotBlank() && originalPrice != price) {
                    Text(
                        text = originalPrice,
                        color = AppColors.originalPrice,
                        style = AppTextStyles.caption,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
        }
    }
}

/** A product card that came into view: its impression [key] is submitted off the main thread. */
fun sendProductImpression(key: String, trackingParam: String) {
    // Each call builds a new IO scope and does not keep its job, so the launch cannot be cancelled
    // from here; the single key is sent as a one-item list.
    CoroutineScope(Dispatchers.IO).launch { LogViewableImpressions(listOf(key)) }
}
