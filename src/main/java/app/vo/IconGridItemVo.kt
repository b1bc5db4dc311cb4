/*
 * Describes one grid item; its four optional strings default to empty, not null.
 */
package app.vo

data class IconGridItemVo(
        val id: String,
        val label: String,
        val icon: String,
        val iconSrc: String? = "",
        val url: String? = "",
        val botUrl: String? = "",
        val firebaseEvent:String? = ""
)
