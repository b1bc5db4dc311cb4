package app.vo

/**
 * 通知條區塊。
 */
data class NoticeBarVo(
    override val blockId: String
) : Block()
