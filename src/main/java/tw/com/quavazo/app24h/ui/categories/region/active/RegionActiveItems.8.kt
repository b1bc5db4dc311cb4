package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.CopyIconTint
import theme.DividerColor
import theme.InfoBackgroundColor
import theme.InfoBlockShape
import theme.LabelTextColor
import theme.ValueTextColor
import theme.ValueTextStyle
import theme.toLabelStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Renders labelled values in one block; status 2, 3 or 5 dims every row and disables copying.
 */
@Composable
fun renderRegionList(items: List<LabelItemVo>, status: Int, onCopied: () -> Unit = {}) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val clipboardManager = LocalClipboardManager.current
    val coroutineScope = rememberCoroutineScope()
    // These statuses show the items dimmed and without the copy action
    val contains = listOf(2, 3, 5).contains(status)

    // Items whose content is null or blank are dropped; if none remain, nothing at all is drawn,
    // not even the background block.
    val filteredItems = items.filter { it.content.isNullOrBlank().not() }
    if (filteredItems.isEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .background(InfoBackgroundColor, InfoBlockShape)
            .fillMaxWidth()
            .padding(scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp)),
        horizontalAlignment = Alignment.Start,
    ) {
        filteredItems.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(6, screenWidthDp)),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.alpha(if (contains) 0.5f else 1.0f),
                    color = LabelTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = toLabelStyle(BodyTextStyle),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.content ?: "",
                        modifier = Modifier.alpha(if (contains) 0.5f else 1.0f),
                        color = ValueTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = ValueTextStyle,
                    )
                    // The copy icon appears only for copyable items and never for the dimmed
                    // statuses.
                    if (item.copyable && !contains) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_copy),
                            contentDescription = "Copy",
                            modifier = Modifier
                                .size(scaleWidthFactor(16, screenWidthDp))
                                .clickable(
                                    interactionSource = remember { SharedInteractionSource },
                                    indication = null,
                                    onClick = {
                                        coroutineScope.launch {
                                            // Content is never null or blank here because of the
                                            // filter above; orEmpty only satisfies the nullable
                                            // type.
                                            clipboardManager.setText(AnnotatedString(item.content.orEmpty()))
                                            // Called after the clipboard is set, so the callback
                                            // can assume the text is already copied.
                                            onCopied()
                                        }
                                    },
                                ),
                            tint = CopyIconTint,
                        )
                    }
                }
            }
            // Dividers go only between items, so three items get two dividers and one item gets
            // none.
            if (index < filteredItems.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = DividerColor,
                    thickness = scaleWidthFactor(1, screenWidthDp),
                )
            }
        }
    }
}

/**
 * Renders one tappable row showing the tag and calls onVisible once when its top first falls
 * within the visible height.
 */
@Composable
fun renderRegionItem(
    data: BrandBannerVo,
    tag: String = "",
    onVisible: () -> Unit = {},
    onClick: (BrandBannerVo) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val localDensity = LocalDensity.current
    val context = LocalContext.current
    val resources = context.resources

    // Status bar height comes from the platform dimen resource; when it is not found the lookup
    // yields 0 and nothing is subtracted.
    val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarResId > 0) {
        resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }
    // Visible screen height in pixels below the status bar
    val fullH = with(localDensity) {
        // Converted to pixels so it matches positionInRoot, which is also in pixels.
        scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx()
    }.minus(statusBarHeight)

    // remember keeps this flag only while the item stays in composition, so an item that leaves
    // and comes back can report again.
    val visibilitySent = remember { mutableStateOf(false) }

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Report the item once, the first time it is positioned on screen
                if (!visibilitySent.value && coordinates.positionInRoot().y < fullH) {
                    // The flag is set before calling onVisible so later layout passes of the same
                    // item do not report it twice.
                    visibilitySent.value = true
                    onVisible()
                }
            }
            .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                    .clickable { onClick(data) }
            ) {
                // A blank tag still renders, as empty text.
                Text(text = tag, fontSize = 14.sp)
            }
        },
    )
}
