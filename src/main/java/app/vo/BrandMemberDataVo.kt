/*
 * Groups seven non-null string fields of one member record, compared by value.
 */
package app.vo

data class BrandMemberDataVo(
    val address: String,
    val birthday: String,
    val email: String,
    val mobile: String,
    val name: String,
    val sex: String,
    val zip: String
)
