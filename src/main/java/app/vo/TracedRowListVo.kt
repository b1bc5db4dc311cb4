package app.vo

/**
 * 商品列表的一頁。
 */
data class TracedRowListVo (
    /** 總商品數；可能缺 */
    val totalProducts : Int?,

    /** 總頁數；可能缺 */
    val totalPages : Int?,

    /** 此頁筆數；可能缺 */
    val totalRows : Int?,

    /** 此頁商品 */
    val rows : ArrayList<TracedRowVo>
)
