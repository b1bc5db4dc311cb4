package tw.com.quavazo.app24h.ui.customer.order

/**
 * The partner platform an order came through, by the name the order API gives it ([typeName]).
 */
enum class PlatShopType(val typeName: String) {
    None(""),
    ShopBack("Shopback"),
    Hami("Hami"),
    Line("Line");

    companion object {
        /** The platform named [typeName], None for any other name. */
        fun fromTypeName(typeName: String): PlatShopType = PlatShopTypeMapper.toPlatShopType(typeName)
    }
}
