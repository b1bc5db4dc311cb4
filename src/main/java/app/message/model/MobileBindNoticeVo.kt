/*
 * Holds a non-null notice title, text and URL list, and toString prints all three.
 */
package app.message.model

data class MobileBindNoticeVo(
    val title: String,
    val text: String,
    val url: List<String>
) {
    override fun toString(): String =
        "MobileBindNoticeVo(title=$title" +
                ", text=$text" +
                ", url=$url" +
                ")"
}
