package tw.com.quavazo.app24h.util

import androidx.compose.ui.Modifier

/**
 * Appends [ifTrue] when [condition] holds, else [ifFalse] (if given); otherwise the chain is
 * unchanged. The blocks build on a fresh Modifier whose result is appended with then.
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: (Modifier.() -> Modifier)? = null,
): Modifier =
    if (condition) then(Modifier.ifTrue()) else if (ifFalse != null) then(Modifier.ifFalse()) else this
