/*
 * Adapts a Kotlin function to the lifecycle Observer interface, passing each changed value to it.
 * Equality and hashing both go through functionDelegate, the wrapped function, so a new adapter
 * around the same function matches an earlier one.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    // Equal to any other observer adapter that wraps an equal function.
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        // Hashing the wrapped function keeps hashCode consistent with equals.
        return functionDelegate.hashCode()
    }
}
