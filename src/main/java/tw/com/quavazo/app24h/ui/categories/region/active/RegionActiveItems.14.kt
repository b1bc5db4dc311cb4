package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import icons.IconResolver
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.formatPrice
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.thenIf

/**
 * Region item: a banner image followed by one row per product.
 */
@Composable
fun RegionItemList(
    data: OneToTwoVo,
    onImgClick: (OneToTwoVo) -> Unit,
    onProductClick: (OneToTwoProductVo) -> Unit,
    lazyRowWidth: Float,
    onViewEvent: (OneToTwoProductVo) -> Unit,
    onImageView: () -> Unit,
    activeLazyRows: List<OneToTwoProductVo>?,
    ancestorTag: String
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current
    // These are collected as state, so a login or cookie change recomposes the list and updates
    // the NC17 covers.
    val getCookie0_Data = SessionPrefsManager.cookie0Data.collectAsState().value
    val isLoggedIn = LoginManager.isLoggedIn.collectAsState().value

    val block_pos = data
    val lazyRowRecord = remember {
        mutableStateOf(false)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidthDp)),
        horizontalAlignment = Alignment.Start
    ) {
        ProductImage(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(scaledDp(116, screenWidthDp))
                .clip(AppShapes.imageShape)
                .clickableWithContext(context, onClick = {
                    onImgClick(block_pos)
                })
                .onPlaced { coordinates: LayoutCoordinates ->
                    if (coordinates.size.width.toFloat() > lazyRowWidth) {
                        // onPlaced fires on every placement, so this remembered flag limits the
                        // image view callback to one call for as long as this item stays in
                        // composition. The image must be strictly wider than lazyRowWidth to
                        // count.
                        if (!lazyRowRecord.value) {
                            onImageView()
                            lazyRowRecord.value = true
                        }
                    }
                }
                .thenIf(ancestorTag.isNotBlank(), { testTag(ancestorTag) }, null),
            title = block_pos.img,
            contentScale = ContentScale.Crop,
            crossfade = true
        )

        repeat(block_pos.products.size) {
            // Each remember inside repeat belongs to its index, not to a product. If the list is
            // reordered, the seen flag stays with the position.
            val chooseActive = remember { mutableStateOf(false) }
            val itemTag = remember(ancestorTag, it) {
                // For example, ancestorTag "region" at index 2 gives "region_item_2". A blank
                // ancestorTag gives "", and then every child testTag in the row is skipped.
                if (ancestorTag.isNotBlank()) String.format("%s_item_%d", ancestorTag, it) else ""
            }
            val build_img = block_pos.products.get(it)
            Row(
                modifier = Modifier
                    .onPlaced { coordinates: LayoutCoordinates ->
                        if (!chooseActive.value && lazyRowWidth <= coordinates.size.width.toFloat()) {
                            // The flag is set before the activeLazyRows check. A product already
                            // in that list is marked as seen but not reported, and it is not
                            // checked again on later placements.
                            chooseActive.value = true
                            // A null list gives null here, so `!= true` reports the product. Only
                            // a product found in the list is skipped.
                            if (activeLazyRows?.contains(build_img) != true) {
                                onViewEvent(build_img)
                            }
                        }
                    }
                    .clickable(
                        interactionSource = remember { SharedInteractionSource },
                        indication = null
                    ) {
                        // The shared interaction source and null indication mean a tap shows no
                        // ripple on the row.
                        onProductClick(
                            build_img
                        )
                    }
                    .thenIf(itemTag.isNotBlank(), { testTag(itemTag) }, null),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp))
            ) {
                Box {
                    // The cover box below uses the same 80 scaled size inside this Box, so it lies
                    // exactly over the image.
                    ProductImage(
                        modifier = Modifier
                            .size(scaledDp(80, screenWidthDp))
                            .clip(AppShapes.imageShape)
                            .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_image") }, null),
                        title = build_img.image,
                        contentScale = ContentScale.Crop,
                        showLoading = true,
                        crossfade = true
                    )

                    // The R18 cover is shown unless both the cookie0 flag and the login state are
                    // true. Either one being false keeps the product image covered.
                    val isConditionNC17 = build_img.isNc17 && (!getCookie0_Data || !isLoggedIn)
                    if (isConditionNC17) {
                        // note : cover NC17 items with the R18 icon
                        Box(
                            modifier = Modifier
                                .size(scaledDp(80, screenWidthDp))
                                .clip(AppShapes.overlayShape)
                                .background(AppColors.overlayBackground, RectangleShape)
                                .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_nc17") }, null),
                            contentAlignment = Alignment.Center
                        ) {
                            // Color.Unspecified draws the drawable in its own colors instead of
                            // tinting it.
                            Icon(
                                painter = IconResolver.painter(R.drawable.ic_r18),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(scaledDp(60, screenWidthDp)),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 42 minimum height equals two 21sp lines, so one-line titles take the
                    // same height as two-line ones.
                    Text(
                        maxLines = 2,
                        modifier = Modifier
                            .heightIn(min = scaledDp(42, screenWidthDp))
                            .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_title") }, null),
                        color = AppColors.titleText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.titleStyle(AppTextStyles.typography),
                        text = build_img.title
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_price") }, null),
                            color = AppColors.priceText,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            style = AppTextStyles.priceStyle(AppTextStyles.typography),
                            text = formatPrice(build_img.mainPrice, "$")
                        )
                        // A zero deletePrice means there is no original price, so the
                        // struck-through text is omitted.
                        if (build_img.deletePrice != 0) {
                            Text(
                                style = AppTextStyles.originalPriceStyle(AppTextStyles.typography),
                                text = formatPrice(build_img.deletePrice, "$"),
                                color = AppColors.originalPriceText,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier
                                    .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_deletePrice") }, null)
                            )
                        }
                    }
                }
            }
        }
    }
}
