/*
 * Holds third-party binding state; defaults mean unbound, with empty values.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

data class ThirdPartyMemberProfile(
    val isBinding: Boolean = false, // 是否綁定第三方
    val account: String = "", // 第三方資料名稱
    val imgSrc: String = "" // 第三方頭像
)
