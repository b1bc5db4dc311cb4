/*
 * Logs one analytics event, customer_center_button_click, for a button on the collaboration page.
 * The event carries the user id and an item name built from the status and the points platform. It
 * never suspends, so invoke drops the result and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.account

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class ReportUnbindClickLambda(
    private val status: String,
    private val platForm: PointsPlatform,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ReportUnbindClickLambda(status, platForm, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        val lambda = create(p1, p2) as ReportUnbindClickLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only label 0 is valid; any other value means resume reached an instance that invoke did
        // not start.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        val mMap = Bundle()
        // The user id is looked up each time the event is logged, not when the lambda is created.
        mMap.putString("user_id", LoginManager.getUserInfo().userId)
        mMap.putString("location_page", "collaboration")
        // Status "3" gives the prefix fail_, and any other status gives unbind_, followed by the
        // platform value; for a platform value P, the names are fail_P or unbind_P.
        mMap.putString("item_name", StringBuilder().append(if (status == "3") "fail_" else "unbind_").append(platForm.getPlatformValue()).toString())
        AnalyticsTracker.logEvent("customer_center_button_click", mMap)
        return Unit
    }

}
