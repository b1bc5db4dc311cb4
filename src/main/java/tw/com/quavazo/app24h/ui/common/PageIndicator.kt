/*
 * Draws page indicator dots for a pager in two styles, with every size scaled by scaleWidthFactor
 * against the screen width in dp. drawIndicators maps the pager's current page to a real page
 * index. With at most seven pages it lays out every dot. With more, it places all dots in a
 * fixed-width horizontal scroll that the user cannot drag, and moves a seven-dot window so the
 * selected dot stays off the window's edges. drawCompactIndicators stretches the selected dot into
 * a pill. drawAnimatedDot and drawCompactDot draw each dot and animate its color and size with
 * springs.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import tw.com.quavazo.app24h.util.floorMod
import tw.com.quavazo.app24h.util.scaleWidthFactor

const val DEFAULT_SCALE = 0.7f

/**
 * 提供繪製頁碼指示點 (Dots)，超過 7 頁時只顯示 7 個點的視窗 (Max-7-Dots Windowing UX)。
 *
 * @param pagerState Pager 狀態
 * @param pageCount 總頁數
 * @param modifier 原生 Modifier
 * @param colorActive 作用中狀態的顏色
 * @param colorInactive 不作用狀態的顏色
 * @param isInfiniteScroll 無限循環滾動模式，頁碼會映射回實際頁碼
 */
@Composable
fun drawIndicators(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier,
    colorActive: Color,
    colorInactive: Color,
    isInfiniteScroll: Boolean,
) {
    // With zero or one page nothing is drawn. This also keeps coerceIn(0, pageCount - 1) from
    // getting an empty range, which it rejects.
    if (pageCount <= 1) {
        return
    }
    val screenWidth = LocalConfiguration.current.screenWidthDp

    val actualPage: Int =
        remember(pagerState.currentPage, pageCount, isInfiniteScroll) {
            if (isInfiniteScroll) {
                // 處理無限循環狀態下的頁碼映射
                (pagerState.currentPage - 10737).floorMod(pageCount)
            } else {
                // Clamping keeps a stale currentPage in range after pageCount shrinks.
                pagerState.currentPage.coerceIn(0, pageCount - 1)
            }
        }

    // 依螢幕寬度縮放尺寸
    val dotSize = scaleWidthFactor(7, screenWidth)
    val dotMedium = scaleWidthFactor(5, screenWidth)
    val dotSpacing = scaleWidthFactor(8, screenWidth)
    val density = LocalDensity.current

    // In this branch sizeMedium equals dotSize and isMedium is false, so every dot keeps one size
    // and only the color changes.
    if (pageCount <= 7) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(dotSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (index in 0 until pageCount) {
                drawAnimatedDot(
                    isSelected = (index == actualPage),
                    colorActive = colorActive,
                    colorInactive = colorInactive,
                    sizeInactive = dotSize,
                    sizeActive = dotSize,
                    sizeMedium = dotSize,
                    isMedium = false,
                )
            }
        }
        return
    }

    // --- Max-7-Dots Windowing UX ---
    val scrollState = rememberScrollState()
    // This is at least 1 here, because pageCount is above seven.
    val maxWindowStart = pageCount - 7
    // 視窗內第一個點的索引
    val windowStart =
        remember(pageCount, isInfiniteScroll) {
            // The first window puts the selected page in the sixth slot where it can. For example,
            // page 8 of 10 gives (8 - 5) = 3, so the window shows pages 3 to 9.
            mutableIntStateOf((actualPage - 5).coerceIn(0, maxWindowStart))
        }
    // These states reset whenever pageCount or isInfiniteScroll changes.
    val lastPage = remember(pageCount, isInfiniteScroll) { mutableIntStateOf(actualPage) }
    // 為 true 時直接定位，不做捲動動畫
    val isFirstLayout = remember(pageCount, isInfiniteScroll) { mutableStateOf(true) }

    LaunchedEffect(actualPage, pageCount, isInfiniteScroll) {
        // 一次跳過多頁時直接定位
        if (abs(actualPage - lastPage.intValue) > 1) {
            isFirstLayout.value = true
        }
        lastPage.intValue = actualPage
        // 讓選取點保持在視窗兩端之內
        val start = windowStart.intValue
        windowStart.intValue =
            when {
                // If the selected page reaches the first slot, the window shifts so the page sits
                // in the second slot. With start 3 and page 2, start becomes 1.
                actualPage <= start -> (actualPage - 1).coerceIn(0, maxWindowStart)
                // If the selected page reaches the last slot, the window shifts so the page sits
                // in the sixth slot. With 10 pages and start 3, page 9 gives 4, which is clamped
                // back to 3.
                actualPage >= start + 6 -> (actualPage - 5).coerceIn(0, maxWindowStart)
                else -> start
            }
    }

    val visibleRange = (windowStart.intValue until windowStart.intValue + 7)
    // In unscaled units, seven 7-wide dots plus six 8-wide gaps make 97.
    val windowWidth = scaleWidthFactor(97, screenWidth)

    LaunchedEffect(windowStart.intValue, isFirstLayout.value, dotSize, dotSpacing) {
        // Each earlier dot adds one dot width plus one gap. For example, windowStart 3 scrolls
        // past three such slots.
        val offset = with(density) { ((dotSize + dotSpacing) * windowStart.intValue).roundToPx() }
        if (isFirstLayout.value) {
            scrollState.scrollTo(offset)
            isFirstLayout.value = false
        } else {
            scrollState.animateScrollTo(offset)
        }
    }

    Row(
        modifier = modifier.width(windowWidth).horizontalScroll(scrollState, enabled = false),
        horizontalArrangement = Arrangement.spacedBy(dotSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every page gets a dot. The fixed width and the scroll offset decide which seven are
        // visible.
        for (index in 0 until pageCount) {
            val isSelected = (index == actualPage)

            // 視窗兩端的點若外側還有隱藏點，以較小的點顯示
            val isMedium =
                !isSelected &&
                    (
                        (index == visibleRange.first && index > 0) ||
                            (index == visibleRange.last && index < pageCount - 1)
                    )

            drawAnimatedDot(
                isSelected = isSelected,
                colorActive = colorActive,
                colorInactive = colorInactive,
                sizeInactive = dotSize,
                sizeActive = dotSize,
                sizeMedium = dotMedium,
                isMedium = isMedium,
            )
        }
    }
}

