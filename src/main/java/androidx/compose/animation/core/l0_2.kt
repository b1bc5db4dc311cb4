/*
 * Holds a coroutine's state across suspension: label tracks the resume point, result stores the
 * value it resumed with, and the four L$ fields keep locals between suspensions. On resumption,
 * invokeSuspend sets bit 31 of label and calls f.d, passing this continuation as the last
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.animation.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class l0_2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0
    @JvmField
    var result: Any? = null
    @JvmField
    var `L$0`: Any? = null
    @JvmField
    var `L$1`: Any? = null
    @JvmField
    var `L$2`: Any? = null
    @JvmField
    var `L$3`: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or 0x80000000.toInt()
        return f.d(null, null, 0L, null, this)
    }
}
