/*
 * Builds a DiscountSummaryVo from an order's warehouses by flattening their products and sorting
 * each discounted product's name into groups. Activity discounts are grouped by activity id,
 * followed by one direct-discount group. Coupon groups are keyed by coupon activity id, and one
 * catch-all group holds products with a positive disfee. The amount info is copied from the first
 * warehouse. Any exception is logged with the client's log tag and turns the whole result into
 * null.
 */
package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.shared24h.client.OrderClient
import tw.com.quavazo.shared24h.util.AppLogger
import app.vo2.DiscountDetailVo
import app.vo2.DiscountSummaryVo
import app.vo2.OrderProductVo
import app.vo2.OrderWarehouseVo

fun buildDiscountSummary(
    orderClient: OrderClient,
    orderDetailWarehouse: List<OrderWarehouseVo>?
): DiscountSummaryVo? {
    // A null list returns null without logging; an empty list gets through, but first() on it then
    // throws, so it is logged and also returns null.
    if (orderDetailWarehouse == null) return null
    return try {
        // Initialize the lists for discounts
        val actDiscountList = ArrayList<DiscountDetailVo>()
        val couponDiscountList = ArrayList<DiscountDetailVo>()
        // Both lists are attached before they are filled, so later add and addAll calls on the
        // local references fill the result directly; the other two fields stay null unless their
        // data exists.
        val result = DiscountSummaryVo().apply {
            this.actDiscountList = actDiscountList
            this.couponDiscountList = couponDiscountList
            otherDiscountList = null
            discountAmountInfoVo = null
        }

        // Flatten products
        val allProducts = ArrayList<OrderProductVo>()
        for (warehouse in orderDetailWarehouse) {
            allProducts.addAll(warehouse.orderProducts)
        }

        // Activity promotions, grouped by activity id
        val actProducts = allProducts.filter { !it.actList.isNullOrEmpty() }
        if (actProducts.isNotEmpty()) {
            // The linked map keeps activity ids in first-seen order, so products A and B that both
            // carry activity "x" yield one entry for "x" listing [A, B].
            val atomicDiscountMap = linkedMapOf<String, DiscountDetailVo>()
            actProducts.forEach { product ->
                product.actList?.forEach { action ->
                    val key = action.actId
                    val groupId = action.actGroup

                    // An action counts only with a non-empty id, a non-empty group other than "0",
                    // and a positive actDiscount; anything else is skipped silently.
                    if (key.isNotEmpty() && groupId.isNotEmpty() && groupId != "0" && action.actDiscount > 0) {
                        val existing = atomicDiscountMap[key]
                        if (existing == null) {
                            // The name comes from the first action seen for this id; later matches
                            // only append product names, so the same product can be listed twice
                            // if its actList repeats the id.
                            atomicDiscountMap[key] = DiscountDetailVo(
                                key,
                                action.actName,
                                mutableListOf(product.prodName)
                            )
                        } else {
                            existing.discountProdList.add(product.prodName)
                        }
                    }
                }
            }
            actDiscountList.addAll(atomicDiscountMap.values)
        }

        // Direct promotion discount (item-level discount on orderProductVo)
        val directDiscountProducts = allProducts.filter { it.directPromotionDiscount > 0 }
        if (directDiscountProducts.isNotEmpty()) {
            // One fixed-id entry is appended after the activity groups, so a product can appear
            // both here and in an activity group.
            val directDiscount = DiscountDetailVo(
                "DirectPromotionDiscount",
                "單品折扣"
            )
            directDiscountProducts.forEach { product ->
                directDiscount.discountProdList.add(product.prodName)
            }
            actDiscountList.add(directDiscount)
        }

        // Coupon Promotions (Aggregated by CouponId)
        val couponProducts = orderDetailWarehouse
            .flatMap { warehouse -> warehouse.orderProducts.filter { it.couponActId.isNotEmpty() } }

        // This groups coupon products by couponActId in first-seen order.
        val promotionDiscountMap = linkedMapOf<String, MutableList<OrderProductVo>>()
        for (product in couponProducts) {
            val key = product.couponActId
            promotionDiscountMap.getOrPut(key) { mutableListOf() }.add(product)
        }

        promotionDiscountMap.forEach { (key, value) ->
            val discount = DiscountDetailVo(key)
            value.forEach { product ->
                val currentDiscountName = discount.discountName
                // While the name is still null or empty, each product's couponActName is tried, so
                // the first non-empty one sticks.
                if (currentDiscountName.isNullOrEmpty()) {
                    discount.discountName = product.couponActName
                }
                discount.discountProdList.add(product.prodName)
            }
            couponDiscountList.add(discount)
        }

        // Other Discount Items
        val otherItems = allProducts.filter { it.disfee > 0 }
        if (otherItems.isNotEmpty()) {
            val otherDiscount = DiscountDetailVo("other", "Example Mall購物折抵")
            otherItems.forEach { product ->
                otherDiscount.discountProdList.add(product.prodName)
            }
            // This is a single entry, which stays null when no product has a positive disfee.
            result.otherDiscountList = otherDiscount
        }

        // discount amount info is taken from the first warehouse item
        result.discountAmountInfoVo = orderDetailWarehouse.first().orderDiscountInfo
        result
    } catch (e: Exception) {
        // Returning null here also drops the lists built so far.
        AppLogger.logError(orderClient.logTag, throwable = e)
        null
    }
}
