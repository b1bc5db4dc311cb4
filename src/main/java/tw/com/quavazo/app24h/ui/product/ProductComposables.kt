package tw.com.quavazo.app24h.ui.product

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import tw.com.quavazo.app24h.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import theme.AppColors

/**
 * Product screen composables and the state setters their callbacks use. Java callers reach the
 * members statically (ProductComposables.X), so each one is @JvmStatic.
 */
object ProductComposables {

    // State setters: a callback writes a delegated state of the composable that created it.

    @JvmStatic
    fun setBooleanState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setDialogVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setPopupVisible(state: MutableState<in Boolean>, visible: Boolean) {
        state.value = visible
    }

    @JvmStatic
    fun setShowNoLogin(state: MutableState<in Boolean>, show: Boolean) {
        state.value = show
    }

    @JvmStatic
    fun setLoadingState(state: MutableState<in Boolean>, loading: Boolean) {
        state.value = loading
    }

    @JvmStatic
    fun setFlagState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setToggleState(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Reads the delegated expanded state. */
    @JvmStatic
    @JvmName("expanded\$delegate")
    fun expanded(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic
    fun setDragOffset(state: MutableFloatState, offset: Float) {
        state.floatValue = offset
    }

    @JvmStatic
    fun setScrollOffset(state: MutableLongState, offset: Long) {
        state.longValue = offset
    }

    @JvmStatic
    fun setPageState(state: MutableIntState, page: Int) {
        state.intValue = page
    }

    /** A text with a leading check mark; checked rows are drawn in the highlight colour. */
    @JvmStatic
    @Composable
    fun CheckedLabel(checked: Boolean, text: String) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = if (checked) "✓" else "", color = AppColors.highlight)
            Text(text = text, color = if (checked) AppColors.highlight else Color.Unspecified)
        }
    }

    /** The product's average rating and review count; tapping it runs onClick (opens the reviews). */
    @JvmStatic
    @Composable
    fun ProductRatingContent(rating: Double, count: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "★", color = AppColors.highlight)
            Text(text = String.format("%.1f", rating), color = AppColors.textColor)
            Text(text = "($count)", color = AppColors.gray)
        }
    }

    /**
     * A quantity stepper: label, minus, the quantity, plus. The buttons keep the quantity within
     * minQuantity..maxQuantity and report the new value through onQuantityChange; hint is shown
     * after the stepper (e.g. the stock left).
     */
    @JvmStatic
    @Composable
    fun ProductLabel(
        quantity: Int,
        minQuantity: Int = 1,
        maxQuantity: Int = Int.MAX_VALUE,
        enabled: Boolean = true,
        label: String = "",
        hint: String = "",
        onQuantityChange: (Int) -> Unit
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (label.isNotEmpty()) {
                Text(text = label, color = AppColors.textColor)
            }
            TextButton(
                onClick = { onQuantityChange(quantity - 1) },
                enabled = enabled && quantity > minQuantity
            ) {
                Text(text = "−")
            }
            Text(text = quantity.toString(), color = if (enabled) AppColors.textColor else AppColors.grayDisabled)
            TextButton(
                onClick = { onQuantityChange(quantity + 1) },
                enabled = enabled && quantity < maxQuantity
            ) {
                Text(text = "+")
            }
            if (hint.isNotEmpty()) {
                Text(text = hint, color = AppColors.gray)
            }
        }
    }

    /**
     * The review block of a product: the rating summary (tapping it runs onSelect, e.g. open all
     * reviews) and below it each comment, which reports itself to onClick when tapped.
     */
    @JvmStatic
    @Composable
    fun ProductActionRow(
        modifier: Modifier,
        comment: ProductCommentVo,
        onSelect: () -> Unit,
        onClick: (ProductCommentItemVo) -> Unit
    ) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ProductRatingContent(comment.totalFraction, comment.totalComment, onSelect)
            comment.comments.forEach { item ->
                Column(modifier = Modifier.clickable { onClick(item) }) {
                    Text(text = item.maskName, color = AppColors.gray)
                    Text(text = item.userComment, color = AppColors.textColor)
                }
            }
        }
    }

    /**
     * One product picture (a page of the product image pager): loads model (the image URL) and
     * marks isLoaded once it is shown. A tap runs onClick while enabled.
     */
    @JvmStatic
    @JvmName("ProductImage")
    @Composable
    fun ProductImage(
        modifier: Modifier,
        model: Any?,
        isLoaded: MutableState<Boolean>,
        minHeight: Dp,
        minWidth: Dp,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = modifier
                .sizeIn(minWidth = minWidth, minHeight = minHeight)
                .clickable(enabled = enabled, onClick = onClick),
            contentScale = ContentScale.Fit,
            onSuccess = { isLoaded.value = true }
        )
    }

    /** A small label in the highlight colour inside a thin border of the same colour. */
    @Composable
    private fun HighlightTag(text: String) {
        Text(
            text = text,
            color = AppColors.highlight,
            fontSize = 12.sp,
            modifier = Modifier
                .border(BorderStroke(1.dp, AppColors.highlight), RoundedCornerShape(2.dp))
                .padding(horizontal = 4.dp)
        )
    }

    /**
     * One gift of a product: its picture, the label tag (e.g. the gift kind), name and quantity.
     * While selectable a tap reports the gift to onSelect and a check mark shows gift.isSelect;
     * a gift with specs (gift.isSpec) offers its selected spec, whose tap runs onSpecClick.
     */
    @JvmStatic
    @Composable
    fun GiftItem(
        gift: GiftItemVo,
        selectable: Boolean,
        showDivider: Boolean,
        enabled: Boolean,
        label: String = "",
        onSelect: (GiftItemVo) -> Unit,
        onSpecClick: (GiftItemVo) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().testTag("giftItem_${gift.id}")) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled && selectable) { onSelect(gift) }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selectable) {
                    CheckedLabel(gift.isSelect, "")
                }
                AsyncImage(
                    model = gift.pic,
                    contentDescription = gift.name,
                    modifier = Modifier.size(60.dp),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.weight(1f)) {
                    if (label.isNotEmpty()) {
                        HighlightTag(label)
                    }
                    Text(
                        text = gift.name,
                        color = if (enabled) AppColors.textColor else AppColors.grayDisabled,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (gift.isSpec) {
                        val spec = gift.spec.firstOrNull { it?.isSelect == true }
                        TextButton(
                            onClick = { onSpecClick(gift) },
                            enabled = enabled,
                            modifier = Modifier.testTag("giftSpec_${gift.id}")
                        ) {
                            Text(text = (spec?.title ?: "") + " ▾", color = AppColors.textColor)
                        }
                    }
                }
                Text(text = "x${gift.qty}", color = AppColors.gray)
            }
            if (showDivider) {
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }

    /** One recommended product card: picture, title, sale price and the crossed market price. */
    @Composable
    private fun RecommendCard(item: RecommendItemVo, modifier: Modifier) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
            Text(text = item.title, color = AppColors.textColor, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
                Text(text = "$" + item.salePrice, color = AppColors.price, fontWeight = FontWeight.Bold)
                if (item.marketPrice.isNotEmpty() && item.marketPrice != item.salePrice) {
                    Text(
                        text = "$" + item.marketPrice,
                        color = AppColors.gray,
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
        }
    }

    /**
     * A horizontal row of recommended products. Each card reports itself once shown (onImpression
     * and, with its index, onItemImpression); a tap runs onClick and onItemClick (with the index);
     * the "⋯" button of a card runs onMoreClick.
     */
    @JvmStatic
    @Composable
    fun ProductBlock(
        items: List<RecommendItemVo>,
        onClick: (RecommendItemVo) -> Unit,
        onImpression: (RecommendItemVo) -> Unit,
        onItemClick: (RecommendItemVo, Int) -> Unit,
        onMoreClick: (RecommendItemVo) -> Unit,
        onItemImpression: (RecommendItemVo, Int) -> Unit
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().testTag("productBlock"),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(items) { index, item ->
                LaunchedEffect(item.id, index) {
                    onImpression(item)
                    onItemImpression(item, index)
                }
                Box(modifier = Modifier.width(120.dp)) {
                    RecommendCard(
                        item = item,
                        modifier = Modifier.fillMaxWidth().clickable {
                            onClick(item)
                            onItemClick(item, index)
                        }
                    )
                    TextButton(
                        onClick = { onMoreClick(item) },
                        modifier = Modifier.align(Alignment.TopEnd)
                    ) {
                        Text(text = "⋯", color = AppColors.gray)
                    }
                }
            }
        }
    }

    /**
     * The placeholder of a product card while it loads: a picture box and two title lines in
     * grey; compact draws it smaller, showBadge adds the corner badge box and highlighted draws
     * the card border in the highlight colour.
     */
    @JvmStatic
    @Composable
    fun ProductBlock(modifier: Modifier = Modifier, showBadge: Boolean, highlighted: Boolean, compact: Boolean) {
        val picSize = if (compact) 80.dp else 120.dp
        Column(
            modifier = modifier
                .border(BorderStroke(1.dp, if (highlighted) AppColors.highlight else AppColors.divider))
                .padding(8.dp)
                .testTag("productBlockPlaceholder"),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Box(modifier = Modifier.size(picSize).background(AppColors.lightGray)) {
                if (showBadge) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .size(width = 24.dp, height = 12.dp)
                            .background(AppColors.divider)
                    )
                }
            }
            Box(modifier = Modifier.width(picSize).height(12.dp).background(AppColors.lightGray))
            Box(modifier = Modifier.width(picSize / 2).height(12.dp).background(AppColors.lightGray))
        }
    }

    /**
     * A collapsible section: the header shows title and an arrow, tapping it reports the new
     * state to onToggle; while visible the lines of items follow, and the "›" after the title
     * runs onAction.
     */
    @JvmStatic
    @Composable
    fun ProductBlockContent(
        visible: Boolean,
        title: String,
        items: List<String>,
        onAction: () -> Unit,
        onToggle: (Boolean) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().testTag("productBlockContent")) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onToggle(!visible) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = title, color = AppColors.textColor, fontWeight = FontWeight.Bold)
                TextButton(onClick = onAction) {
                    Text(text = "›", color = AppColors.gray)
                }
                Spacer(modifier = Modifier.weight(1f))
                Text(text = if (visible) "▲" else "▼", color = AppColors.gray)
            }
            if (visible) {
                items.forEach { line ->
                    Text(text = line, color = AppColors.textColor, modifier = Modifier.padding(vertical = 2.dp))
                }
            }
        }
    }

    /**
     * A list to pick one entry from: header above, then each item's label (the selected one
     * checked); a tap reports the item and its index to onSelect, "✕" runs onDismiss.
     */
    @JvmStatic
    @Composable
    fun <T> ProductCallContent(
        modifier: Modifier,
        items: List<T>,
        onDismiss: () -> Unit,
        selected: T?,
        header: @Composable () -> Unit,
        onSelect: (T, Int) -> Unit,
        label: (T) -> String
    ) {
        Column(modifier = modifier.testTag("productCallContent")) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    header()
                }
                TextButton(onClick = onDismiss) {
                    Text(text = "✕", color = AppColors.gray)
                }
            }
            items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(item, index) }
                        .padding(vertical = 12.dp)
                ) {
                    CheckedLabel(item == selected, label(item))
                }
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }

    /** ProductCallContent as a section of its own: on a white card with rounded corners. */
    @JvmStatic
    @Composable
    fun <T> ProductCallSection(
        modifier: Modifier,
        items: List<T>,
        onDismiss: () -> Unit,
        selected: T?,
        header: @Composable () -> Unit,
        onSelect: (T, Int) -> Unit,
        label: (T) -> String
    ) {
        Box(
            modifier = modifier
                .background(AppColors.white, RoundedCornerShape(8.dp))
                .padding(16.dp)
                .testTag("productCallSection")
        ) {
            ProductCallContent(Modifier.fillMaxWidth(), items, onDismiss, selected, header, onSelect, label)
        }
    }

    /**
     * A discount of the product: its tag, title (checked when applied) and the promotion lines;
     * drawn in the disabled colour when not enabled.
     */
    @JvmStatic
    @Composable
    fun ProductCheckContent(checked: Boolean, enabled: Boolean, discount: DiscountVo) {
        val color = if (enabled) AppColors.textColor else AppColors.grayDisabled
        Column(modifier = Modifier.fillMaxWidth().testTag("productCheckContent")) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                if (discount.tagTitle.isNotEmpty()) {
                    HighlightTag(discount.tagTitle)
                }
                if (checked) {
                    CheckedLabel(true, discount.discountTitle)
                } else {
                    Text(text = discount.discountTitle, color = color)
                }
            }
            discount.promoList.forEach { promo ->
                Text(text = promo, color = color, fontSize = 12.sp)
            }
        }
    }

    /**
     * The product detail page: the top bar (shown while visible) with close, share and the
     * favourite heart (filled while selected); the picture pager (a tap runs onImageClick, a long
     * press onImageLongClick, each settled page goes to onPageChange); the tags; and the bottom
     * buttons add to cart and buy, usable while enabled.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    fun ProductDetailLayout(
        enabled: Boolean,
        selected: Boolean,
        visible: Boolean,
        pictures: List<PicsVo>,
        tags: List<String>,
        onImageClick: () -> Unit,
        onImageLongClick: () -> Unit,
        onShare: () -> Unit,
        onFavorite: () -> Unit,
        onAddToCart: () -> Unit,
        onBuy: () -> Unit,
        onClose: () -> Unit,
        onPageChange: (Int) -> Unit = {}
    ) {
        val pagerState = rememberPagerState { pictures.size }
        LaunchedEffect(pagerState.settledPage) {
            if (pictures.isNotEmpty()) {
                onPageChange(pagerState.settledPage)
            }
        }
        Column(modifier = Modifier.fillMaxWidth().testTag("productDetailLayout")) {
            if (visible) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onClose, modifier = Modifier.testTag("productDetailClose")) {
                        Text(text = "✕", color = AppColors.textColor)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(onClick = onShare, modifier = Modifier.testTag("productDetailShare")) {
                        Text(text = "⇪", color = AppColors.textColor)
                    }
                    TextButton(onClick = onFavorite, modifier = Modifier.testTag("productDetailFavorite")) {
                        Text(text = if (selected) "♥" else "♡", color = AppColors.highlight)
                    }
                }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().aspectRatio(1f)) { page ->
                AsyncImage(
                    model = pictures[page].imgUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .combinedClickable(onClick = onImageClick, onLongClick = onImageLongClick),
                    contentScale = ContentScale.Fit
                )
            }
            if (tags.isNotEmpty()) {
                Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    tags.forEach { tag ->
                        HighlightTag(tag)
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                OutlinedButton(
                    onClick = onAddToCart,
                    enabled = enabled,
                    modifier = Modifier.weight(1f).testTag("productDetailAddToCart")
                ) {
                    Text(text = stringResource(R.string.add_to_cart))
                }
                Button(
                    onClick = onBuy,
                    enabled = enabled,
                    modifier = Modifier.weight(1f).testTag("productDetailBuy")
                ) {
                    Text(text = stringResource(R.string.buy))
                }
            }
        }
    }

    /**
     * The text block of a product: title and subtitle (each reports its text when tapped), then
     * a header that reports the toggled state to onExpandChange; while expanded it shows the
     * description and the notice, each reporting its text when tapped (e.g. to open a link).
     */
    @Composable
    private fun ProductDetailSectionContent(
        title: String,
        subtitle: String,
        expanded: Boolean,
        description: String,
        notice: String,
        onTitleClick: (String) -> Unit,
        onSubtitleClick: (String) -> Unit,
        onExpandChange: (Boolean) -> Unit,
        onDescriptionClick: (String) -> Unit,
        onNoticeClick: (String) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("productDetailSection"),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = AppColors.textColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { onTitleClick(title) }
            )
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, color = AppColors.gray, modifier = Modifier.clickable { onSubtitleClick(subtitle) })
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onExpandChange(!expanded) }
                    .padding(vertical = 8.dp)
                    .testTag("productDetailSectionToggle"),
                horizontalArrangement = Arrangement.End
            ) {
                Text(text = if (expanded) "▲" else "▼", color = AppColors.gray)
            }
            if (expanded) {
                Text(
                    text = description,
                    color = AppColors.textColor,
                    modifier = Modifier.clickable { onDescriptionClick(description) }
                )
                if (notice.isNotEmpty()) {
                    Text(
                        text = notice,
                        color = AppColors.gray,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable { onNoticeClick(notice) }
                    )
                }
            }
        }
    }

    /**
     * The Java entry of ProductDetailSectionContent, called by ProductDetailSectionRecomposer with
     * its composer, changed bits and default bits (default bits 0x2 and 0x10 stand for an empty
     * subtitle and notice). A composable member of this object would take a second changed word
     * for the object itself, so this plain function runs the content as a composable lambda.
     */
    @JvmStatic
    fun ProductDetailSection(
        title: String,
        subtitle: String?,
        expanded: Boolean,
        description: String,
        notice: String?,
        onTitleClick: (String) -> Unit,
        onSubtitleClick: (String) -> Unit,
        onExpandChange: (Boolean) -> Unit,
        onDescriptionClick: (String) -> Unit,
        onNoticeClick: (String) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val body: @Composable () -> Unit = {
            ProductDetailSectionContent(
                title,
                if (defaults and 0x2 != 0) "" else subtitle.orEmpty(),
                expanded,
                description,
                if (defaults and 0x10 != 0) "" else notice.orEmpty(),
                onTitleClick,
                onSubtitleClick,
                onExpandChange,
                onDescriptionClick,
                onNoticeClick
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /**
     * The recommendations under the product list: the cards two a row (each reported to
     * onItemShown once shown, a tap goes to onItemClick with the index) and the "看更多" link,
     * which runs onMoreClick.
     */
    @JvmStatic
    @Composable
    fun ProductFooter(
        items: List<RecommendItemVo>,
        onMoreClick: () -> Unit,
        onItemClick: (RecommendItemVo, Int) -> Unit,
        onItemShown: (RecommendItemVo) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("productFooter"),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items.chunked(2).forEachIndexed { row, pair ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    pair.forEachIndexed { column, item ->
                        val index = row * 2 + column
                        LaunchedEffect(item.id, index) {
                            onItemShown(item)
                        }
                        RecommendCard(
                            item = item,
                            modifier = Modifier.weight(1f).clickable { onItemClick(item, index) }
                        )
                    }
                    if (pair.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
            TextButton(
                onClick = onMoreClick,
                modifier = Modifier.align(Alignment.CenterHorizontally).testTag("productFooterMore")
            ) {
                Text(text = stringResource(R.string.product_go_more), color = AppColors.gray)
            }
        }
    }

    /**
     * The product video: plays uri in a VideoView of the given aspect ratio from startPosition
     * (ms), muted if asked, starting at once when autoPlay, with the player controls when
     * showControls. content is drawn over the video; a tap on it runs onClick. "✕" reports the
     * position reached and whether it was playing to onPositionChange, then runs onClose.
     */
    @Composable
    private fun ProductMediaSectionContent(
        autoPlay: Boolean,
        uri: Uri,
        aspectRatio: Float,
        startPosition: Long,
        muted: Boolean,
        onPositionChange: (Long, Boolean) -> Unit,
        onClick: () -> Unit,
        onClose: () -> Unit,
        showControls: Boolean,
        content: @Composable () -> Unit
    ) {
        val player = remember { arrayOfNulls<VideoView>(1) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (aspectRatio > 0f) Modifier.aspectRatio(aspectRatio) else Modifier)
                .testTag("productMediaSection")
        ) {
            key(uri, startPosition) {
            AndroidView(
                factory = { context ->
                    VideoView(context).apply {
                        player[0] = this
                        if (showControls) {
                            setMediaController(MediaController(context).also { it.setAnchorView(this) })
                        }
                        setOnPreparedListener { mediaPlayer ->
                            if (muted) {
                                mediaPlayer.setVolume(0f, 0f)
                            }
                            seekTo(startPosition.toInt())
                            if (autoPlay) {
                                start()
                            }
                        }
                        setVideoURI(uri)
                    }
                },
                onRelease = { it.stopPlayback() },
                modifier = Modifier.fillMaxWidth()
            )
            }
            Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick)) {
                content()
            }
            TextButton(
                onClick = {
                    val view = player[0]
                    if (view != null) {
                        onPositionChange(view.currentPosition.toLong(), view.isPlaying)
                    }
                    onClose()
                },
                modifier = Modifier.align(Alignment.TopEnd).testTag("productMediaClose")
            ) {
                Text(text = "✕", color = AppColors.white)
            }
        }
    }

    /**
     * The Java entry of ProductMediaSectionContent, called by ProductSectionRecomposer with its
     * composer, changed bits and default bits (0x100: controls shown, 0x200: nothing over the
     * video). A composable member of this object would take a second changed word for the object
     * itself, so this plain function runs the content as a composable lambda.
     */
    @JvmStatic
    fun ProductMediaSection(
        autoPlay: Boolean,
        uri: Uri,
        aspectRatio: Float,
        startPosition: Long,
        muted: Boolean,
        onPositionChange: (Long, Boolean) -> Unit,
        onClick: () -> Unit,
        onClose: () -> Unit,
        showControls: Boolean,
        content: ComposableLambda?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val overlay: @Composable () -> Unit =
            if (defaults and 0x200 != 0 || content == null) ({}) else content as @Composable () -> Unit
        val body: @Composable () -> Unit = {
            ProductMediaSectionContent(
                autoPlay,
                uri,
                aspectRatio,
                startPosition,
                muted,
                onPositionChange,
                onClick,
                onClose,
                defaults and 0x100 != 0 || showControls,
                overlay
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed or 1)
    }

    /** A price ("$" and thousands separators) with the quantity after it; emphasized draws it large in the price colour. */
    @JvmStatic
    @Composable
    fun ProductPriceBlock(price: Double, quantity: Int, emphasized: Boolean) {
        Row(
            modifier = Modifier.testTag("productPriceBlock"),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "$" + String.format("%,.0f", price),
                color = if (emphasized) AppColors.price else AppColors.textColor,
                fontSize = if (emphasized) 20.sp else 14.sp,
                fontWeight = if (emphasized) FontWeight.Bold else FontWeight.Normal
            )
            if (quantity > 0) {
                Text(text = "x$quantity", color = AppColors.gray, fontSize = 12.sp)
            }
        }
    }

    /**
     * A section of rows, one per item: its label, checked when isSelected says so; a tap reports
     * the item to onClick, and each row reports itself to onShown once shown.
     */
    @JvmStatic
    @Composable
    fun <T> SectionContent(
        items: List<T>,
        label: (T) -> String,
        isSelected: (T) -> Boolean,
        onClick: (T) -> Unit,
        onShown: (T) -> Unit
    ) {
        Column(modifier = Modifier.fillMaxWidth().testTag("sectionContent")) {
            items.forEach { item ->
                LaunchedEffect(item) {
                    onShown(item)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick(item) }
                        .padding(vertical = 12.dp)
                ) {
                    CheckedLabel(isSelected(item), label(item))
                }
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }

    /**
     * A titled list of options with the one at selectedIndex checked. The title row runs onClick;
     * while enabled a tap on an option reports its index to onSelect.
     */
    @JvmStatic
    @Composable
    fun SelectableList(
        modifier: Modifier = Modifier,
        title: String,
        options: List<String>,
        selectedIndex: Int,
        enabled: Boolean = true,
        onClick: () -> Unit,
        onSelect: (Int) -> Unit
    ) {
        Column(modifier = modifier.testTag("selectableList")) {
            Text(
                text = title,
                color = AppColors.textColor,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)
            )
            options.forEachIndexed { index, option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled) { onSelect(index) }
                        .padding(vertical = 12.dp)
                        .testTag("selectableList_$index")
                ) {
                    CheckedLabel(index == selectedIndex, option)
                }
            }
        }
    }

    /**
     * The sale countdown: hour, minute and second of timer in boxes (boxColor, ARGB) with the
     * digits in textColor (ARGB), counted down each second by CountDownTimerLambda2 while selling;
     * nothing while the timer has no countdown.
     */
    @JvmStatic
    @Composable
    fun TimerSection(timer: TimerVo, textColor: Int, boxColor: Int) {
        if (timer.onSaleStatus == OnSaleStatus.NONE) return
        val countdown = remember(timer) { mutableStateOf(timer) }
        LaunchedEffect(countdown.value) { CountDownTimerLambda2(timer, countdown) }
        val shown = countdown.value
        Row(
            modifier = Modifier.testTag("timerSection"),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            listOf(shown.hour, shown.min, shown.sec).forEachIndexed { index, part ->
                if (index > 0) {
                    Text(text = ":", color = Color(boxColor))
                }
                Text(
                    text = part,
                    color = Color(textColor),
                    modifier = Modifier
                        .background(Color(boxColor), RoundedCornerShape(2.dp))
                        .padding(horizontal = 4.dp)
                )
            }
        }
    }

    /** A row of tabs, one per title, with the tab at index selected; a tap reports its index to onClick. */
    @JvmStatic
    @Composable
    fun tabContent(modifier: Modifier, titles: List<String>, index: Int, onClick: (Int) -> Unit) {
        if (titles.isEmpty()) return
        TabRow(selectedTabIndex = index, modifier = modifier.testTag("tabContent")) {
            titles.forEachIndexed { i, title ->
                Tab(
                    selected = i == index,
                    onClick = { onClick(i) },
                    text = { Text(text = title) },
                    modifier = Modifier.testTag("tab_$i")
                )
            }
        }
    }
}
