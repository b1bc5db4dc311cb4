/*
 * Holds a table of header links and rows; toString prints it as ActivityTableVo.
 */
package marketing2

data class ActivityTable(
    val headerTitles: List<LinkVo>,
    val rows: List<TableRow>
) {
    override fun toString(): String {
        return "ActivityTableVo(headerTitles=$headerTitles, rows=$rows)"
    }
}
