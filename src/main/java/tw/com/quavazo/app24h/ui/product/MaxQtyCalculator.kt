/*
 * Works out the largest quantity a shopper may pick and writes it into the shared maxQty state
 * instead of returning it. Checks run in a fixed order and the first match wins: single-copy
 * product kinds, then no combination items, then a product without specs, then a chosen spec. Only
 * when none of these applies does it walk the selected combination items, splitting each item's
 * stock across its repeat selections and taking the smallest share.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun updateMaxQty(
    productVo: ProductVo,
    combineList: List<CombineVo>,
    specList: List<SpecVo>,
    isSpecSelected: MutableState<Boolean>,
    maxQty: MutableIntState
) {
    // Subscription, ebook and DIY products are capped at one copy before any stock is looked at.
    if (productVo.isSubscription || productVo.isEbook || productVo.isDIY) {
        maxQty.intValue = 1
        return
    }

    // With no combination items the fixed ceiling of 20 applies, even for spec products.
    if (combineList.isEmpty()) {
        maxQty.intValue = 20
        return
    }

    if (!productVo.isSpec) {
        maxQty.intValue = productVo.qty
        return
    }

    // A chosen spec that is no longer flagged as selected falls back to 0.
    if (specList.isNotEmpty() && isSpecSelected.value) {
        maxQty.intValue = specList.find { spec -> spec.isSelect }?.qty ?: 0
        return
    }

    val productSelectNumber: MutableMap<String, Int> = mutableMapOf()
    val productQuantities: MutableMap<String, Int> = mutableMapOf()

    combineList.forEach { combine ->
        if (combine.isSpec && combine.isSelect) {
            combine.specList.find { spec -> spec.isSelect }?.let { selectedSpec ->
                productQuantities[selectedSpec.id] = selectedSpec.qty
                // The same spec picked in several combination slots is counted each time, so its
                // stock is shared between them.
                productSelectNumber[selectedSpec.id] = if (productSelectNumber.containsKey(selectedSpec.id)) {
                    productSelectNumber.getValue(selectedSpec.id) + 1
                } else {
                    1
                }
            }
        } else {
            if (combine.isSelect) {
                productQuantities[combine.productId] = combine.qty
                // A plain item's count is set to 1, not incremented, so a repeat of the same
                // product id overwrites the earlier entry.
                productSelectNumber[combine.productId] = 1
            }
        }
    }

    // Stock of each selected product divided by how many times it was selected
    val qtyList = productSelectNumber.map { productSelectCount ->
        if (productQuantities.containsKey(productSelectCount.key)) {
            // Integer division: for example, stock 7 selected twice gives 3.
            productQuantities[productSelectCount.key]?.div(productSelectCount.value) ?: 0
        } else {
            20
        }
    }
    // No selected items gives 20, and any smaller value wins: shares 3 and 12 give 3.
    val minQty = qtyList.minOrNull() ?: 20
    maxQty.intValue = if (minQty <= 20) minQty else 20
}
