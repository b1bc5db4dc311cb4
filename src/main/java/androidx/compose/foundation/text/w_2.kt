/*
 * Submits a Runnable built by G.f to an Executor during composition, when the text length and the
 * device qualify. a() reads the Executor through w_2.a and asks b() about the length of text.b.
 * Only then does it open its group, remember the task keyed on all its inputs and execute it. b()
 * fills the shared companion cache once and reuses it afterwards.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.text

import android.os.Build
import androidx.compose.runtime.l1_2
import androidx.compose.ui.unit.LayoutDirection
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

abstract class w_2 {

    companion object {
        /** Cached result of the processor-count check. */
        @JvmField
        var b: Boolean? = null

        @JvmField
        val a: l1_2 = l1_2 { null }

        @JvmStatic
        fun a(
            text: androidx.compose.ui.text.AnnotatedString,
            textStyle: androidx.compose.ui.text.TextStyle,
            fontFamilyResolver: androidx.compose.ui.text.font.h_2,
            list: List<*>,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            val executor = composerImpl.consume(w_2.a) as Executor?
            if (executor != null && b(text.b.length)) {
                composerImpl.startReplaceGroup(-518708178)
                val direction = composerImpl.consume(androidx.compose.ui.platform.LocalLayoutDirection) as LayoutDirection
                val density = composerImpl.consume(androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                val styleDirty = (changed and 0x70) xor 0x30
                val forced = true
                try {
                    // For example, changed 0x20 makes changed and 0x30 equal 32, so the style
                    // counts as changed without asking the composer. Changed 0 gives styleDirty
                    // 48, so composer.changed(textStyle) decides.
                    val inputsChanged = ((styleDirty > 32 && composerImpl.changed(textStyle)) || (changed and 0x30) == 32) or
                        composerImpl.changed(direction.ordinal) or composerImpl.changedInstance(list) or
                        (if ((((changed and 0xe) xor 6) <= 4 || !composerImpl.changed(text)) && (changed and 6) != 4) false else forced) or
                        composerImpl.changed(density) or composerImpl.changedInstance(fontFamilyResolver)
                    var task = composerImpl.rememberedValue()
                    if (inputsChanged || task === androidx.compose.runtime.Composer.Empty) {
                        task = G.f(textStyle, direction, list, text, density, fontFamilyResolver, 1)
                        composerImpl.updateRememberedValue(task)
                    }
                    // The remembered task is submitted on every recomposition that reaches this
                    // line, not only when it was rebuilt.
                    executor.execute(task as Runnable)
                } catch (e: RejectedExecutionException) {
                    // the executor refused the task; nothing is prefetched
                }
                composerImpl.endReplaceGroup()
                // Returning here skips the empty fallback group, so exactly one group is opened
                // and closed per call.
                return
            }
            composerImpl.startReplaceGroup(-517807721)
            composerImpl.endReplaceGroup()
        }

        /** True on API 28+ for texts of 8 to 999 chars on devices with at least 4 processors. */
        @JvmStatic
        fun b(length: Int): Boolean {
            if (Build.VERSION.SDK_INT >= 28 && length >= 8 && length < 1000) {
                // The processor count is queried only when the API and length checks pass, and
                // only on the first such call.
                if (w_2.b == null) {
                    w_2.b = Runtime.getRuntime().availableProcessors() >= 4
                }
                val cached = w_2.b
                if (cached!!) {
                    return true
                }
            }
            return false
        }
    }
}
