package tw.com.quavazo.app24h.ui.customer.order

/**
 * 序號商品的相關資料
 * */
data class SerialInfoVo(
    val downloadDescription: String,
    val downloadUrl: String?,
    val downloadLightBoxType: LightBoxType,
    val receiverMail: String,
    val serialNoInfo: SerialInfoList?
)
