package tw.com.quavazo.app24h.ui.product.notice

/** The sections of a product's notice, each with the title the notice page shows. */
enum class NoticeEnum(val value: String) {
    SHIPPING_RANGE("配送範圍"),
    SERVICE("商品服務"),
    PICK_UP_ACTION("取貨方式"),
    INSURANCE("產品責任險"),
    SHIPPING_TIME("出貨時間"),
    PICK_UP_TIME("取貨時間"),
    EMPTY(""),
    ID_NUMBER("身分證字號"),
    SHIPPING_ACTION("配送方式"),
    RECYCLE("回收服務"),
}
