/*
 * Holds a button label, text and URL, all non-null strings.
 */
package app.vo2

data class FacebookFanInfoVo (
    val button: String,
    val text:String,
    val url:String
)
