package tw.com.quavazo.shared24h.util

import F7.g_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.N5_2
import io.sentry.kotlin.multiplatform.SentryLevel
import io.sentry.kotlin.multiplatform.b_2
import kotlin.jvm.internal.Lambda
import kotlinx.datetime.format.A0_2
import kotlinx.datetime.format.B0_2
import kotlinx.datetime.format.E0_2
import kotlinx.datetime.format.v_2
import kotlinx.datetime.format.z0_2

/**
 * Shared callbacks: Sentry scope setup, the "yyyy/MM/dd HH:mm:ss" date format
 * and a Json builder option.
 */
class SharedActions private constructor(private val kind: Int) : Lambda<Unit>(1), (Any) -> Unit {
    /**
     * One shared instance per kind. invoke casts p1 to the type its kind expects, so passing the
     * wrong object throws ClassCastException.
     */
    companion object {
        val sentryContextAction = SharedActions(0)
        val sentryLoggerAction = SharedActions(1)
        val dateFormatAction = SharedActions(2)
        val jsonConfigAction = SharedActions(3)
    }

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val scope = p1 as b_2
                scope.a.y("Custom Context", "Shared Context")
                scope.a.n("custom-tag", "Shared code - Android")
            }
            1 -> {
                val scope = p1 as b_2
                scope.a.n("Logger", "KMMLogger")
                scope.a.q(N5_2.a(SentryLevel.ERROR))
            }
            2 -> {
                val builder = p1 as v_2
                // Split the pattern into literals, field directives and optional groups
                val groups = mutableListOf<MutableList<Any>>(ArrayList())
                var literal = ""
                var count = 0
                var inQuote = false
                var current: Char? = null
                // The pattern is fixed, so the resulting format never changes. A run of one
                // repeated letter, such as "yyyy", becomes a single directive with that count.
                for (ch in "yyyy/MM/dd HH:mm:ss") {
                    // A character equal to the pending one only extends the run. Any other
                    // character first closes the pending run.
                    if (current == null || ch != current) {
                        if (inQuote) {
                            if (ch == '\'') {
                                // An empty quoted section ('') stands for one literal single
                                // quote.
                                groups.lastOrNull()?.add(B0_2(literal.ifEmpty { "'" }))
                                literal = ""
                                inQuote = false
                            } else {
                                literal += ch
                            }
                        } else {
                            if (count > 0) {
                                groups.lastOrNull()?.add(E0_2.a(current!!, count))
                                count = 0
                                current = null
                            }
                            // Characters outside E0_2.a build up as literal text until the next
                            // directive character flushes them.
                            if (!E0_2.a.contains(ch)) {
                                literal += ch
                            } else {
                                if (literal != "") {
                                    groups.lastOrNull()?.add(B0_2(literal))
                                    literal = ""
                                }
                                when (ch) {
                                    '\'' -> {
                                        inQuote = true
                                        literal = ""
                                    }
                                    '[' -> groups.add(ArrayList())
                                    ']' -> {
                                        // A closing bracket pops the innermost group and adds it
                                        // to its parent as an optional section.
                                        val group = groups.removeLastOrNull()
                                            ?: throw IllegalArgumentException("Unmatched closing bracket")
                                        groups.lastOrNull()?.add(z0_2(A0_2(group)))
                                    }
                                    else -> {
                                        current = ch
                                        count = 1
                                    }
                                }
                            }
                        }
                    } else {
                        count++
                    }
                }
                // The loop emits a run or literal only when a different character follows, so the
                // last ones are flushed here.
                if (count > 0) {
                    groups.lastOrNull()?.add(E0_2.a(current!!, count))
                }
                if (literal != "") {
                    groups.lastOrNull()?.add(B0_2(literal))
                }
                // The group left on the stack becomes the format appended to the builder.
                val group = groups.removeLastOrNull()
                    ?: throw IllegalArgumentException("Unmatched opening bracket")
                E0_2.d(builder, A0_2(group))
            }
            else -> {
                val builder = p1 as g_2
                // Only option c is set here, while JsonDecodeConfig also sets g, a and d.
                builder.c = true
            }
        }
    }
}
