/*
 * Turns a platform name into a PlatShopType by exact, case-sensitive match; any other text,
 * including empty, gives None.
 */
package tw.com.quavazo.app24h.ui.customer.order

object PlatShopTypeMapper {
    fun toPlatShopType(type: String): PlatShopType =
        when (type) {
            "Shopback" -> PlatShopType.ShopBack
            "Hami" -> PlatShopType.Hami
            "Line" -> PlatShopType.Line
            else -> PlatShopType.None
        }
}
