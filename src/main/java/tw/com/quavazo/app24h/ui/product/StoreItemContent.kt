/*
 * Draws one entry whose layout depends on variant. Variant 0 treats items as a LocationVo and
 * shows its name above its address, with test tags built from an index. Any other variant treats
 * items as a list of AdResult and shows one chosen element as a row: a small image, a one-line
 * title and a one-line description, and a trailing arrow. The class holds no state, and everything
 * it draws comes from its constructor values. As a composable lambda, an instance can be passed
 * wherever composable content is expected. Callers must pair variant with the matching items type,
 * because each branch casts items directly.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.BaseTextStyle
import theme.CaptionTextStyle
import theme.ImageShape
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SmallTextStyle
import theme.bodyTextStyle
import theme.titleTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.AdResult
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.scaleWidthFactor

// For variant 0, screenWidth carries the menu item index and imageWidth the width used for scaling;
// for other variants, screenWidth is the width used for scaling and imageWidth the list index.
class StoreItemContent(
    private val screenWidth: Int,
    private val imageWidth: Int,
    private val variant: Int,
    private val items: Any
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            0 -> {
                // Throws ClassCastException if items is not a LocationVo.
                val item = items as LocationVo
                // The index is formatted into the tags, so index 2 gives
                // "popup_cart_o2o_menu_item_2" here and the same prefix with "_store" and
                // "_address" on the two texts.
                Column(
                    modifier = Modifier.testTag(String.format("popup_cart_o2o_menu_item_%d", screenWidth))
                ) {
                    Text(
                        item.name,
                        modifier = Modifier.testTag(String.format("popup_cart_o2o_menu_item_%d_store", screenWidth)),
                        color = PrimaryTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        style = titleTextStyle(BaseTextStyle),
                    )
                    // In this branch imageWidth is the width used for scaling, so the gap is 4
                    // units scaled against it.
                    Text(
                        item.address,
                        modifier = Modifier.padding(top = scaleWidthFactor(4, imageWidth))
                            .testTag(String.format("popup_cart_o2o_menu_item_%d_address", screenWidth)),
                        color = SecondaryTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        style = SmallTextStyle,
                    )
                }
            }
            else -> {
                // At runtime the cast checks only that items is a List; an element of another type
                // fails later, when it is read as an AdResult.
                val stories = items as List<AdResult>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(8, screenWidth)),
                    horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidth)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // imageWidth selects the element and must be between 0 and the list size minus
                    // 1, or the index access throws.
                    ProductImage(
                        Modifier.size(scaleWidthFactor(36, screenWidth)).clip(ImageShape),
                        imageUrl = stories[imageWidth].img,
                        storeName = true,
                    )
                    // Weight 1 gives the text column all the width left after the fixed 36-unit
                    // image and the 16-unit icon, so long text is cut with an ellipsis instead of
                    // pushing the arrow off the row.
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // Title and description are each limited to one line, so every row keeps
                        // the same height whatever the text length.
                        Text(
                            stories[imageWidth].title,
                            lineHeight = 21.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = bodyTextStyle(BaseTextStyle),
                        )
                        Text(
                            stories[imageWidth].description,
                            color = PrimaryTextColor,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 13.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = CaptionTextStyle,
                        )
                    }
                    // The end padding is applied inside the 16-unit size, so the arrow is drawn in
                    // 12 scaled units with a 4-unit gap on its right.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "",
                        modifier = Modifier.size(scaleWidthFactor(16, screenWidth))
                            .padding(end = scaleWidthFactor(4, screenWidth)),
                        tint = SecondaryTextColor,
                    )
                }
            }
        }
    }
}
