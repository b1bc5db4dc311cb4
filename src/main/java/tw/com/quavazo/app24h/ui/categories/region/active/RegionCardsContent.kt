/*
 * Holds the data and callbacks for one of three sections of a region card and draws that section
 * when invoked. Each constructor sets a fixed `type` code and fills only the lateinit fields its
 * section reads, and invoke switches on that code, so each branch reads only fields its own
 * constructor assigned. Every branch starts with a RegionSectionHeader tagged with groupKey, then
 * lays out its items with sizes scaled by scaleWidthFactor against screenWidth. ratio and
 * onRatioChanged are passed down to child composables or to updateItemVisibility.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import theme.CardImageShape
import theme.PagerIndicatorColor
import tw.com.quavazo.app24h.ui.common.CommonPager
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.contextClickable
import tw.com.quavazo.app24h.util.groupKeyTag
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Content of a region CustomCard. The constructor used decides which section is drawn:
 * the top-sales pager, the monthly list or the hot keyword images.
 */
internal class RegionCardsContent {
    /**
     * Section selector fixed by the constructor: 0 draws the pager, 1 the monthly list, and any
     * other value the keyword images.
     */
    private val type: Int
    /**
     * Tracking key of the whole card; when blank, the monthly items get an empty key and the
     * keyword images get no groupKeyTag.
     */
    private val groupKey: String
    /**
     * Width handed to every scaleWidthFactor call, so all paddings and spacings follow it.
     */
    private val screenWidth: Int
    private val ratio: Float
    /**
     * Passed unchanged, together with ratio, to RegionFlipCard, RegionItemList or
     * updateItemVisibility, depending on the section.
     */
    private val onRatioChanged: (Int) -> Unit

    /**
     * These lateinit fields are assigned only by the constructors whose section needs them;
     * reading one on an instance built by another constructor throws
     * UninitializedPropertyAccessException. onProductClick and gaItems are used by the pager and
     * monthly sections.
     */
    private lateinit var onProductClick: (Any?) -> Unit
    private lateinit var gaItems: List<*>

    /**
     * Pager-only fields; products is indexed directly with the page number, so its size is the
     * page count.
     */
    private lateinit var onMoreClick: () -> Unit
    private lateinit var products: ArrayList<*>
    private lateinit var pagerState: PagerState

    /**
     * Monthly-only fields; both callbacks receive the item's position in monthlyItems.
     */
    private lateinit var monthlyItems: List<OneToTwoVo>
    private lateinit var onItemClick: (Int, Any?) -> Unit
    private lateinit var onItemShown: (Int) -> Unit

    /**
     * Keyword-only fields; each entry of keywordRows must hold at least two images, because both
     * row[0] and row[1] are read.
     */
    private lateinit var keywordSection: FourImageVo
    private lateinit var keywordRows: ArrayList<List<ImageEntry>>
    private lateinit var context: Context
    private lateinit var onKeywordClick: (Int, ImageEntry) -> Unit
    private lateinit var imagePositions: androidx.compose.runtime.snapshots.SnapshotStateList<Any?>

    /**
     * Builds the top-sales pager section, type 0.
     */
    constructor(
        onMoreClick: () -> Unit,
        groupKey: String,
        products: ArrayList<*>,
        screenWidth: Int,
        pagerState: PagerState,
        ratio: Float,
        onRatioChanged: (Int) -> Unit,
        onProductClick: (Any?) -> Unit,
        gaItems: List<*>
    ) {
        type = 0
        this.onMoreClick = onMoreClick
        this.groupKey = groupKey
        this.products = products
        this.screenWidth = screenWidth
        this.pagerState = pagerState
        this.ratio = ratio
        this.onRatioChanged = onRatioChanged
        this.onProductClick = onProductClick
        this.gaItems = gaItems
    }

    /**
     * Builds the monthly list section, type 1.
     */
    constructor(
        monthlyItems: List<OneToTwoVo>,
        groupKey: String,
        screenWidth: Int,
        onItemClick: (Int, Any?) -> Unit,
        onRatioChanged: (Int) -> Unit,
        ratio: Float,
        onProductClick: (Any?) -> Unit,
        onItemShown: (Int) -> Unit,
        gaItems: List<*>
    ) {
        type = 1
        this.monthlyItems = monthlyItems
        this.groupKey = groupKey
        this.screenWidth = screenWidth
        this.onItemClick = onItemClick
        this.onRatioChanged = onRatioChanged
        this.ratio = ratio
        this.onProductClick = onProductClick
        this.onItemShown = onItemShown
        this.gaItems = gaItems
    }

    /**
     * Builds the keyword image section, type 2.
     */
    constructor(
        keywordSection: FourImageVo,
        groupKey: String,
        screenWidth: Int,
        keywordRows: ArrayList<List<ImageEntry>>,
        context: Context,
        onKeywordClick: (Int, ImageEntry) -> Unit,
        imagePositions: androidx.compose.runtime.snapshots.SnapshotStateList<Any?>,
        ratio: Float,
        onRatioChanged: (Int) -> Unit
    ) {
        type = 2
        this.keywordSection = keywordSection
        this.groupKey = groupKey
        this.screenWidth = screenWidth
        this.keywordRows = keywordRows
        this.context = context
        this.onKeywordClick = onKeywordClick
        this.imagePositions = imagePositions
        this.ratio = ratio
        this.onRatioChanged = onRatioChanged
    }

