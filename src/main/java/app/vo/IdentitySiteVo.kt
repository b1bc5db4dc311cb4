/*
 * Pairs a site name with its location as two non-null strings.
 */
package app.vo

data class IdentitySiteVo(
        val siteName: String,
        val location: String
)