@Composable
fun drawCompactIndicators(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier,
    colorActive: Color,
    colorInactive: Color,
    isInfiniteScroll: Boolean,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val dotSize = scaleWidthFactor(6, screenWidth)
    val dotSpacing = scaleWidthFactor(24, screenWidth)

    // 針對無限滾動模式，將索引映射回實際頁碼
    val currentPage: Int
    // The offset is subtracted before floorMod by pageCount. This matches the mapping in
    // drawIndicators.
    if (isInfiniteScroll) {
        val index = 10737
        currentPage = (pagerState.currentPage - index).floorMod(pageCount)
    } else {
        currentPage = pagerState.currentPage
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (index in 0 until pageCount) {
            drawCompactDot(
                isSelected = (index == currentPage),
                colorActive = colorActive,
                colorInactive = colorInactive,
                dotSize = dotSize,
                widthActive = dotSpacing,
            )
        }
    }
}

@Composable
fun drawAnimatedDot(
    isSelected: Boolean,
    colorActive: Color,
    colorInactive: Color,
    sizeInactive: Dp,
    sizeActive: Dp,
    sizeMedium: Dp,
    isMedium: Boolean,
    modifier: Modifier = Modifier,
) {
    val color by animateColorAsState(
        if (isSelected) colorActive else colorInactive,
        animationSpec = spring(),
    )
    val dotWidth by animateDpAsState(
        if (isSelected) sizeActive else if (isMedium) sizeMedium else sizeInactive,
        animationSpec = spring(),
    )
    // The square canvas makes the circle's diameter equal to dotWidth. Passing sizeActive equal to
    // sizeInactive, as both callers do, means selection changes only the color.
    Canvas(modifier = modifier.size(dotWidth, dotWidth)) {
        drawCircle(color = color)
    }
}

@Composable
fun drawCompactDot(
    isSelected: Boolean,
    colorActive: Color,
    colorInactive: Color,
    dotSize: Dp,
    widthActive: Dp,
    modifier: Modifier = Modifier,
) {
    val color by animateColorAsState(
        if (isSelected) colorActive else colorInactive,
        animationSpec = spring(),
    )
    val width by animateDpAsState(
        if (isSelected) widthActive else dotSize,
        animationSpec = spring(),
    )
    Canvas(modifier = modifier.size(width, dotSize)) {
        // A corner radius of half the height rounds both ends. An unselected dot (width equal to
        // dotSize) draws as a circle, and the selected one as a pill.
        drawRoundRect(
            color = color,
            size = Size(width.toPx(), dotSize.toPx()),
            cornerRadius = CornerRadius(dotSize.toPx() / 2),
        )
    }
}
