/*
 * Pairs a display label with a target url, both required strings.
 */
package app.vo

data class CtaVo(
        val label: String,
        val url:String
)
