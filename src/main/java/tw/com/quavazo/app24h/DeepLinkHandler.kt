/*
 * Handles an incoming deep link once the app session is ready. The link is resolved to a
 * navigation target, and any notification click URL in the intent is handled in a child coroutine.
 * Ad-click and session identifiers from the target's "sst" extra are saved to default shared
 * preferences. When a target resolves, an open event is logged and control goes to one of three
 * places: a payment handler chosen by the first path segment, the system notification settings, or
 * in-app navigation.
 */
package tw.com.quavazo.app24h

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.edit
import androidx.navigation.NavHostController
import androidx.preference.PreferenceManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.DeepLinkTimeoutTask
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.PaymentBridge
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.GclidVo
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.cart.FbclidVo
import tw.com.quavazo.app24h.util.navigateByNavVo

/**
 * Must be called from a coroutine. The context must be an Activity when the target is the
 * notification settings screen, because it is cast there.
 */
internal suspend fun DeepLinkHandler(
    data: Uri?,
    intent: Intent,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, *>,
    navController: NavHostController
) {
    // coroutineScope makes the launch below a child of this call. The caller resumes only after
    // that child finishes, and an exception thrown in it cancels the remaining steps.
    coroutineScope {

        // Wait until the session flag is set before handling the link
        AppSession.updateFlag.first { it }
        val tag = this::class.simpleName
        "intentListener=> $data"
        // This waits for the lookup without holding the thread. A null result skips analytics
        // and navigation, but the click URL and nothing else is still handled.
        val navVo: NavigationVo? =
            DeepLinkTimeoutTask(data?.toString()).parse()
        // A missing "sst" entry, or a null target, gives null here. The three preference blocks
        // below are then skipped.
        val sst: SSTEventTrackingVo? =
            navVo?.extraArgs?.get("sst") as SSTEventTrackingVo?
        val clickUrl = intent.getStringExtra("click_url") ?: ""
        if (clickUrl.isNotBlank()) {
            // Runs concurrently with the preference writes and navigation below, so their order
            // relative to this handler is not fixed.
            launch {
                NotificationClickLambda(
                    notificationClickUrl = clickUrl,
                    intent = intent
                ).invoke(this)
            }
        }

        sst?.also { vo: SSTEventTrackingVo ->
            vo.gclid?.also { gclId: String ->
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                val ts = System.currentTimeMillis()
                // The id is paired with the current time and stored as a JSON string under
                // "gclId". Each new link replaces the earlier value.
                val gclIdVo = GclidVo(gclId, ts)

                sharedPref.edit {
                    putString(
                        "gclId",
                        Json.encodeToString(
                            GclidVo.serializer(),
                            gclIdVo
                        )
                    )
                }
                SessionPrefsManager::class.simpleName
                "set gclId=> $ts / $gclId"
            }
        }

        sst?.also { vo: SSTEventTrackingVo ->
            vo.fbclid?.also { fbclId: String ->
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                val ts = System.currentTimeMillis()
                // Same pattern as the gclid block, stored under "fbclId".
                val fbclIdVo = FbclidVo(fbclId, ts)

                sharedPref.edit {
                    putString(
                        "fbclId",
                        Json.encodeToString(
                            FbclidVo.serializer(),
                            fbclIdVo
                        )
                    )
                }
                SessionPrefsManager::class.simpleName
                "set fbclId=> $ts / $fbclId"
            }
        }

        sst?.also { vo: SSTEventTrackingVo ->
            vo.sessionId?.also { sessionId: String ->
                val appContext: Context = SstEventTracker.appContext
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(appContext)
                val oldSessionId = sharedPref.getString("sstSessionId", "")
                // A blank id never overwrites a stored one. An absent stored id reads as "", so
                // the first non-blank id is written. If old is "abc" and new is "abc", nothing is
                // written.
                if (sessionId.isNotBlank() && sessionId != oldSessionId) {
                    "Update SST sessionId. old: $oldSessionId / new: $sessionId"
                    sharedPref.edit {
                        putString("sstSessionId", sessionId)
                    }
                }
            }
        }


        if (navVo != null) {
            // When data is null, the url and scheme entries are stored as null.
            val firebaseBundle = Bundle().apply {
                putString("status", "opened")
                putString("url", data?.toString())
                putString("scheme", data?.scheme)
            }
            AnalyticsTracker.logEvent2(
                "app_open_by_linking",
                firebaseBundle
            )

            if (navVo.navDest == NavDestEnum.CART_PAYMENT_RESULT) {
                // Every check below throws into the catch at the end, as does any failure inside
                // processResult. A malformed payment link therefore stops here with no navigation.
                try {
                    data ?: throw RuntimeException(
                        "data cannot be null."
                    )

                    val payMethodValue = data.pathSegments
                    if (payMethodValue == null || payMethodValue.isEmpty()) {
                        throw RuntimeException(
                            "pathSegments cannot be null."
                        )
                    }

                    // For a path such as "/abc/def", this is "abc", which selects the payment
                    // handler.
                    val first = data.pathSegments[0]
                    if (first.isBlank()) {
                        throw RuntimeException(
                            "path cannot be null."
                        )
                    }

                    val payMethod = PaymentBridge.getPaymentHandler(
                        first
                    ) ?: throw RuntimeException(
                        "payMethod cannot be null. path=> $first"
                    )
                    payMethod.processResult(data)

                } catch (e: Exception) {
                    "${PaymentBridge::class.simpleName} => $e"
                }
            } else if (navVo.navDest == NavDestEnum.SYSTEM_SETTING_NOTIFICATION) {

                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                // The local intent shadows the parameter. The cast on context throws if it is not
                // an Activity.
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    (context as Activity).packageName
                )
                launcher.launch(intent)
            } else {
                // Every other destination goes through normal in-app navigation.
                navController.navigateByNavVo(navVo)
            }
        }
    }
}
