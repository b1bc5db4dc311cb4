/*
 * Holds a nullable announcement's title, text, cookie, URL list and exp, and prints null fields as
 * "null".
 */
package app.message.model

data class AnnounceVo(
    val title: String?,
    val text: String?,
    val cookie: String?,
    val url: List<String>?,
    val exp: String?
) {
    override fun toString(): String {
        val generated = "AnnounceVo(title=$title" +
                ", text=$text" +
                ", cookie=$cookie"

        return generated + ", url=$url" + ", exp=$exp" + ")"
    }
}
