/*
 * Adapts a four-argument click callback to the seven-argument handler by reordering the arguments.
 * p1 becomes the index, p2 the first string, p3 the second string and p4 the recommendation, while
 * the search item, flag and last slot are passed as null.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class ProductClickHandler4(
    private val handler: (ProductSearchVo?, String, Boolean?, Int, String, RegionRecommendVo?, Any?) -> Unit,
    private val fixed: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * The casts throw ClassCastException if p1 is not an Int, p2 or p3 is not a String, or p4 is
     * null or not a RegionRecommendVo, because nothing checks them first.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) {
        // Every branch, else included, makes the same call, so the value of fixed does not change
        // the outcome.
        when (fixed) {
            // Example: invoke(3, "a", "b", vo) calls handler(null, "a", null, 3, "b", vo, null).
            1 ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )

            2 ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )

            3 ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )

            4 ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )

            5 ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )

            else ->
                handler.invoke(
                    null,
                    p2 as String,
                    null,
                    p1 as Int,
                    p3 as String,
                    p4 as RegionRecommendVo,
                    null,
                )
        }
    }
}
