package app.vo

/**
 * 通知條的單則公告；可關閉的公告其關閉狀態由 [dismissKey] 記。
 */
data class AnnounceVo(
    val id: String,

    val iconUrl: String?,

    val title: String,

    val subtitle: String?,

    val cta: CtaVo?,

    val dismissible: Boolean,

    val dismissKey: String?
)
