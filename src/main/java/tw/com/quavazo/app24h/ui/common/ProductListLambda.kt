package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.CombineVo
import tw.com.quavazo.app24h.ui.product.GiftVo

/**
 * Function1 callbacks on [ProductViewModel], chosen by [kind].
 */
class ProductListLambda(
    private val kind: Int,
    private val state: ProductViewModel,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Marks only the option group at the given index as selected
            0 -> {
                // p1 must be an Int or this throws. An index at or past the end leaves every group
                // deselected.
                val idx = p1 as Int
                val updated = state.optionGroups.value.toMutableList()
                // Every group is cleared first, so at most one group is selected after the update.
                state.optionGroups.value.forEachIndexed { i, g -> updated[i] = g.copy(isSelect = false) }
                if (idx < updated.size) updated[idx] = updated[idx].copy(isSelect = true)
                state.optionGroups.value = updated
                Unit
            }

            // Replaces the related items
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as List<CombineVo>
                state.relatedItems.value = result
                Unit
            }

            // Collects indices of spec items without a complete selection;
            // the new items are stored only when there are none
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val result = p1 as List<CombineVo>
                val invalid = mutableListOf<Int>()
                // A spec item is flagged when none of its specs is selected or the item itself is
                // unselected. Non-spec items are never flagged. For example, a selected spec item
                // with no chosen spec at index 0 gives [0].
                result.forEachIndexed { idx, prod ->
                    if (prod.isSpec && (!prod.specList.any { it.isSelect } || !prod.isSelect)) {
                        invalid.add(idx)
                    }
                }
                if (invalid.isEmpty()) state.relatedItems.value = result
                // An empty result means the new list was stored.
                invalid
            }

            // Stores the gift list; the invalid picks collected here are not used
            else -> {
                @Suppress("UNCHECKED_CAST")
                val itemVo = p1 as List<GiftVo>
                val invalid = mutableListOf<Pair<Int, Int>>()
                itemVo.forEachIndexed { i, t ->
                    if (t.isGiveAll) {
                        t.item.forEachIndexed { i2, t2 ->
                            if (t2.isSpec && !t2.isSelect) invalid.add(Pair(i, i2))
                        }
                    } else {
                        // A group that is not give-all is flagged as (i, -1) when fewer than
                        // maxPick items are selected. A maxPick of 0 never flags it.
                        if (t.item.filter { it.isSelect }.size < t.maxPick) invalid.add(Pair(i, -1))
                    }
                }
                state.bannerItems.value = itemVo
                Unit
            }
        }
    }
}
