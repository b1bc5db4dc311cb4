/*
 * Holds a list of ActGiftGroupVo entries under one ordNo, with groupTotal and limit; toString
 * prints each group through its own toString.
 */
package app.vo2

//赠品结构VO
data class ActGiftVo(
    val ordNo: String,
    val groupList: List<ActGiftGroupVo>,
    val groupTotal: Int,
    val limit: Int
) {
    override fun toString(): String = "ActGiftVo(ordNo=$ordNo, " +
        "group=$groupList, " +
        "groupTotal=$groupTotal, " +
        "limit=$limit)"
}
