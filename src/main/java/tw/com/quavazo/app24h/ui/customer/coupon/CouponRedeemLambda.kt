/*
 * Redeems one coupon for the logged-in user and turns the server reply or a failure into a
 * ResStringVo that the UI can show.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager

class CouponRedeemLambda(
    private val viewModel: CouponViewModel2,
    private val serialId: String,
    private val authCode: String,
) {
    /**
     * Any Exception other than cancellation ends as a failed "其他錯誤" result after being passed to u5.b.
     */
    suspend operator fun CoroutineScope.invoke() : ResStringVo {
        try {
            // 登入狀態轉換
            val loginUser = LoginManager.getLoginUser() as App24hUser
            // A missing uuid is sent as an empty string. A blank authCode is sent as null.
            val res = viewModel.couponClient.verifyCoupon(
                uuid = loginUser.uuid ?: "",
                serialId = serialId,
                authCode = authCode.ifBlank { null }
            )
            //驗證結果回傳
            return res.message?.let { message ->
                if (message.isNotBlank()) {
                    // The code "400-01-003" maps to ResErrorEnum.AUTH, and any other code maps to
                    // CODE. For example, a success reply with the message "OK" gives
                    // ResStringVo(true, "OK", CODE).
                    ResStringVo(res.isSuccess(), message,
                        if(res.code == "400-01-003") ResErrorEnum.AUTH
                        else ResErrorEnum.CODE)
                } else {
                    // A blank or null message gives an empty text with only the success flag,
                    // built through the constructor that takes the string first.
                    ResStringVo("", res.isSuccess())
                }
            } ?: ResStringVo("", res.isSuccess())
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops when it is cancelled.
            if (e is CancellationException) throw e
            e.stackTraceToString()
            val server = ResStringVo("其他錯誤", false)
            return server
        }
    }
}
