/*
 * Renders a product's specification card as a composable function over a ColumnScope: a title row,
 * a column of optional sections (description text, attribute table, food specs, standard
 * equipment, remarks) and a "more" button. The section column reports its measured size to a
 * DescHeightCallback built from the collapsed and expanded heights plus the offset and overflow
 * states. The overflow flag, read through isTextOverflow together with expandedState, then decides
 * the column's bottom padding, the section corner shapes, the bottom gradient overlay and whether
 * the button appears. The caller owns all three MutableState objects and the modifier applied to
 * the section column; the card itself keeps only remembered listener and dispatcher objects.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.DescHeightCallback
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.home.HomeLambdaDispatcher
import tw.com.quavazo.app24h.util.scaleWidth

/** 商品描述卡片 */
class ProductDescCard(
    val screenSize: Int,
    val modifier: Modifier,
    val collapsedHeight: Float,
    val expandedHeight: Float,
    val expandedState: MutableState<Boolean>,
    val textOverflowState: MutableState<Boolean>,
    val offsetState: MutableState<Float>,
    val description: SpecInfoVo,
    val onLinkClick: (String) -> Unit
) : @Composable (ColumnScope) -> Unit {

    /**
     * Called with the parent's ColumnScope, so the title, the section box and the button are
     * emitted as three successive children of the caller's column. The parameter itself is not
     * used inside the body.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // 標題
        Box(
            modifier = Modifier.fillMaxWidth().height(scaleWidth(48, screenSize))
                .padding(start = scaleWidth(16, screenSize))
        ) {
            Text(
                text = stringResource(R.string.product_spec_detail),
                modifier = Modifier.align(Alignment.CenterStart).testTag("product_desc_title"),
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                style = AppTextStyles.bodyStyle(AppTextStyles.typography)
            )
        }

        // The Box lets the gradient overlay be aligned to the bottom of the section column and
        // drawn on top of it, because it is emitted after the column.
        Box(modifier = Modifier) {
            // Bottom padding traced through the condition: expanded and overflowing gives 0;
            // collapsed and overflowing gives 16; not overflowing gives 16 whatever expandedState
            // holds.
            Column(
                modifier = modifier
                    .padding(horizontal = scaleWidth(16, screenSize))
                    .padding(
                        top = scaleWidth(8, screenSize),
                        // 只有在已展開且內容過長時不留底部間距
                        bottom = scaleWidth(
                            if (!expandedState.value && isTextOverflow(textOverflowState) || !isTextOverflow(textOverflowState)) 16 else 0,
                            screenSize
                        )
                    )
                    .onSizeChanged(
                        remember(collapsedHeight, expandedHeight) {
                            // Remembered only against the two heights, so the listener is rebuilt
                            // when either height changes. The state objects are not keys, so the
                            // listener keeps the ones it was first built with until a height
                            // changes.
                            DescHeightCallback(collapsedHeight, expandedHeight, offsetState, textOverflowState)
                        }
                    ),
                verticalArrangement = Arrangement.spacedBy(scaleWidth(16, screenSize)),
                horizontalAlignment = Alignment.Start
            ) {
                // Each section is emitted only when its list is non-empty. Arrangement.spacedBy
                // therefore puts the 16-unit gap only between sections that are present; an
                // all-empty SpecInfoVo leaves the column with no children.
                if (description.descriptions.isNotEmpty()) {
                    DescTextList(description.descriptions, onLinkClick, "product_desc_text")
                }

                // 規格表
                if (description.attributes.isNotEmpty()) {
                    Column {
                        // Each attribute renders its name above its values joined with ", ", for
                        // example two values yield "first, second" as produced by the transform.
                        description.attributes.forEachIndexed { index, attribute ->
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = attribute.name,
                                    modifier = Modifier.padding(bottom = scaleWidth(4, screenSize)).testTag("product_desc_spec_label"),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.bodyStyle(AppTextStyles.typography)
                                )
                                // Remembered at this item's position, so the same dispatcher
                                // instance is reused on recomposition instead of being recreated
                                // for every attribute row each frame. The unchecked cast lets it
                                // serve as the joinToString transform for values of any type.
                                val valueTransform = remember { HomeLambdaDispatcher(28) }
                                @Suppress("UNCHECKED_CAST")
                                Text(
                                    text = attribute.values.joinToString(", ", transform = valueTransform as (Any?) -> CharSequence),
                                    modifier = Modifier.padding(
                                        bottom = if (index != description.attributes.lastIndex) scaleWidth(8, screenSize) else 0.dp
                                    ).testTag("product_desc_spec_text"),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.typography.body2
                                )
                                // Dividers go only between rows: three attributes get dividers
                                // after index 0 and index 1, and none after index 2.
                                if (index != description.attributes.lastIndex) {
                                    Divider(
                                        modifier = Modifier.fillMaxWidth().padding(bottom = scaleWidth(8, screenSize)),
                                        color = AppColors.divider,
                                        thickness = scaleWidth(1, screenSize)
                                    )
                                }
                            }
                        }
                    }
                }

                // 餐飲
                if (description.foodSpecs.isNotEmpty()) {
                    Column {
                        if (description.foodSpecs.isNotEmpty()) {
                            description.foodSpecs.forEachIndexed { index, foodSpec ->
                                FoodSpecItem(foodSpec, "product_desc_food_label", "product_desc_food_text")
                                // Same between-items rule as the attribute table, but the divider
                                // carries vertical padding on both sides because FoodSpecItem adds
                                // none here.
                                if (description.foodSpecs.lastIndex != index) {
                                    Divider(
                                        modifier = Modifier.padding(vertical = scaleWidth(8, screenSize)).fillMaxWidth(),
                                        color = AppColors.divider,
                                        thickness = scaleWidth(1, screenSize)
                                    )
                                }
                            }
                        }
                    }
                }

                // 標準配備
                if (description.equipments.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .background(
                                AppColors.sectionBackground,
                                if (!expandedState.value && isTextOverflow(textOverflowState)) {
                                    RoundedCornerShape(
                                        topStart = scaleWidth(8, screenSize),
                                        topEnd = scaleWidth(8, screenSize),
                                        bottomEnd = scaleWidth(0, screenSize),
                                        bottomStart = scaleWidth(0, screenSize)
                                    )
                                } else {
                                    AppShapes.cardShape
                                }
                            )
                            .fillMaxWidth()
                            .padding(scaleWidth(12, screenSize)),
                        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, screenSize)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "標準配備",
                            modifier = Modifier.testTag("product_desc_equip_label"),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography)
                        )
                        // Equipment lines share onLinkClick with the descriptions, so link taps
                        // from every section reach the same caller handler.
                        DescTextList(description.equipments, onLinkClick, "product_desc_equip_text")
                    }
                }

                // 備註
                if (description.remarks.isNotEmpty() || description.remarkExtras.isNotEmpty()) {
                    // Shown when either remarks or remarkExtras has entries. DescTextList is
                    // therefore called even when remarks is empty but extras exist.
                    Column(
                        modifier = Modifier
                            .background(
                                AppColors.sectionBackground,
                                if (!expandedState.value && isTextOverflow(textOverflowState)) {
                                    RoundedCornerShape(
                                        topStart = scaleWidth(8, screenSize),
                                        topEnd = scaleWidth(8, screenSize),
                                        bottomEnd = scaleWidth(0, screenSize),
                                        bottomStart = scaleWidth(0, screenSize)
                                    )
                                } else {
                                    AppShapes.cardShape
                                }
                            )
                            .fillMaxWidth()
                            .padding(scaleWidth(12, screenSize)),
                        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, screenSize)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "備註",
                            modifier = Modifier.testTag("product_desc_remark_label"),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.bodyStyle(AppTextStyles.typography)
                        )
                        DescTextList(description.remarks, onLinkClick, "product_desc_remark_text")
                        // Extra remarks are listed after the plain remark text inside the same
                        // panel and receive no link handler.
                        ExtraRemarkList(description.remarkExtras)
                    }
                }
            }

            // 收合時於底部疊加漸層遮罩
            if (!expandedState.value && isTextOverflow(textOverflowState)) {
                // A strip 50 width-units high is laid over the bottom of the section column, with
                // the fadeGradient brush drawn vertically. It exists only while collapsed and
                // overflowing, and disappears once expanded.
                Box(
                    modifier = Modifier.height(scaleWidth(50, screenSize)).fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(androidx.compose.ui.graphics.Brush.verticalGradient(AppColors.fadeGradient))
                )
            }
        }

        // 「更多…」按鈕
        if (isTextOverflow(textOverflowState)) {
            // expandedState is read here so the button recomposes with the current direction
            // whenever the flag flips.
            val expanded = expandedState.value
            // Remembered without keys, so the dispatcher keeps the expandedState object from the
            // first composition. The button toggles that object.
            val onMoreClick = remember { ProductLambdaDispatcher(expandedState, 24) }
            // The button appears only when content overflows. When everything fits there is
            // nothing to expand and no button is shown, in either state.
            MoreButton(expanded, "product_desc_more_btn", onMoreClick)
        }
    }
}
