/*
 * Adapts one single-argument function to several call sites: the constructor fixes a case number,
 * a callable or string in action, and a list or value object in list, and invoke picks the branch
 * by that number. Most branches read the argument as a position, fetch that element of list and
 * hand both to a two-argument callback. Two branches instead build a test-tagged Compose Modifier
 * from a format pattern, and one forwards a single product object. Every branch casts without
 * checking, so the case number and the stored types must agree.
 */
package tw.com.quavazo.app24h.ui.notification

import tw.com.quavazo.app24h.service.ComposeUtilsKt.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.categories.region.active.RegionContentLambda
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchUiCallback

// Shared one-argument lambda; caseIndex selects which behaviour runs.
class IndexedItemInvoker(
    private val caseIndex: Int,
    private val action: Any?,
    private val list: Any?
) : (Any?) -> Any? {
    /**
     * The casts run at call time, not at construction, so a case number paired with the wrong
     * action or list type only fails when invoked, with a ClassCastException.
     */
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // p0 must be a Number, and a null argument fails the cast. toInt truncates, so 2.9
                // selects element 2. An index below 0, or at or past the list size, throws from
                // the list access before the callback runs.
                val index = (p0 as Number).toInt()
                // The callback gets the position first and the element at it second; its return
                // value becomes invoke's result.
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            1 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            2 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            3 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            4 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            5 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            6 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            7 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            8 -> {
                // The argument must be a String or this cast throws. The product held in list is
                // what reaches action, and Unit is returned whatever action returns.
                p0 as String
                (action as (ProductSearchVo) -> Any?).invoke(list as ProductSearchVo)
                return Unit
            }
            9 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            10 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            11 -> {
                val modifier = p0 as androidx.compose.ui.Modifier
                // Fills the two %s placeholders of the pattern from a two-element array: the
                // string held in action, then the attribute id. The 2 matches that array length,
                // and the resulting Modifier is returned instead of a callback result.
                return testTagFormattedModifier(
                    arrayOf<Any?>(action as String, (list as AttributeVo).attrId),
                    2,
                    "%s_text_attribute_popup_checkbox_%s",
                    modifier
                )
            }
            12 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            13 -> {
                val modifier = p0 as androidx.compose.ui.Modifier
                // Same tag construction as case 11, with the category id of a CategoryAllVo in
                // place of an attribute id.
                return testTagFormattedModifier(
                    arrayOf<Any?>(action as String, (list as CategoryAllVo).categoryId),
                    2,
                    "%s_text_CategoryPopup_subtitle_%s",
                    modifier
                )
            }
            14 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            15 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            16 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            17 -> {
                val index = (p0 as Number).toInt()
                return (action as NotificationLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            18 -> {
                val index = (p0 as Number).toInt()
                // Cases 18 and 21 use SearchUiCallback, and cases 19 and 20 use
                // RegionContentLambda, all with the same position-then-element arguments as the
                // NotificationLambda branches.
                return (action as SearchUiCallback).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            19 -> {
                val index = (p0 as Number).toInt()
                return (action as RegionContentLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            20 -> {
                val index = (p0 as Number).toInt()
                return (action as RegionContentLambda).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            21 -> {
                val index = (p0 as Number).toInt()
                return (action as SearchUiCallback).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
            else -> {
                // Any case number not listed above, including negatives and numbers past 21, lands
                // here and behaves like case 18.
                val index = (p0 as Number).toInt()
                return (action as SearchUiCallback).invoke(
                    index,
                    (list as List<*>)[index]
                )
            }
        }
    }
}
