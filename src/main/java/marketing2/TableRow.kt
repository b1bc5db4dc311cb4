/*
 * One table row: a list of title links and two optional cell links.
 */
package marketing2

data class TableRow(
    val title: List<LinkVo?>,
    val column1: LinkVo?,
    val column2: LinkVo?
) {
    override fun toString(): String {
        return "RowVo(title=$title, column1=$column1, column2=$column2)"
    }
}
