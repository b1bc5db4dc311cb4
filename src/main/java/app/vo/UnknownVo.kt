package app.vo

/**
 * 沒對應的區塊類型。
 */
data class UnknownVo(
    override val blockId: String,

    /** 原始型別值。 */
    val rawType: String
) : Block()
