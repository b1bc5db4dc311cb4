/*
 * The integer kind, fixed at construction, picks the branch each callback runs, and the class
 * keeps no other state. On a successful task with kind 3, remote-config keys are copied one by one
 * into AppSession state, each in its own try block so that one failing key does not stop the rest.
 * asInterface wraps a binder and picks the descriptor by kind. apply_2 maps its input by kind to
 * null, rows read from the database, a cursor check or bytes. Error callbacks either do nothing or
 * throw, and run tags a scope with the app version.
 */
package tw.com.quavazo.app24h

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.Base64

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.json.Json
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.get
import com.samsung.android.sdk.samsungpay.v2.ErrorType


import tw.com.quavazo.app24h.navigation.NavArgumentConfigurator2
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.UserPermission
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.serialization.builtins.serializer

// One callback class serving several listener interfaces; kind selects the behaviour.
class MultiCallback(val kind: Int) : d.a_2, io.sentry.ScopeCallback, com.google.android.gms.tasks.OnCompleteListener<Any?>, com.google.android.gms.tasks.OnFailureListener, l.a_2, y3.e_2, w6.i_2, o3.d_2 {

    /**
     * The owner argument is discarded and only kind is kept.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun a(result: Any?) {
        // The permission result is not acted on.
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        when (kind) {
            // State is updated only for kind 3 with a successful task, and a failed task changes
            // nothing.
            3 -> if (task.isSuccessful) {
                try {
                    val asString = AppSession.remoteConfig["debug_account_permission"].asString()
                    val permissionJson = asString.trim()
                    // A blank value gives an empty map instead of a parse error. Otherwise the
                    // JSON is decoded as a map from string keys to UserPermission.
                    val userPermissionMap = if (permissionJson.isNotBlank()) {
                        Json(builderAction = NavArgumentConfigurator2(27) as kotlinx.serialization.json.JsonBuilder.() -> Unit)
                            .decodeFromString(MapSerializer(String.serializer(), UserPermission.serializer()), permissionJson) as Map<String, UserPermission>
                    } else {
                        emptyMap()
                    }
                    // The decoded map replaces the previous value as a whole, and
                    // refreshMemberState runs only after the new map is in place.
                    AppSession.favorites.value = userPermissionMap
                    AppState.refreshMemberState()
                } catch (e: Exception) {
                    // If the failure happens before the assignment, favorites keeps its old value,
                    // and the later keys are still read either way.
                    AppLogger.logError(AppSession::class.java.simpleName, null, e)
                }
                try {
                    val asString2 = AppSession.remoteConfig["ab_test_show_ai_robot"].asString()
                    val showAiRobot = asString2.trim()
                    AppSession.remoteConfig["is_show_member_address_mask"].asBoolean()
                    // A blank string keeps the previous flag. Any other value sets it to true only
                    // when it is exactly "true", so "TRUE" gives false.
                    if (showAiRobot.isNotBlank()) {
                        AppSession.ab_test_show_ai_robot_android.value = showAiRobot == "true"
                    }
                } catch (e2: Exception) {
                    AppLogger.logError(AppSession::class.java.simpleName, null, e2)
                }
                try {
                    // Unlike the AI robot flag, this value is assigned without a blank check.
                    val asBoolean = AppSession.remoteConfig["ab_test_order_qa_robot_android"].asBoolean()
                    AppSession.ab_test_order_qa_robot_android.value = asBoolean
                } catch (e3: Exception) {
                    AppLogger.logError(AppSession::class.java.simpleName, null, e3)
                }
                try {
                    val asBoolean2 = AppSession.remoteConfig["ab_test_search_start"].asBoolean()
                    AppSession.ab_test_search_start.value = asBoolean2
                } catch (e4: Exception) {
                    AppLogger.logError(AppSession::class.java.simpleName, null, e4)
                }
                try {
                    val asBoolean3 = AppSession.remoteConfig["hide_return_cancellation"].asBoolean()
                    AppSession.is_hide_return_cancellation.value = asBoolean3
                } catch (e5: Exception) {
                    AppLogger.logError(AppSession::class.java.simpleName, null, e5)
                }
            }
            else -> {
                // The review flow result is not acted on.
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Barcode analysis failures are ignored.
    }

    /**
     * A null binder gives null. A local interface of the expected type is returned as is;
     * otherwise a new proxy is built around the binder.
     */
    fun asInterface(binder: IBinder?): IInterface? {
        return when (kind) {
            7 -> {
                if (binder != null) {
                    val localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.ISSamsungPay")
                    if (localInterface != null && localInterface is w6.f) {
                        localInterface
                    } else {
                        val proxy = w6.d_2()
                        proxy.d = binder
                        proxy
                    }
                } else {
                    null
                }
            }
            else -> {
                // Every kind other than 7 uses the payment-manager descriptor.
                if (binder != null) {
                    val localInterface = binder.queryLocalInterface("com.samsung.android.sdk.samsungpay.v2.payment.ISPaymentManager")
                    if (localInterface != null && localInterface is com.samsung.android.sdk.samsungpay.v2.payment.f) {
                        localInterface
                    } else {
                        val proxy = com.samsung.android.sdk.samsungpay.v2.payment.d_2()
                        proxy.d = binder
                        proxy
                    }
                } else {
                    null
                }
            }
        }
    }

    override fun apply_2(input: Any?): Any? {
        return when (kind) {
            6 -> {
                input as List<*>?
                null
            }
            8 -> {
                // DISTINCT reduces a context referenced by many events to one row. Columns 1 to 3
                // below are read by index in this SELECT's order.
                val rawQuery = (input as SQLiteDatabase).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>())
                val arrayList = ArrayList<Any?>()
                try {
                    while (rawQuery.moveToNext()) {
                        val builder = r3.j_2.a()
                        builder.d(rawQuery.getString(1))
                        builder.e = B3.a_2.b(rawQuery.getInt(2))
                        val string = rawQuery.getString(3)
                        // A null extras column stays null instead of being passed to
                        // Base64.decode, and flag 0 is Base64.DEFAULT.
                        builder.c = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(builder.a())
                    }
                } finally {
                    // The cursor is closed even if building a row throws.
                    rawQuery.close()
                }
                arrayList
            }
            // Returns true when the cursor holds at least one row.
            9 -> (input as Cursor).count > 0
            else -> (input as PerfMetric).toByteArray()
        }
    }

    override fun b(errorType: ErrorType?, errorCode: Int, bundle: Bundle?) {
        // The message carries only the code, for example "Exception: 5".
        throw IllegalStateException("Exception: $errorCode")
    }

    override fun run(scope: io.sentry.IScope) {
        scope.setTag("app_version", "4.16.19")
    }
}
