/*
 * Points record for one member and platform; the point amounts are held as strings.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class MemberPoints(
    val memberId: String,
	val platform: PointsPlatform,
	val platformPoints: String,
	val actualPoints: String,
	val memberPoints: String,
	val decimalDigits: String?,
	val isBinding: Boolean,
	val status: String,
)
