/*
 * Turns a product's reminder on or off from a coroutine: it checks the login, optionally enables
 * personal push, submits the add or delete action, and updates the view model only on success.
 * Every exit path calls onCompleted: the push-setup failure, the normal finish, and any exception.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.ActionType
import tw.com.quavazo.shared24h.client.PushNotiType

/**
 * RemindMe 開關的 lambda。
 * 1) 取得登入資訊，未登入或 validToken 為空時視為失敗。
 * 2) 開啟 RemindMe 且開啟個人通知時，先設定 PSN 推播，失敗即結束。
 * 3) 送出新的 RemindMe 狀態，成功後更新 viewModel。
 */
class RemindMeToggleLambda(
    private val enableRemindMe: Boolean,
    private val enablePersonalNotification: Boolean,
    private val viewModel: CollectionViewModel3,
    private val onCompleted: (enableRemindMe: Boolean, success: Boolean) -> Unit,
    private val productId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val newType = if (enableRemindMe) ActionType.ADD else ActionType.DELETE
            //1. 取得登入資訊
            val user = LoginManager.runInCoroutineScope()
            val uuid = user?.uuid
            val validToken = user?.validToken
            if (uuid.isNullOrBlank() || validToken.isNullOrBlank()) {
                // The throw is caught below, so a missing login is reported as
                // onCompleted(enableRemindMe, false) instead of propagating.
                throw Exception("You must login first and validToken cannot be empty.")
            }
            //2. 設定個人推播
            if (enableRemindMe && enablePersonalNotification) {
                val resp = viewModel.accountClient.fetchNotiPage(uuid, validToken, PushNotiType.PSN, true)
                // debug log 的 tag 與訊息，不會輸出
                val tag = scope::class.simpleName
                val message = "setNotificationSetting=> $resp"
                if (resp?.isSuccessful() != true) {
                    // This branch runs only when enableRemindMe is true, so the literal true
                    // matches it. The reminder action itself is never submitted.
                    onCompleted(true, false)
                    return
                }
            }
            //3. 送出新狀態，商品 id 加上 "-000" 結尾
            val itemId = "$productId-000"
            // For productId "A1" the submitted id is "A1-000". The view model is updated later
            // with the bare productId.
            val actionResult = viewModel.productApi.submitAction(newType, uuid, itemId)
            // debug log 的 tag 與訊息，不會輸出
            val tag = scope::class.simpleName
            val message = "modifyCmsNotify($newType, $itemId)=> $actionResult"
            if (actionResult.isSuccessful()) {
                // Local state changes only after the server reports success. On failure the view
                // model keeps its previous value.
                viewModel.updateRemindMe(productId, enableRemindMe)
            }
            onCompleted(enableRemindMe, actionResult.isSuccessful())
        } catch (e: Exception) {
            // The scope's class is used as the log source before failure is reported.
            tw.com.quavazo.app24h.util.ErrorLogger.logError(scope.javaClass.kotlin, e)
            onCompleted(enableRemindMe, false)
        }
    }
}
