/*
 * Routes a single argument to the optional one-argument function b according to the index a,
 * mostly turning strings, maps or flags into navigation requests or routes before forwarding them.
 * Each branch casts arg to the type it expects, so a mismatched argument throws
 * ClassCastException. Most branches use b!!, so a null b throws there, while kinds 3, 5 and 12
 * skip the call when b is null. Kind 0 returns what b returns, kinds 2 and 4 return a value
 * derived from b's result, kind 1 never returns normally, and the rest return Unit.
 */
package androidx.compose.animation.core

import androidx.appcompat.widget.A_2
import androidx.compose.runtime.snapshots.g_2
import androidx.compose.runtime.snapshots.k_2
import androidx.compose.runtime.snapshots.m_2
import androidx.compose.ui.layout.LayoutCoordinates as x_2
import androidx.datastore.preferences.protobuf.e_2
import coil.compose.AsyncImagePainter
import geometry.PixelOffset
import kotlin.math.roundToInt
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.HomeDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.search.PChomeSource

class k0_2(
    @JvmField val a: Int,
    @JvmField val b: ((Any?) -> Any?)?
) : (Any?) -> Any? {

    /**
     * The when is an expression, so the last value of each branch is what invoke returns.
     */
    override operator fun invoke(arg: Any?): Any? = when (a) {
        0 -> {
            val nanos = arg as Long
            b!!.invoke(nanos)
        }
        1 -> {
            // A throw has type Nothing, which lets this branch sit inside the value-returning
            // when.
            throw A_2.g(arg)
        }
        2 -> {
            // 取得新快照後在鎖內更新全域狀態，並將新快照回傳
            val snapshot = arg as k_2
            // b must return a g_2 or this cast throws. The cast happens before the lock is taken,
            // so b runs outside the lock.
            val next = b!!.invoke(snapshot) as g_2
            // Reading and replacing m_2.d inside a block synchronized on m_2.c makes the
            // read-modify-write atomic with respect to any other code that locks the same object.
            synchronized(m_2.c) {
                m_2.d = m_2.d.i(next.g())
            }
            next
        }
        3 -> {
            val state = arg as coil.compose.c_2
            // Loading falls straight through to Unit. Error and coil.compose.b_2 are accepted
            // without a call, and any other state throws NoWhenBranchMatchedException.
            if (state !is AsyncImagePainter.State.Loading) {
                if (state is AsyncImagePainter.State.Success) {
                    b?.invoke(state) // 僅在成功狀態下通知外層 callback
                } else if (state is AsyncImagePainter.State.Error || state is coil.compose.b_2) {
                    Unit
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }
        // runCatching turns any failure into null, whether it is a bad cast, a null b, or an
        // exception thrown by b.
        4 -> runCatching {
            val e = arg as Throwable
            val result = b!!.invoke(e) as Throwable
            // result is kept only if its message equals e's message or equals e.toString(). For
            // example, e = IllegalStateException("x") keeps a result whose message is "x" or
            // "java.lang.IllegalStateException: x", but yields null for message "y".
            if (e.message != result.message && result.message != e.toString()) null else result
        }.getOrNull()
        5 -> {
            val coordinates = arg as x_2
            val offset = coordinates.P(0L)
            if (b != null) {
                // x、y 四捨五入為整數後各佔 32 位元打包
                val x = Float.fromBits((offset shr 32).toInt())
                // The mask on the rounded y keeps its sign-extended upper bits from overwriting x.
                // For example, (10.6f, -3.4f) becomes x = 11 in the high half and y = -3 in the
                // low half.
                val y = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                b.invoke(PixelOffset(x.roundToInt().toLong() shl 32 or (y.roundToInt().toLong() and 0xFFFFFFFFL)))
            }
            Unit
        }
        6 -> {
            val isOverWidth = arg as Boolean
            b!!.invoke(isOverWidth)
            Unit
        }
        7 -> {
            // 導航至商品詳情頁
            val productId = arg as String
            b!!.invoke(
                NavRoute.buildRoute(ProductRoute.productRoute, e_2.s("productId", productId), null, null, false, 30)
            )
            Unit
        }
        8 -> {
            val url = arg as String
            // Kinds 8, 11, 18, 21, 23, 25, 26, 28 and the else branch all make this same call, so
            // any index above 28 treats arg as a URL string.
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        9 -> {
            val params = arg as Map<String, String>
            // Kinds 9, 19, 22 and 24 build the cart route from the given map; kind 17 builds the
            // same route from at most one url entry.
            b!!.invoke(NavRoute.buildRoute(CartRoute.cartRoute, params, null, null, false, 30))
            Unit
        }
        10 -> {
            // https:// 開頭視為網址，否則視為路牌 ID
            val data = arg as String
            if (data.startsWith("https://", false)) {
                b!!.invoke(NavigationState.requestBlocking(data, null, 6))
            } else {
                b!!.invoke(NavRoute.buildRoute(HomeDest.homeDest, e_2.s("roadSignId", data), null, null, false, 30))
            }
            Unit
        }

        11-> {
            val destination = arg as String
            b!!.invoke(NavigationState.requestBlocking(destination, null, 6))
            Unit
        }
        12-> {
            val pageNum = arg as Int
            if (b != null) {
                // Kinds 12 to 16 pass the cast value straight to b, and only kind 12 tolerates a
                // null b.
                b.invoke(pageNum)
            }
            Unit
        }
        13-> {
            val url = arg as String
            b!!.invoke(url)
            Unit
        }
        14-> {
            val url = arg as String
            b!!.invoke(url)
            Unit
        }
        15-> {
            val isEnd = arg as Boolean
            b!!.invoke(isEnd)
            Unit
        }
        16-> {
            val isClear = arg as Boolean
            b!!.invoke(isClear)
            Unit
        }
        17 -> {
            // 網址為空白時不帶參數
            val url = arg as String
            // takeUnless yields null for an empty or whitespace-only url, so the cart route is
            // then built with null params rather than an empty url entry.
            val params = url.takeUnless { it.isBlank() }?.let { e_2.s("url", it) }
            b!!.invoke(NavRoute.buildRoute(CartRoute.cartRoute, params, null, null, false, 30))
            Unit
        }
        18 -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        19 -> {
            val params = arg as Map<String, String>
            b!!.invoke(NavRoute.buildRoute(CartRoute.cartRoute, params, null, null, false, 30))
            Unit
        }
        20 -> {
            val isPChome = arg as Boolean
            // Unlike the other Boolean kinds, this one maps the flag to a PChomeSource before
            // forwarding it.
            b!!.invoke(if (isPChome) PChomeSource.PChome24h else PChomeSource.All)
            Unit
        }
        21 -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        22 -> {
            val params = arg as Map<String, String>
            b!!.invoke(NavRoute.buildRoute(CartRoute.cartRoute, params, null, null, false, 30))
            Unit
        }

        23 -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        24 -> {
            val params = arg as Map<String, String>
            b!!.invoke(NavRoute.buildRoute(CartRoute.cartRoute, params, null, null, false, 30))
            Unit
        }
        25 -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        26 -> {
            val bannerUrl = arg as String
            b!!.invoke(NavigationState.requestBlocking(bannerUrl, null, 6))
            Unit
        }
        27 -> {
            val navigationVo = arg as NavigationVo
            // The NavigationVo is forwarded as it is, without building a route or a request.
            b!!.invoke(navigationVo)
            Unit
        }
        28 -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
        else -> {
            val url = arg as String
            b!!.invoke(NavigationState.requestBlocking(url, null, 6))
            Unit
        }
    }
}
