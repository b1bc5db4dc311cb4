package tw.com.quavazo.app24h.ui.product

/** The rows of a food product's spec table, in display order. */
enum class FoodSpecInfoEnum {
    NAME,
    INGREDIENT,
    NET_WEIGHT_OR_QUANTITY,
    MEAT,
    NATIVE_COUNTY,
    SHELF_LIFE,
    VENDOR_NAME,
    VENDOR_TEL,
    VENDOR_ADDR,
    INSURE_NO,
    REGISTER_NO,
    SAFETY_DAYS,
    MEMO,
}
