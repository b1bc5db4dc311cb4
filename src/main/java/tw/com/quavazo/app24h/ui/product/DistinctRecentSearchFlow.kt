/*
 * Each call reads the tab labels and a group of measured float states, works out whether the buy
 * and comment-item controls would render, stores the laid-out height in scrollHeightState, and
 * then picks the active tab by checking sections in a fixed priority order. The chosen index goes
 * to both selectedIndexState and activeIndex, with -1 meaning no section. Before overwriting
 * selectedIndexState, most branches compare it with the new index and launch a view-report
 * coroutine on scope only on a change, so staying in one section does not report again.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Layout callback that works out which product tab section is currently in view
class DistinctRecentSearchFlow(
    private val offset: Int,
    private val padding: Float,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
    private val uiStateHolder: MutableState<ProductUiState>,
    private val topState: MutableFloatState,
    private val tabsHeightState: MutableFloatState,
    private val viewportState: MutableFloatState,
    private val offsetState: MutableFloatState,
    private val anchorState: MutableFloatState,
    private val commentHeightState: MutableFloatState,
    private val ratingTopState: MutableFloatState,
    private val specTopState: MutableFloatState,
    private val scrollHeightState: MutableFloatState,
    private val commentOffsetState: MutableFloatState,
    private val detailOffsetState: MutableFloatState,
    private val selectedIndexState: MutableState<Int>,
    private val productViewModel: ProductViewModel,
    private val bottomState: MutableFloatState,
    private val activeIndex: MutableIntState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Tabs are found by their labels, and indexOf gives -1 for a missing label, so a section
        // index used below can be -1.
        val hasCommentTab = uiStateHolder.value.tabs.contains("評價")
        val hasSpecTab = uiStateHolder.value.tabs.contains("規格")
        val commentIndex = uiStateHolder.value.tabs.indexOf("評價")
        val featureIndex = uiStateHolder.value.tabs.indexOf("特色")
        val detailIndex = uiStateHolder.value.tabs.indexOf("詳情")
        val specIndex = uiStateHolder.value.tabs.indexOf("規格")

        // Should render button?
        val shouldRenderButton = if (
            (uiStateHolder.value.specInfo?.hasNoSpecs()) == true
            && !hasSpecTab
        ) {
            // With no specs and no spec tab, only a positive topState is needed.
            topState.floatValue > 0f
        } else if (
            hasSpecTab
            || uiStateHolder.value.isHidePromotion
        ) {
            // Division binds first, so the threshold is the viewport minus half the offset: a
            // viewport of 2000 and an offset of 400 give 2000 - 400 + 200 = 1800.
            tabsHeightState.floatValue > 0f
            && topState.floatValue > (viewportState.floatValue
                - offsetState.floatValue
                + offsetState.floatValue
                / 2)
        } else {
            // For example, a top of 300, an offset of 200 and a padding of 16 leave 84, which is
            // above zero, so the button renders.
            topState.floatValue - offset - padding > 0f
        }

        // Without a spec tab or hidden promotion, or before the tabs have a positive height, this
        // defaults to true.
        val shouldRenderItemBuyBtn = if (
            (hasSpecTab
            || uiStateHolder.value.isHidePromotion)
            && !(tabsHeightState.floatValue <= 0f)
        ) {
            // Needs the anchor above the viewport bottom and the top below the same
            // viewport-minus-half-offset threshold used above.
            anchorState.floatValue < viewportState.floatValue
            && topState.floatValue < (viewportState.floatValue
                - offsetState.floatValue
                + offsetState.floatValue
                / 2)
        } else {
            true
        }

        val shouldRenderFocusBuyBtn = if (
            hasSpecTab
            || uiStateHolder.value.isHidePromotion
        ) {
            // In the spec or hidden-promotion layout, either a non-positive anchor or a
            // non-positive offset turns this on; otherwise only the offset counts. A true result
            // also forces the active index to -1 below.
            anchorState.floatValue <= 0f || offsetState.floatValue <= 0f
        } else {
            offsetState.floatValue <= 0f
        }

        // Don't render comment button
        val shouldNotRenderCommentItemButton =
            uiStateHolder.value.isLoading
            || (hasCommentTab
            && commentHeightState.floatValue <= 0f)
            || ratingTopState.floatValue <= 0f
            || specTopState.floatValue <= 0f
            || shouldRenderFocusBuyBtn

        // Recorded on every call, before and regardless of which section is chosen.
        scrollHeightState.floatValue = coordinates.size.height.toFloat()

        // === Determine current active section ===
        var currentIndex = if (!shouldNotRenderCommentItemButton) {
            when {
                // While the comment section's offset is positive, nothing is active and no report
                // is sent; without a comment tab, the detail offset plays that role.
                hasCommentTab && commentOffsetState.floatValue > 0f -> {
                    selectedIndexState.value = -1
                    -1
                }
                !hasCommentTab && detailOffsetState.floatValue > 0f -> {
                    selectedIndexState.value = -1
                    -1
                }
                else -> {
                    val maxScroll = scrollState.maxValue
                    val scrollY = scrollState.value

                    when {
                        // 1) At bottom
                        maxScroll == scrollY -> {
                            // Reaching the end of the scroll overrides every other check and
                            // selects the last tab; with an empty tab list this is -1.
                            val safeLastIndex = uiStateHolder.value.tabs.lastIndex
                            if (selectedIndexState.value != safeLastIndex) {
                                scope.launch {
                                    ProductViewTracker(productViewModel, uiStateHolder)
                                }
                            }
                            // This write comes after the comparison so that the check sees the
                            // previous selection; swapping them would suppress every report.
                            selectedIndexState.value = uiStateHolder.value.tabs.lastIndex
                            uiStateHolder.value.tabs.lastIndex
                        }

                        // 2) Comment section visible
                        hasCommentTab
                            && commentOffsetState.floatValue <= 0f
                            && detailOffsetState.floatValue > 0f -> {
                            // This case holds only while detailOffsetState is still positive; once
                            // that offset reaches zero, case 3 is tried instead.
                            if (selectedIndexState.value != commentIndex) {
                                scope.launch {
                                    CommentViewReportCoroutine(productViewModel, commentIndex)
                                }
                            }
                            selectedIndexState.value = commentIndex
                            commentIndex
                        }

                        // 3) Feature section visible
                        detailOffsetState.floatValue <= 0f
                            && bottomState.floatValue > 0f -> {
                            if (selectedIndexState.value != featureIndex) {
                                scope.launch {
                                    ProductDetailViewLogger(productViewModel, featureIndex)
                                }
                            }
                            selectedIndexState.value = featureIndex
                            featureIndex
                        }

                        // 4) Detail section visible
                        bottomState.floatValue <= 0f
                            && shouldRenderButton -> {
                            if (selectedIndexState.value != detailIndex) {
                                scope.launch {
                                    ViewProductDetailEvent(productViewModel, detailIndex)
                                }
                            }
                            selectedIndexState.value = detailIndex
                            detailIndex
                        }

                        // 5) Spec section, or the last section when there is no spec tab
                        shouldRenderItemBuyBtn -> {
                            // A negative top selects the last tab without sending a report.
                            if (topState.floatValue < 0f) {
                                selectedIndexState.value = uiStateHolder.value.tabs.lastIndex
                                uiStateHolder.value.tabs.lastIndex
                            } else {
                                // Falls back to the last tab when there is no spec tab.
                                val idx = if (hasSpecTab) specIndex else uiStateHolder.value.tabs.lastIndex
                                if (selectedIndexState.value != idx) {
                                    scope.launch {
                                        ViewProductDetailCoroutine(productViewModel, idx)
                                    }
                                }
                                selectedIndexState.value = idx
                                idx
                            }
                        }

                        // Not in any section
                        else -> -1
                    }
                }
            }
        } else {
            -1
        }

        // Written on every call, including -1 when no section applies.
        activeIndex.intValue = currentIndex
    }
}
