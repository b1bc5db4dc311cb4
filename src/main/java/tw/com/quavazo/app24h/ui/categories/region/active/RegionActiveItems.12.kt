package tw.com.quavazo.app24h.ui.categories.region.active

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.scaleWidthFactor

object RegionActiveItems {

    /**
     * Shows the images in rows of two and calls callback once when the section's top scrolls into
     * the trigger range.
     */
    @Composable
    fun regionSection(
        data: FourImageVo,
        groupKey: String = "",
        callback: () -> Unit = {},
        onItemVisible: (Int) -> Unit = { _ -> },
        onClick: suspend (Int) -> Unit) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val context = LocalContext.current
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val density = LocalDensity.current

        // 每 2 張圖片分為一列
        val imageRows = data.imgs.chunked(2)

        // Looks up the platform status bar height, using 0 when the resource is not found.
        val statusBarHeight = with(context) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
        // The top edge is measured from the root, so the status bar height is subtracted from the
        // scaled screen height. For example, 2000 px minus an 80 px status bar gives 1920, so a
        // top at y = 1900 is in range.
        val triggerThresholdPx = with(density) { scaleWidthFactor(screenHeightDp, screenWidthDp).dp.toPx() } - statusBarHeight

        // 區塊頂端進入觸發範圍時只通知一次
        val visibleMap = remember { mutableStateOf(false) }
        // 每張圖片的顯示狀態
        val itemsVisible = remember(data.imgs) { mutableStateMapOf<Int, Boolean>().apply { data.imgs.indices.forEach { put(it, false) } } }

        // The grouping modifier is added only for a non-blank groupKey. A blank key leaves the
        // separator ungrouped.
        RegionSeparator(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp).dp)
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp).dp)
                .onGloballyPositioned { coordinates ->
                    val globalTop = coordinates.positionInRoot().y.toInt()

                    // onGloballyPositioned runs on every layout and scroll pass. The remembered
                    // flag stops callback from firing again once the section has been seen.
                    if (!visibleMap.value) {
                        if (globalTop <= triggerThresholdPx) {
                            visibleMap.value = true
                            callback()
                        }
                    }
                }
                .then(
                    if (groupKey.isNotBlank())
                        Modifier.groupable(Comps.Region, groupKey)
                    else Modifier
            )) {

            // Rows come from chunked(2), so five images give rows of 2, 2 and 1. The per-image
            // flags in itemsVisible are rebuilt as false whenever data.imgs changes.
            RegionCardsContent(
                kind = data,
                groupKey = groupKey,
                density = screenWidthDp,
                visibleKinds = imageRows,
                context = context,
                onSelect = onClick,
                onItemVisible = onItemVisible,
                itemsVisible = itemsVisible,
                triggerThresholdPx = triggerThresholdPx)
        }
    }

    // ===== 文字區塊 =====
    @Composable
    fun htmlSection(title: String?, htmlContent: String, isLoading: Boolean = false) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val textColor = AppColors.htmlText
        val backgroundColor = AppColors.sectionBackground

        val titleStyle = AppTextStyles.textStyle(AppTextStyles.regular)
            .copy(color = AppColors.titleText, fontSize = 14.sp, fontWeight = FontWeight.x)

        Column(
            modifier = Modifier
                .background(backgroundColor, AppShapes.cardShape)
                .fillMaxWidth(1f)
                .padding(scaleWidthFactor(12, screenWidthDp).dp),
        ) {
            // The title is drawn only when it is non-null and not blank.
            title?.let {
                if (it.isNotBlank()) {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = scaleWidthFactor(12, screenWidthDp).dp),
                        style = titleStyle,)
                }
            }

            // No TextView is created for blank HTML.
            if (htmlContent.isNotBlank()) {
                // update parses the HTML again on every recomposition in legacy mode. The text
                // colour is set only once, when the view is created.
                AndroidView(
                    factory = { ctx ->
                        TextView(ctx).apply {
                            // Without LinkMovementMethod, links in the parsed HTML would not
                            // respond to taps.
                            movementMethod = LinkMovementMethod.getInstance()
                            linksClickable = true
                            isClickable = true
                            isFocusable = true
                            isFocusableInTouchMode = false
                            setTextColor(textColor.toArgb())
                        }
                    },
                    modifier = Modifier.fillMaxWidth(1f),
                    update = { textView ->
                        textView.text = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    },)
            }
        }
    }
    /**
     * A single banner that passes data.adinfo on tap and calls callback once when its top enters
     * the trigger range.
     */
    @Composable
    fun regionItem(data: OneBannerVo, groupKey: String = "", callback: () -> Unit = {}, onClick: (String) -> Unit) {
        val context = LocalContext.current
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val density = LocalDensity.current

        val statusBarHeight = with(context) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
        val triggerThresholdPx = with(density) { scaleWidthFactor(screenHeightDp, screenWidthDp).dp.toPx() } - statusBarHeight

        // 圖片頂端進入觸發範圍時只通知一次
        val visibleMap = remember { mutableStateOf(false) }

        // The click has no ripple or indication. The visibility guard and the blank-key grouping
        // rule work the same as in regionSection.
        ProductImage(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp).dp)
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp).dp)
                .height(scaleWidthFactor(130, screenWidthDp).dp)
                .clip(AppShapes.cardShape)
                .clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null
                ) { onClick(data.adinfo) }
                .onGloballyPositioned { coordinates ->
                    val globalTop = coordinates.positionInRoot().y.toInt()

                    if (!visibleMap.value) {
                        if (globalTop <= triggerThresholdPx) {
                            visibleMap.value = true
                            callback()
                        }
                    }
                }
                .then(
            if (groupKey.isNotBlank()) Modifier.groupable(Comps.Region, groupKey) else Modifier
            ),
            url = data.img, contentScale = androidx.compose.ui.layout.j_2.a, enabled = true)
    }
}
