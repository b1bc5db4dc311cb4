/*
 * Supplies many small Compose and view callbacks through a single function type, and the integer
 * given at construction picks which body runs. Some bodies create further instances: variants 0
 * and 1 build variants 2 and 3 as their slide-out offsets. Each branch casts its argument to the
 * type it expects, so an argument of any other type throws ClassCastException. Branches that have
 * no result return Unit.
 */
package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.camera.view.PreviewView
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.room.w_2
import camera.CameraProvider
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.ServiceState
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.util.scaledDp
import app.vo2.RefundProdVo
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.geometry.Offset

/**
 * Shared function object; [variant] selects which lambda body [invoke] runs.
 */
class LambdaDispatcher(@JvmField val variant: Int) : (Any?) -> Any? {

    /**
     * Variants 17 and above, and any negative value, all fall through to the grid-span branch.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                o as androidx.compose.animation.AnimatedContentTransitionScope<*>
                // New content slides in vertically and fades in, while the old content slides by
                // the offset that variant 2 computes and fades out.
                return (slideInVertically(initialOffsetY = w_2(23)) + fadeIn()) togetherWith (slideOutVertically(targetOffsetY = LambdaDispatcher(2)) + fadeOut())
            }
            1 -> {
                o as androidx.compose.animation.AnimatedContentTransitionScope<*>
                return (slideInVertically(initialOffsetY = w_2(23)) + fadeIn()) togetherWith (slideOutVertically(targetOffsetY = LambdaDispatcher(3)) + fadeOut())
            }
            // Negates the height it receives, so a height of 120 px gives -120 and the outgoing
            // content moves up by its full height.
            2 -> return -(o as Int)
            3 -> return -(o as Int)
            // Builds a key from an index, so 3 becomes "loading_3". The cast binds tighter than
            // the plus, so it applies only to the argument.
            4 -> return "loading_" + o as Int
            5 -> return "loading_" + o as Int
            6 -> {
                val item = o as RefundProdVo
                // True only for an ActGift whose status is Cancelable, and the string comparison
                // is case sensitive.
                return item.giftType == "ActGift" && item.giftStatus == "Cancelable"
            }
            7 -> {
                val item = o as RefundProdVo
                val type = item.giftType
                // Matches either gift type whatever its status.
                return type == "FirstGift" || type == "CheckoutGift"
            }
            8 -> {
                val item = o as RefundProdVo
                return item.selected
            }
            9 -> {
                // Accepts the semantics receiver but sets no property on it.
                o as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                return Unit
            }
            10 -> {
                val drawScope = o as androidx.compose.ui.graphics.drawscope.DrawScope
                // Passes the draw scope to T together with a fill color and zero offsets.
                androidx.compose.ui.graphics.drawscope.DrawScope.T(drawScope, AppColors.canvasFill, 0L, 0L, 0.0f, null, 126)
                return Unit
            }
            11 -> {
                val drawScope = o as androidx.compose.ui.graphics.drawscope.DrawScope
                // The stroke width is a design size of 3, scaled to the screen width and then
                // converted to pixels.
                val strokeWidth = with(drawScope) { scaledDp(3, AppScreen.designWidth).toPx() }
                // Height taken from the low 32 bits of the packed size.
                val endY = Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
                // Start and end points are packed as (x bits << 32) | y bits.
                drawScope.drawLine(
                    AppColors.lineColor,
                    Offset((0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)),
                    Offset((0.0f.toRawBits().toLong() shl 32) or (0xffffffffL and endY.toRawBits().toLong())),
                    strokeWidth,
                )
                return Unit
            }
            12 -> {
                val modifier = o as androidx.compose.ui.Modifier
                // Returns the given modifier with a top padding of 48 design units, scaled to the
                // screen width.
                return modifier.padding(top = scaledDp(48, AppScreen.designWidth))
            }
            13 -> {
                val drawScope = o as androidx.compose.ui.graphics.drawscope.DrawScope
                val strokeWidth = with(drawScope) { scaledDp(3, AppScreen.designWidth).toPx() }
                // With a canvas 100 px tall and a 6 px stroke, endY is 97, so the end cap of the
                // line stays inside the bottom edge.
                val endY = Float.fromBits((drawScope.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
                val color = AppColors.lineColor
                val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                val endXBits = 0.0f.toRawBits().toLong()
                // Draws the same line at x = 0 as variant 11. The end offset again packs the y
                // bits low and the x bits high, but the code writes them in the other order.
                drawScope.drawLine(color, Offset(start), Offset((endY.toRawBits().toLong() and 0xffffffffL) or (endXBits shl 32)), strokeWidth)
                return Unit
            }
            14 -> {
                val context = o as Context
                val view = CameraProvider(context)
                // FILL_CENTER scales the preview so that it covers the whole view and crops
                // whatever overflows.
                view.setScaleType(PreviewView.ScaleType.FILL_CENTER)
                // A value of -1 is MATCH_PARENT for both width and height, so the preview fills
                // its container.
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                view.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                return view
            }
            15 -> {
                // Takes a service state and does nothing with it. Variant 16 does the same with a
                // home block.
                o as ServiceState
                return Unit
            }
            16 -> {
                o as HomeBlockEnum
                return Unit
            }
            else -> {
                // The span argument is always 2, whatever the androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope holds.
                o as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                // The item spans two columns of the lazy grid.
                val span = 2
                return androidx.compose.foundation.lazy.grid.GridItemSpan(span)
            }
        }
    }
}
