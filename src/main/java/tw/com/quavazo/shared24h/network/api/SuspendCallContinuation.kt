/*
 * Keeps the saved values, resume label and last result of a suspended
 * CouponApi.redeemCouponBySerial call and re-enters that function when resumed; the suppression
 * permits subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.shared24h.network.api

import kotlin.coroutines.jvm.internal.ContinuationImpl

/*
    Holds the suspended state of CouponApi.redeemCouponBySerial and resumes it.
 */
class SuspendCallContinuation(val couponApi: CouponApi, completion: ContinuationImpl?):
    ContinuationImpl(completion) {

    var savedValue0: Any? = null
    var savedValue1: Any? = null
    var savedValue2: Any? = null
    var label = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label while keeping the resume point held in its lower bits.
        label = label or Int.MIN_VALUE
        // Re-enters with null arguments and this object as continuation, returning whatever that
        // call returns.
        return couponApi.redeemCouponBySerial(null, null, this)
    }


}
