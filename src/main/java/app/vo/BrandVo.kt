/*
 * Pairs a brand name with two boolean flags, compared field by field.
 */
package app.vo

data class BrandVo(
        val brandName: String,
        val status: Boolean,
        val isDisable: Boolean
        )
