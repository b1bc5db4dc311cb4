/*
 * Renders one filter chip in a lazy list. It takes the attribute at the given index, counts how
 * many currently selected attributes share a name with that attribute's sub-attributes, and shows
 * the count with the display name on a button. The click action and the keyword modifier are each
 * built inside remember, so recomposition reuses them until their inputs change.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.ui.common.ConditionalModifierFactory
import tw.com.quavazo.app24h.ui.product.ProductActionRunner
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf

class FilterChipsContent(
    private val items: List<AttributeVo>,
    private val selectedItems: ArrayList<AttributeVo>,
    private val context: Context,
    private val filterPage: FilterPage,
    private val onItemClick: (AttributeVo, Int, FilterPage) -> Unit,
    private val keyword: String
) {
    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // index must lie within items, otherwise this throws.
        val attributeVo = items[index]
        val selectedKeyword = selectedItems.map { it.attrName }
        // Null sub-attributes leave this null, so each check below yields false and count is 0.
        // For example, selected names [A, B, C] against sub-names [B, D] give 1, and a selected
        // name listed twice counts twice.
        val subAttrNames = attributeVo.subAttributes?.filterNotNull()?.map { it.attrName }
        // Number of selected attributes that appear among this attribute's sub-attributes
        val count = selectedKeyword.count { name -> subAttrNames?.any { it == name } == true }
        val onClick = remember(
            attributeVo,
            onItemClick,
            index,
            filterPage
        ) { ProductActionRunner(attributeVo, onItemClick, index, filterPage, 1) }
        val keywordModifier = remember(keyword) { ConditionalModifierFactory(keyword, 4) }
        // The keyword modifier is applied only when keyword is not blank, and a keyword of only
        // spaces counts as blank.
        attributeCountButton(
            count = count,
            modifier = Modifier
                .animateItem()
                .clickableWithEventDefaults(context, onClick = onClick)
                .modifyIf(keyword.isNotBlank(), keywordModifier, null),
            text = attributeVo.displayName
        )
    }
}
