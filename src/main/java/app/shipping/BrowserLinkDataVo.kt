/*
 * Pairs a required link string with a Boolean status flag.
 */
package app.shipping

data class BrowserLinkDataVo(
    val status: Boolean,
    val link: String
)
