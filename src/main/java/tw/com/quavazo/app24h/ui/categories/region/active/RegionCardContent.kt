/*
 * Wraps one of two section bodies as a three-argument function: a hot-sale section built from a
 * HotSaleVo, or one page of a ranked best-seller list built from a list of product lists. Each
 * public constructor fixes type to 0 or 1 to match its content, and invoke picks the body from
 * type, which then casts content back, so content and type must agree. Both bodies scale spacing
 * and widths by windowWidth and hand both click callbacks and labels to every card. Both also
 * derive per-item test tags from testTagPrefix, leaving them empty when the prefix is blank.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * content is stored untyped and cast only inside the chosen body, so the private constructor must
 * never receive a type that disagrees with content.
 */
class RegionCardContent private constructor(
    val content: Any,
    val windowWidth: Int,
    val ratio: Float,
    val onPrimaryClick: (Any?) -> Any?,
    val onSecondaryClick: (Any?) -> Any?,
    val labels: List<*>,
    val testTagPrefix: String,
    val type: Int
) : Function3<Any?, Any?, Any?, Any?> {

    constructor(
        content: HotSaleVo,
        testTagPrefix: String,
        windowWidth: Int,
        ratio: Float,
        onPrimaryClick: (Any?) -> Any?,
        onSecondaryClick: (Any?) -> Any?,
        labels: List<*>,
    ) : this(
        content,
        windowWidth,
        ratio,
        onPrimaryClick,
        onSecondaryClick,
        labels,
        testTagPrefix,
        0
    )

    constructor(
        content: ArrayList<*>,
        windowWidth: Int,
        ratio: Float,
        onPrimaryClick: (Any?) -> Any?,
        onSecondaryClick: (Any?) -> Any?,
        labels: List<*>,
        testTagPrefix: String,
    ) : this(
        content,
        windowWidth,
        ratio,
        onPrimaryClick,
        onSecondaryClick,
        labels,
        testTagPrefix,
        1
    )

    // A compiled composable lambda takes (argument, Composer, changed flags), so it is called that way here
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Type 0 selects hotSale, whose first argument is its ColumnScope receiver; any other
        // value selects bestSale, whose first argument is the page index as an Int.
        val body: Any = when (type) {
            0 -> hotSale
            else -> bestSale
        }
        return (body as Function3<Any?, Any?, Any?, Unit>).invoke(p1, p2, p3)
    }

    /**
     * Section header followed by a column of the section's products.
     */
    private val hotSale: @Composable ColumnScope.() -> Unit = {
        val content = content as HotSaleVo

        val title = content.title.ifBlank { "本日瘋搶" }

        RegionSectionHeader(
            title = title,
            testTagPrefix = testTagPrefix
        )

        Column(
            modifier = Modifier
                .padding(bottom = 16.scaleWidthFactor(windowWidth)),
            verticalArrangement = Arrangement.spacedBy(16.scaleWidthFactor(windowWidth))
        ) {
            // Tags use the list position: prefix "hot" with the third product gives "hot_item_2".
            content.items.forEachIndexed { index, hotSaleProductVo ->
                RegionItemCard(
                    item = hotSaleProductVo,
                    ratio = ratio,
                    onSlogan = onPrimaryClick,
                    onImg = onSecondaryClick,
                    labels = labels,
                    testTag = if (testTagPrefix.isNotBlank())
                        String.format("%s_item_%d", testTagPrefix, index)
                    else
                        ""
                )
            }
        }
    }

    /**
     * One page of ranked products; each page holds up to five ranks.
     */
    private val bestSale: @Composable (Int) -> Unit = { column ->
        val content = content as ArrayList<*>
        val products = content[column] as List<*>
        val cardWidth = 280.scaleWidthFactor(windowWidth)
        Column(
            modifier = Modifier.width(cardWidth),
            verticalArrangement = Arrangement.spacedBy(20.scaleWidthFactor(windowWidth))
        ) {
            // Ranks run across pages as column * 5 + rIndex, so page 1, third product gives item
            // index 7 and rank 8; content[column] throws if column is out of range.
            products.forEachIndexed { rIndex, section ->
                Box(modifier = Modifier) {
                    activeRegionItem(
                        item = section as BestsellerProductVo,
                        ratio = ratio,
                        onSlogan = onPrimaryClick,
                        null,
                        onImg = onSecondaryClick,
                        labels = labels,
                        testTagPrefix = if (testTagPrefix.isNotBlank())
                            String.format("%s_item_%d", testTagPrefix, column * 5 + rIndex)
                        else
                            ""
                    )

                    // Box draws its children in order, so the badge is placed over the product
                    // card.
                    RankBadge(
                        rank = column * 5 + rIndex + 1,
                        testTagPrefix = if (testTagPrefix.isNotBlank()) {
                            // With prefix "best" and item index 7 the badge tag becomes
                            // "best_item_7_rank", matching the card's own "best_item_7" tag.
                            val product = String.format("%s_item_%d", testTagPrefix, column * 5 + rIndex)
                            String.format("%s_rank", product)
                        } else {
                            ""
                        }
                    )
                }
            }
        }
    }
}
