/*
 * Immutable value holding one pick item's details, including qty and maxQty.
 */
package app.cart.vo

data class CartPickItemVo(
    val id: String,

    val prodName: String,

    val price: Int,

    val img: String,

    val qty: Int,

    val spec: String,

    val maxQty: Int,
)
