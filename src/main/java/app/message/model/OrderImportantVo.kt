/*
 * Holds an order notice's info lines, visibility flag, numeric level, level title and title, and
 * toString prints them in declaration order.
 */
package app.message.model

data class OrderImportantVo(
    val info: List<String>,
    val isVisible: Boolean,
    val level: Int,
    val level_title: String,
    val title: String
) {
    override fun toString(): String =
        "OrderImportantVo(info=$info" +
                ", isVisible=$isVisible" +
                ", level=$level" +
                ", level_title=$level_title" +
                ", title=$title" + ")"
}
