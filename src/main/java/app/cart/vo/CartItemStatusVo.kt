/*
 * Holds a possibly null cart response plus a private add-to-cart lock flag and expiry that keep
 * their defaults here.
 */
package app.cart.vo

/**
 * 購物車商品狀態
 *
 * @property cartItemRespVo 購物車資料
 */
class CartItemStatusVo(
    val cartItemRespVo: CartItemRespVo? ) {
    //預設為 false
    private var isAddToCartLock:Boolean = false
    //預設為 0
    private var lockExpireTime: Int = 0

    /**
     * Equality looks only at the cart response; the lock fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is CartItemStatusVo &&
                    cartItemRespVo == other.cartItemRespVo
    }

    override fun hashCode(): Int {
        var result = isAddToCartLock.hashCode()
        result = result * 31 + lockExpireTime.hashCode()
        // A null cart response adds 0.
        result = result * 31 + (cartItemRespVo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CartItemStatusVo(" +
                "isAddToCartLock=$isAddToCartLock, " +
                "lockExpireTime=$lockExpireTime, " +
                "cartItemRespVo=$cartItemRespVo)"
    }
}
