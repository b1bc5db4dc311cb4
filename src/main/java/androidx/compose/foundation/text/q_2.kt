/*
 * Answers a yes-or-no check chosen by a. The default case compares b.b with the a.a of the value
 * held in b.a using ==. Cases 0 and 1 run that same comparison through a fresh q_2.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Y0_2

class q_2(@JvmField val b: R0_2?, @JvmField val a: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val state = b
                // A null b gives false here instead of reaching the !! in the default case.
                if (state != null) (q_2(state, 2).invoke() as Boolean) else false
            }
            1 -> {
                val state = b
                if (state != null) (q_2(state, 2).invoke() as Boolean) else false
            }
            else -> {
                val state = b!!
                val currentText: C0.i_2 = state.b
                val layoutResult = (state.a as Y0_2).value as C0.W_2?
                // text of the last layout input, if any
                val layoutText: C0.i_2? = layoutResult?.a?.a
                currentText == layoutText
            }
        }
    }
}
