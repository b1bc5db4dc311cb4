/*
 * Flushes WebView cookies, then asks the member service whether the session is logged in. If it
 * is, the code loads the login info and builds an App24hUser. That user is published through
 * LoginManager's flows, saved as JSON in the default shared preferences, and member state is
 * refreshed. If the session is logged out, stored login data is cleared, the flows are reset and
 * the ticket list is emptied. A null login check changes nothing.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.util.ImageUtils.getCookieValue
import tw.com.quavazo.shared24h.client.MemberServiceClient

/**
 * 確認是否已登入。若已登入，取得會員資料。
 */
suspend fun LoginStateSyncer(context: Context?) {
    CookieManager.getInstance().flush()
    // The async is awaited immediately, so the check runs in sequence. A null result skips every
    // branch below.
    val checkLogin100: Boolean? = coroutineScope {
        val b: Deferred<Boolean?> = async {
            MemberServiceClient(null).isLogin()
        }
        b.await()
    }

    checkLogin100?.let { b ->
        when (b) {
            true -> {
                val loginUser: App24hUser = coroutineScope {
                    (
                        try {
                            if (!true) {
                                LoginManager.userInfoFlow.value
                            } else {
                                MemberServiceClient(null).loadLoginInfo(true).let {
                                    // Only status 1 counts as logged in. Any other status, or a
                                    // null response, yields a default App24hUser(), which is still
                                    // saved and published below.
                                    if (it?.status == 1) {
                                        val xViaAnswers = getCookieValue("X")
                                        val app24hUserVO = App24hUser(
                                            uuid = it.uuid,
                                            xid = it.uuid,
                                            loginId = it.loginId,
                                            type = it.type,
                                            checkPwd = it.checkPwd == 1,
                                            validToken = it.validToken,
                                            isLogin = true,
                                            lastLoginTime = it.lastLoginTime,
                                            xForPhone = xViaAnswers,
                                            isBiddingPhone = it.isBiddingPhone?.let {
                                                it.isNotBlank()
                                            }
                                        )
                                        // The flows are set here and then again below with the
                                        // same object.
                                        LoginManager.loggedInFlow.value = true
                                        LoginManager.userInfoFlow.value = app24hUserVO
                                        app24hUserVO
                                    } else {
                                        App24hUser()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Cancellation propagates. Any other failure is logged and leaves the
                            // current login state and stored data untouched.
                            if (e is CancellationException) throw e
                            // Returning null here makes the elvis at the end of the block return
                            // early, so flows, preferences and member state stay as they were.
                            Log.w("LoginStateSyncer", "loadLoginInfo failed", e)
                            null
                        }
                        )?.also {
                        // Without a context nothing is persisted. commit() writes synchronously on
                        // the calling thread.
                        if (context != null) {
                            val preferences = PreferenceManager.getDefaultSharedPreferences(context)!!
                            val editor = preferences.edit()
                            editor.putString("userLoginInfo", Json.encodeToString(App24hUser.serializer(), it))
                            editor.commit()
                        }
                    }
                } ?: return
                // isLogin decides loggedInFlow, so a default user from a non-1 status sets it to
                // whatever App24hUser's default is.
                LoginManager.loggedInFlow.value = loginUser.isLogin
                LoginManager.userInfoFlow.value = loginUser
                AppState.refreshMemberState()
            }

            false -> {
                // Stored login data is cleared only if the app believed it was logged in. The
                // flows are reset either way.
                if (LoginManager.loggedInFlow.value) {
                    LoginManager.clearLoginData(false, null)
                }
                LoginManager.loggedInFlow.value = false
                LoginManager.userInfoFlow.value = App24hUser()
                AppState.refreshMemberState()
                // Tickets are dropped on logout so none remain from the previous member.
                ETicketRepository.setTicketList(emptyList())
            }
        }
    }
}
