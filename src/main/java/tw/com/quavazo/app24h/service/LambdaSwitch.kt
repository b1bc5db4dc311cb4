/*
 * Packs many one-argument function bodies into one callable and picks the body by the kind fixed
 * at construction, so an instance runs the same body on every call. Each body casts its argument
 * to the type it expects. It then returns a sort key from a splash item, a fixed grid span, or
 * Unit, or it fills a serial descriptor.
 */
package tw.com.quavazo.app24h.service

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.layout.Placeable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import app24h.splash.SplashScreenItem

/** Several small lambda bodies sharing one class; [kind] selects which one runs. */
class LambdaSwitch(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Every branch casts p0 first, so a null or wrong-typed argument throws on the cast before any
     * result is produced.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Passes the item's startTime to AppIconManager.parseTimeMillis and returns whatever
            // that call yields.
            0 -> AppIconManager.parseTimeMillis((p0 as SplashScreenItem).startTime)
            // Negating means an ascending comparison on this value puts higher priorities first:
            // priorities 5 and 1 become -5 and -1.
            1 -> -(p0 as SplashScreenItem).priority
            2 -> {
                // Only checks that the argument is an ActivityResult, then returns Unit without
                // reading it.
                p0 as ActivityResult
                Unit
            }
            3 -> {
                p0 as LazyGridItemSpanScope
                // Kinds 3 to 6 give each grid item a span of three cells and never read the scope.
                GridItemSpan(3)
            }
            4 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(3)
            }
            5 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(3)
            }
            6 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(3)
            }
            7 -> {
                p0 as Placeable.PlacementScope
                Unit
            }
            8 -> {
                p0 as Int
                Unit
            }
            9 -> {
                p0 as LazyGridItemSpanScope
                // Kinds 9 through 22 each return a span of two cells.
                GridItemSpan(2)
            }
            10 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            11 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            12 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            13 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            14 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            15 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            16 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            17 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            18 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            19 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            20 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            21 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            22 -> {
                p0 as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            23 -> {
                // Kinds 23 to 25, 27, 28 and the fallback only check for a String and return Unit.
                p0 as String
                Unit
            }
            24 -> {
                p0 as String
                Unit
            }
            25 -> {
                p0 as String
                Unit
            }
            26 -> {
                // Elements are added in order, so their descriptor indices run from 0 for styleId
                // to 7 for rawLayoutId.
                val builder = p0 as ClassSerialDescriptorBuilder
                // The five text elements reuse this one String descriptor.
                val stringDescriptor = String.serializer().descriptor
                builder.element("styleId", stringDescriptor)
                // block gets a class descriptor named Any that has no elements.
                builder.element("block", buildClassSerialDescriptor("Any"))
                builder.element("isAutomatic", Boolean.serializer().descriptor)
                builder.element("templateName", stringDescriptor)
                builder.element("scheduleId", stringDescriptor)
                builder.element("scheduleName", stringDescriptor)
                builder.element("index", Int.serializer().descriptor)
                builder.element("rawLayoutId", stringDescriptor)
                Unit
            }
            27 -> {
                p0 as String
                Unit
            }
            28 -> {
                p0 as String
                Unit
            }
            else -> {
                // Any kind outside 0 to 28, negatives included, lands here.
                p0 as String
                Unit
            }
        }
    }

}
