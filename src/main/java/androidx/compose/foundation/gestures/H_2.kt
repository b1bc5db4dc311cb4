/*
 * Pairs an object of type f with a cancellable continuation; toString prints a hex hash code, an
 * optional coroutine name, a's invoke() result and the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.gestures

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineName

/**
 * Request pairing a bounds provider with a continuation.
 */
internal class H_2(
    val a: androidx.compose.foundation.relocation.f,
    val b: CancellableContinuationImpl<Unit>
) {
    override fun toString(): String {
        // Null when the continuation's context has no CoroutineName, so nothing is appended.
        val name = b.context[CoroutineName]?.name
        return "Request@${hashCode().toString(16)}" +
            (name?.let { "[$it]" } ?: "") +
            "(currentBounds()=${a.invoke()}, continuation=$b)"
    }
}
