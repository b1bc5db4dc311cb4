/*
 * Receives JSON messages posted from page JavaScript and dispatches each by its func name to
 * login, payment, analytics and UI-state handlers. postMessage parses a message of the form
 * {"func": ..., "input": ...}, matches func against WebJsFuncEnum values and hands input on; most
 * branches return without effect when input is missing. Results mostly flow back by writing state
 * fields on the WebBridge, such as title, closeUrl, redirectUrl and button visibility, which the
 * UI observes, or by setting LoginManager flags. Slower handlers are launched on coroutineScope
 * with the IO dispatcher. Any parse or handler exception is caught and logged, and the page gets
 * no reply.
 */
package tw.com.quavazo.app24h.ui.webview

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.PaymentBridge
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.RmnEventTracker
import tw.com.quavazo.app24h.service.event.FacebookEventLogger
import tw.com.quavazo.app24h.util.ImageUtils

class WebJsBridge(
    val context: Context,
    val webInterfaceService: WebBridge
) {
    /**
     * Scope for handlers that do slow work off the bridge thread; nothing in this class ties it to
     * a lifecycle or cancels it.
     */
    val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Makes the method callable from page JavaScript once this object is registered on a WebView;
     * calls arrive on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(msg:String) {
        // Blank messages are dropped before parsing.
        if(msg.isBlank()){
            return
        }

        try {
            val json = Json.parseToJsonElement(msg)
            // A message that is not a JSON object throws here and is logged; a missing func gives
            // null, which matches no branch.
            val func = json.jsonObject["func"]?.jsonPrimitive?.content
            val input = json.jsonObject["input"]
            when (func) {
                WebJsFuncEnum.GET_TOKEN_DATA.value -> {
                    // input ?: return leaves postMessage entirely, so a missing input means the
                    // request is silently ignored.
                    webInterfaceService.getPushToken(context, input ?: return)
                }
                WebJsFuncEnum.GET_FB_CLID.value -> {
                    webInterfaceService.getFbclid(context, input ?: return)
                }
                WebJsFuncEnum.FB_LOGIN.value -> {
                    val callback = input?.jsonObject?.get("callback")?.jsonPrimitive?.content
                    // Starts a login only if none is pending; the callback name is stored before
                    // the flag flips, so an observer of the flag finds loginToken already set.
                    if (!LoginManager.expressLoginFlow.value) {
                        LoginManager.loginToken = callback
                        LoginManager.expressLoginFlow.value = true
                    }
                }

                WebJsFuncEnum.GOOGLE_LOGIN.value -> {
                    val callback =  input?.jsonObject?.get("callback")?.jsonPrimitive?.content
                    // Same pattern as the Facebook branch, but with loginAllowedFlow as the
                    // pending flag.
                    if (!LoginManager.loginAllowedFlow.value) {
                        LoginManager.loginToken = callback
                        LoginManager.loginAllowedFlow.value = true
                    }
                }
                WebJsFuncEnum.IS_SUPPORT_LINE_PAY.value,
                WebJsFuncEnum.IS_SUPPORT_PLUS_PAY.value,
                WebJsFuncEnum.IS_SUPPORT_SAMSUNG_PAY.value,
                WebJsFuncEnum.IS_SUPPORT_GOOGLE_PAY.value -> {
                    // func is passed on so one handler can tell which pay method is being queried.
                    PaymentBridge.checkPayMethodSupport(input ?: return , func)
                }
                WebJsFuncEnum.START_TAP_PAY.value -> {
                    PaymentBridge.requestPay(input ?: return)
                }
                WebJsFuncEnum.REDIRECT_TAP_PAY.value -> {
                    input?.let {
                        coroutineScope.launch {
                            PaymentBridge.startPayment(it, context)
                        }
                    }
                }
                WebJsFuncEnum.START_PAYMENT.value -> {
                    PaymentBridge.requestPay(input ?: return)
                }
                WebJsFuncEnum.SET_TITLE.value -> {
                    val titleStr = input?.jsonPrimitive?.content
                    titleStr?.let {
                        // The page's title goes through stripSensitive before it reaches the UI.
                        val adId = NavigationState.stripSensitive(it)

                        webInterfaceService.title.value = adId
                    }
                }
                WebJsFuncEnum.SET_SPECIAL_GO_BACK.value ->{
                    val userToken = input?.jsonObject?.get("url")?.jsonPrimitive?.content
                    Log.d(
                        "setSpecialGoBack",
                        " input=> $input"
                    )
                    // Only the url key of input is used; without it specialGoBackUrl keeps its old
                    // value.
                    userToken?.let {
                        webInterfaceService.specialGoBackUrl.value = it
                    }
                }
                WebJsFuncEnum.SET_CURRENT_SCREEN.value ->{
                    AnalyticsTracker.logScreenFromMap(input?:return)
                }
                WebJsFuncEnum.SEND_FB_EVENT.value -> {
                    FacebookEventLogger.logMappedEvent(input?:return)
                }
                WebJsFuncEnum.SEND_FIREBASE_EVENT.value ->{
                    AnalyticsTracker.logEventFromMap(input ?: return)
                    // After logging, a purchase event also asks for a review; if context is not an
                    // Activity the cast throws and the exception is logged.
                    if (input.jsonObject["evtName"]?.jsonPrimitive?.content == "purchase"){
                        ImageUtils.requestReview(context as Activity)
                    }
                }
                WebJsFuncEnum.SEND_MAR_CO_TAG_USER_COLLECT_EVENT.value -> {
                    input?.let {
                        coroutineScope.launch {
                            // Passes the bridge itself so the handler can reach context and
                            // webInterfaceService.
                            sendMarCoTagUserCollectEvent(it, this@WebJsBridge)
                        }
                    }
                }
                WebJsFuncEnum.SEND_RMN_EVENT.value -> {
                    RmnEventTracker.trackAddToCart(context,input?:return )
                }
                WebJsFuncEnum.GET_APP_INSTANCE_ID.value ->{
                    webInterfaceService.getAppInstanceId(input ?: return)
                }
                WebJsFuncEnum.SET_USER_ID_EVENT.value ->{
                    AnalyticsTracker.setUserIdentity(input?:return)
                }
                WebJsFuncEnum.GET_APP_SST_INFO.value -> {
                    input?.let {
                        coroutineScope.launch {
                            webInterfaceService.getSstInfo(it)
                        }
                    }

                }
                WebJsFuncEnum.GET_ACCUHIT_FPC.value -> {
                    webInterfaceService.getAccuhitFpc(input ?: return)
                }
                WebJsFuncEnum.CLOSE_AND_MAIN_RUN.value,
                WebJsFuncEnum.CLOSE_WEB_VIEW.value -> {
                    val accuhitFpcPath = input?.jsonPrimitive?.content
                    if (accuhitFpcPath != null) {
                        // anything that is not a web or javascript: URL is run as script
                        val formattedPath =
                            if (!accuhitFpcPath.startsWith("https://", ignoreCase = true) &&
                                !accuhitFpcPath.startsWith("http://", ignoreCase = true) &&
                                !accuhitFpcPath.startsWith("javascript:", ignoreCase = true)
                            ) {
                                "javascript:$accuhitFpcPath"
                            } else {
                                accuhitFpcPath
                            }
                        // Both close funcs share this handling; the UI decides what to do with
                        // closeUrl.
                        webInterfaceService.closeUrl.value = formattedPath
                    }
                }
                WebJsFuncEnum.REDIRECT_SCHEMA.value ->{
                    val url = input?.jsonPrimitive?.content?:return
                    if(url.isBlank()){
                        return
                    }
                    val toastSource = String.format("javascript:location.href = '%s'", url)
                    webInterfaceService.redirectUrl.value = toastSource
                }
                WebJsFuncEnum.GET_TENMAX_APP_INFO.value ->{
                    input?.let {
                        coroutineScope.launch {
                            webInterfaceService.getTenMaxInfo(it , context)
                        }
                    }
                }
                WebJsFuncEnum.ARE_SYSTEM_NOTIFICATIONS_ENABLED.value -> {
                    webInterfaceService.getNotification(context ,input ?: return)
                }

                WebJsFuncEnum.SET_HEADER_EDIT_BUTTON.value ->{
                    // booleanOrNull yields null for a missing key or a non-boolean value such as
                    // "yes", leaving visibility unchanged; isHidden true sets visible to false.
                    val isHidden = input?.jsonObject?.get("isHidden")?.jsonPrimitive?.booleanOrNull
                    if (isHidden != null) {
                        webInterfaceService.editButtonVisible.value = !isHidden
                    }
                }

                WebJsFuncEnum.SET_HEADER_BACK_BUTTON.value -> {
                    val isHidden = input?.jsonObject?.get("isHidden")?.jsonPrimitive?.booleanOrNull
                    // Mirrors the edit-button branch for the back button.
                    if (isHidden != null) {
                        webInterfaceService.backButtonVisible.value = !isHidden
                    }
                }
                WebJsFuncEnum.SET_SHARE_PICTURE.value -> {
                    val str = input?.jsonObject?.get("image")?.jsonPrimitive?.content
                    val title = input?.jsonObject?.get("link")?.jsonPrimitive?.content

                    if (str != null) {
                        // The link value is passed as the share title and may be null; with no
                        // image nothing is shared.
                        WebBridge.shareBase64Image(context, str, title)
                    }
                }

            }
        }catch (e:Exception){
            // Catches failures from parsing and from every synchronous handler; exceptions in
            // launched coroutines are outside this try.
            tw.com.quavazo.app24h.util.ErrorLogger.logError(WebJsBridge::class, e)
        }
    }
}
