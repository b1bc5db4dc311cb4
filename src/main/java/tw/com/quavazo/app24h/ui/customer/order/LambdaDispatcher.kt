package tw.com.quavazo.app24h.ui.customer.order

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.A_2
import androidx.camera.view.PreviewView
import androidx.compose.animation.C0_2
import androidx.compose.animation.E_2
import androidx.compose.animation.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.grid.b_2
import androidx.compose.foundation.lazy.grid.v_2
import androidx.compose.ui.s_2
import androidx.room.w_2
import camera.CameraProvider
import com.google.android.gms.internal.mlkit_vision_barcode.C6_2
import p0.d_2
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.ServiceState
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.util.scaledDp
import app.vo2.RefundProdVo

/**
 * Shared function object; [variant] selects which lambda body [invoke] runs.
 */
class LambdaDispatcher(@JvmField val variant: Int) : (Any?) -> Any? {

    /**
     * Each variant casts o to its own type, so a mismatched argument throws ClassCastException.
     * Any variant outside 0..16 falls through to else.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                o as E_2
                return r_2.d(
                    C0_2.m(1, w_2(23)).a(C0_2.e(null, 3)),
                    C0_2.q(1, LambdaDispatcher(2)).a(C0_2.f(null, 3))
                )
            }
            1 -> {
                o as E_2
                return r_2.d(
                    C0_2.m(1, w_2(23)).a(C0_2.e(null, 3)),
                    C0_2.q(1, LambdaDispatcher(3)).a(C0_2.f(null, 3))
                )
            }
            // Variants 0 and 1 pass LambdaDispatcher(2) and LambdaDispatcher(3), which negate the
            // Int they receive, so 40 becomes -40.
            2 -> return -(o as Int)
            3 -> return -(o as Int)
            4 -> return A_2.i(o as Int, "loading_")
            5 -> return A_2.i(o as Int, "loading_")
            6 -> {
                val item = o as RefundProdVo
                // Both exact, case-sensitive matches are required. A null giftType compares false.
                return item.giftType == "ActGift" && item.giftStatus == "Cancelable"
            }
            7 -> {
                val item = o as RefundProdVo
                val type = item.giftType
                return type == "FirstGift" || type == "CheckoutGift"
            }
            8 -> {
                val item = o as RefundProdVo
                return item.selected
            }
            9 -> {
                o as androidx.compose.ui.semantics.C_2
                return Unit
            }
            10 -> {
                val drawScope = o as d_2
                d_2.T(drawScope, AppColors.canvasFill, 0L, 0L, 0.0f, null, 126)
                return Unit
            }
            11 -> {
                val drawScope = o as d_2
                val strokeWidth = drawScope.Z(scaledDp(3, AppScreen.current))
                // Height taken from the low 32 bits of the packed size.
                val endY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                // Start and end points are packed as (x bits << 32) | y bits.
                d_2.x(
                    drawScope, AppColors.lineColor,
                    (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                    (0.0f.toRawBits().toLong() shl 32) or (0xffffffffL and endY.toRawBits().toLong()), strokeWidth,
                    0, null, 496
                )
                return Unit
            }
            12 -> {
                val modifier = o as s_2
                return e_2.I(modifier, 0.0f, scaledDp(48, AppScreen.current), 0.0f, 0.0f, 13)
            }
            13 -> {
                val drawScope = o as d_2
                val strokeWidth = drawScope.Z(scaledDp(3, AppScreen.current))
                // Same line as variant 11, with the OR operands swapped. The x and y bits fill
                // separate halves of the Long, so the packed end point is identical. For example,
                // a height of 100 and a strokeWidth of 6 give endY = 97.
                val endY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                val color = AppColors.lineColor
                val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                val endXBits = 0.0f.toRawBits().toLong()
                d_2.x(drawScope, color, start, (endY.toRawBits().toLong() and 0xffffffffL) or (endXBits shl 32), strokeWidth, 0, null, 496)
                return Unit
            }
            14 -> {
                val context = o as Context
                val view = CameraProvider(context)
                view.setScaleType(PreviewView.ScaleType.FILL_CENTER)
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                view.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
                return view
            }
            15 -> {
                // The cast only checks the type; the value is otherwise ignored.
                o as ServiceState
                return Unit
            }
            16 -> {
                o as HomeBlockEnum
                return Unit
            }
            else -> {
                // The span argument is always 2, whatever the v_2 holds.
                o as v_2
                val span = C6_2.a(2)
                return b_2(span)
            }
        }
    }
}
