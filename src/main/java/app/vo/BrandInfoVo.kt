/*
 * Pairs a passport id and brand id with brand member data, which may be null.
 */
package app.vo

data class BrandInfoVo(
    val passportId: String,

    val brandId: String,

    val data: BrandMemberDataVo?
)
