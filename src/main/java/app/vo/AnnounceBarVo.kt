package app.vo

/**
 * 通知條區塊。
 */
data class AnnounceBarVo(
    override val blockId: String,

    val announces: ArrayList<AnnounceVo>
) : Block()