    /**
     * Draws the section chosen by type.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        when (type) {
            0 -> {
                // Only the pager section passes a "more" action to its header.
                RegionSectionHeader(
                    title = "熱銷Top30",
                    onMoreClick = { onMoreClick() },
                    groupKey = groupKey
                )

                // One page per product with infinite scrolling; the end padding is twice the start
                // padding (32 against 16 scaled units) and pages are spaced 16 scaled units apart.
                CommonPager(
                    pageCount = products.size,
                    pagerState = pagerState,
                    modifier = Modifier
                        .background(androidx.compose.ui.graphics.Color.Transparent, androidx.compose.ui.graphics.RectangleShape)
                        .padding(bottom = scaleWidthFactor(16, screenWidth)),
                    padding = PaddingValues(
                        start = scaleWidthFactor(16, screenWidth),
                        end = scaleWidthFactor(32, screenWidth)
                    ),
                    isInfiniteScroll = true,
                    indicatorColor = PagerIndicatorColor,
                    pageSpacing = scaleWidthFactor(16, screenWidth)
                ) { page ->
                    RegionFlipCard(
                        data = products[page],
                        index = page,
                        screenWidth = screenWidth,
                        ratio = ratio,
                        onRatioChanged = onRatioChanged,
                        onClick = onProductClick,
                        gaItems = gaItems,
                        groupKey = groupKey
                    )
                }
            }

            1 -> {
                // The title comes from the first item; with an empty list the default title is
                // shown and the Column below draws nothing.
                val sectionTitle = monthlyItems.firstOrNull()?.title ?: "本月強打"

                RegionSectionHeader(
                    title = sectionTitle,
                    groupKey = groupKey
                )

                val modifier = Modifier.padding(
                    scaleWidthFactor(16, screenWidth), scaleWidthFactor(4, screenWidth),
                    scaleWidthFactor(16, screenWidth), scaleWidthFactor(16, screenWidth)
                )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidth))
                ) {
                    // Each item gets lambdas bound to its own index, so onItemClick and
                    // onItemShown learn which position was clicked or shown.
                    monthlyItems.forEachIndexed { index, item ->
                        // per-item tracking key, empty when the card has no group key
                        val cardGroupKey = if (!groupKey.isBlank()) {
                            tw.com.quavazo.app24h.util.itemKey(groupKey, index, "_")
                        } else {
                            ""
                        }
                        // Arguments are positional, so their order must match the RegionItemList
                        // parameters.
                        RegionItemList(
                            item,
                            { onItemClick(index, it) },
                            onRatioChanged,
                            ratio,
                            onProductClick,
                            { onItemShown(index) },
                            gaItems,
                            cardGroupKey
                        )
                    }
                }
            }

            else -> {
                // A blank section title falls back to the default text.
                val keywordTitle = keywordSection.title.ifBlank { "熱搜關鍵" }

                RegionSectionHeader(
                    title = keywordTitle,
                    groupKey = groupKey
                )

                val modifier = Modifier.padding(
                    scaleWidthFactor(16, screenWidth),
                    scaleWidthFactor(4, screenWidth),
                    scaleWidthFactor(16, screenWidth),
                    scaleWidthFactor(16, screenWidth)
                )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidth)),
                    horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                ) {
                    // The row index is doubled below to give each image its place across all rows.
                    keywordRows.forEachIndexed { index, row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidth))) {
                            // two images per row, numbered across all rows
                            val originalIndex = index * 2
                            // Worked example: in row index 2 the first image gets overall index 4
                            // and the second gets 5, used for the click callback, the visibility
                            // entry and a tag such as "key_4".
                            val mImg1 = row[0].img
                            // weight(1f) on both images splits the row width evenly,
                            // aspectRatio(1f) makes each image square, and the click is attached
                            // after clipping to CardImageShape.
                            val firstClickable = Modifier.weight(1f).aspectRatio(1f)
                                .clip(CardImageShape)
                                .contextClickable(context = context, onClick = { onKeywordClick(originalIndex, row[0]) })
                            // Runs on each layout pass and reports this image's coordinates under
                            // its overall index, so the visibility entry stays current as the list
                            // scrolls.
                            val firstPositioned = firstClickable.onGloballyPositioned() { coordinates ->
                                updateItemVisibility(imagePositions, originalIndex, ratio, coordinates, onRatioChanged)
                            }
                            // The tag is only applied when groupKey is not blank; the lambda
                            // builds it as groupKey, underscore, overall index.
                            ProductImage(
                                modifier = firstPositioned.groupKeyTag(
                                    !groupKey.isBlank(),
                                    { "${groupKey}_$originalIndex" },
                                    null
                                ),
                                imageUrl = mImg1,
                                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                                enableCache = true,
                                crossfade = true
                            )

                            // The second image in a row always follows the first, so the indices
                            // run 0,1 then 2,3 and so on across rows.
                            val secondIndex = originalIndex + 1
                            val mImg2 = row[1].img
                            val secondClickable = Modifier.weight(1f).aspectRatio(1f)
                                .clip(CardImageShape)
                                .contextClickable(context = context, onClick = { onKeywordClick(secondIndex, row[1]) })
                            val secondPositioned = secondClickable.onGloballyPositioned() { coordinates ->
                                updateItemVisibility(imagePositions, secondIndex, ratio, coordinates, onRatioChanged)
                            }
                            // Same setup as the first image, using the second entry and its own
                            // index.
                            ProductImage(
                                modifier = secondPositioned.groupKeyTag(
                                    !groupKey.isBlank(),
                                    { "${groupKey}_$secondIndex" },
                                    null
                                ),
                                imageUrl = mImg2,
                                contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                                enableCache = true,
                                crossfade = true
                            )
                        }
                    }
                }
            }
        }
    }
}
