/*
 * Pairs a passport id with brand member data, which may be null.
 */
package app.vo

data class BrandInfoReqVo(
    val passportId: String,

    val data: BrandMemberDataVo?
)
