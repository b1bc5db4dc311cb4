package app.vo2

/**
 * "result":{
        "downloadInfo":"",//下載說明
        "downloadUrl":"...",
        "type":"smartPhone",//行動裝置 smartPhone 桌機版 desktop
        "recMail":"...",
        "expireDate":"12312023",
        "ordid":"EC-123",
        "serialNoList":{
            "SERIAL-002":"...",
            "SERIAL-001":"..."
        },
        "ordno":"EC-123",
        "isKkboxGift"："false"//是否使用KKbox兌換序號
        "isIntegratedEbook":true, //是否為整合電子書
        "ebookPlatformId":"wechat", //電子書平台代號
        }
 */
data class SoftwareDownloadVo(
    val downloadInfo: String,
    val downloadUrl: String,
    val expireDate: String,
    val isKkboxGift: Boolean,
    val ordid: String,
    val ordno: String,
    val recMail: String,
    val serialNoList: ArrayList<Any>?,
    val type: String,
    val isIntegratedEbook: Boolean,
    val ebookPlatformId: String
)
