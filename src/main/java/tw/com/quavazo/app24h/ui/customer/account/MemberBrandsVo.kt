/*
 * Pairs a BrandPlatform with its binding and closed flags.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class MemberBrandsVo(
    val brand: BrandPlatform,
    val isBinding: Boolean,
    val isClosed: Boolean
)
