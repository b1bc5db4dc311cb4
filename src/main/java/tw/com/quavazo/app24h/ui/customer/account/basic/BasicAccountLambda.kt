/*
 * Bundles many small Compose callbacks into one function type. Each instance holds a fixed λId,
 * and invoke casts its single argument to the type that branch expects, then returns that branch's
 * result, or Unit for callbacks with no effect. Instances are built with a literal id, as case 20
 * does with 21 and 22. The id must therefore match the argument the caller will pass, or the cast
 * fails with a ClassCastException. Ids outside 0 to 28 fall through to the last branch.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.ui.Modifier

import theme.AppColors
import theme.AppShapes

import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponItem
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItem
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardFirstStep
import tw.com.quavazo.app24h.ui.customer.eTicket.forward.ForwardSecondStep
import tw.com.quavazo.app24h.ui.search.SearchItem
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset

/** Several one-argument lambdas sharing one class; [λId] selects the body. */
class BasicAccountLambda(@JvmField val `λId`: Int) : (Any?) -> Any? {
    /**
     * The when is an expression, so the last value of each branch is what invoke returns, and
     * branches ending in Unit act as do-nothing listeners.
     */
    override fun invoke(p1: Any?): Any? = when (`λId`) {
        0 -> {
            val it = p1 as Modifier
            it.background(AppColors.highlightBackgroundColor, androidx.compose.foundation.shape.CircleShape)
        }
        1 -> {
            val it = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
            // Pairs no enter animation with no exit animation, so the content switches at once.
            androidx.compose.animation.EnterTransition.None togetherWith androidx.compose.animation.ExitTransition.None
        }
        2 -> {
            val it = p1 as String
            Unit
        }
        3 -> {
            val it = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
            (androidx.compose.animation.slideInHorizontally(initialOffsetX = androidx.room.w_2(23))) togetherWith fadeOut()
        }
        4 -> {
            val it = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.A_2.a(it)
            Unit
        }
        5 -> {
            val it = p1 as CouponItem
            Unit
        }
        6 -> {
            val it = p1 as List<*>
            Unit
        }
        7 -> {
            val it = p1 as Modifier
            // Cases 7 and 8 draw the same outline on AppShapes.cornerShape. Case 7 uses the
            // selected border color and also fills with the selected background, while case 8 only
            // draws a divider-colored border.
            val border = androidx.compose.foundation.BorderStroke(1, AppColors.selectedBorderColor)
            val shape = AppShapes.cornerShape
            it.border(border.width, border.brush, shape).background(AppColors.selectedBackgroundColor, shape)
        }
        8 -> {
            val it = p1 as Modifier
            val border = androidx.compose.foundation.BorderStroke(1, AppColors.dividerColor)
            val shape = AppShapes.cornerShape
            it.border(border.width, border.brush, shape)
        }
        9 -> {
            val it = p1 as NavigationVo
            Unit
        }
        10 -> {
            val it = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
            // The width of 1 is scaled against AppScreen.designWidth and then turned into pixels
            // inside the DrawScope, so the line grows with the screen width.
            val strokeWidth = with(it) { scaleWidthFactor(1, AppScreen.designWidth).toPx() }
            // Line across the full width at the bottom edge, inset by half the stroke
            val lineY = Float.fromBits((it.size.packedValue and 0xffffffffL).toInt()) - strokeWidth / 2
            val color = AppColors.dividerColor
            // Size and Offset pack two floats into one Long, with width or x in the high 32 bits
            // and height or y in the low 32 bits. Here x is 0 and y is lineY, so a 48px-tall area
            // with a 2px stroke starts the line at (0, 47).
            val start = (0.0F.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
            // The high half of the size is the width, which becomes the end point's x, so the line
            // ends at (width, lineY), level with its start.
            val width = Float.fromBits((it.size.packedValue shr 32).toInt()).toRawBits().toLong()
            it.drawLine(
                color,
                Offset(start),
                Offset((0xffffffffL and lineY.toRawBits().toLong()) or (width shl 32)),
                strokeWidth,
            )
            Unit
        }
        11 -> {
            val it = p1 as Float
            // Cases 11 and 15 halve a float, so 40F becomes 20F.
            it * 0.5F
        }
        12 -> {
            val it = p1 as SearchItem
            // Cases 12 and 13 reduce a SearchItem to its key.
            it.key
        }
        13 -> {
            val it = p1 as SearchItem
            it.key
        }
        14 -> {
            val it = p1 as MatchResult
            // A size of 3 means the whole match plus exactly two groups, and only then is the
            // second group checked as a possible path.
            if (it.groupValues.size == 3) {
                val item = it.groupValues[2]
                // A leading slash marks a site-relative path, which is rewritten into an anchor
                // opening with an absolute href on the members host. Any other match yields its
                // own text, so replacing it with that text leaves the input as it was.
                if (item.startsWith("/", false)) {
                    "<a href=\"https://members.store.example${item}\""
                } else {
                    it.value
                }
            } else {
                it.value
            }
        }
        15 -> {
            val it = p1 as Float
            it * 0.5F
        }
        16 -> {
            // Cases 16 and 25 build a string from the index, so 3 gives LoadingCard_3. Case 17
            // does the same with RecommendationRow_, while case 18 ignores the index and always
            // returns the same string.
            val it = p1 as Int
            "LoadingCard_${it}"
        }
        17 -> {
            val it = p1 as Int
            "RecommendationRow_${it}"
        }
        18 -> {
            val it = p1 as Int
            "RecommendationRow"
        }
        19 -> {
            // toMutableList returns a new list, so later changes to the result do not touch the
            // list that was passed in.
            val it = p1 as List<*>
            (it as Iterable<*>).toMutableList()
        }
        20 -> {
            val it = p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>
            // This check sets the directions. When it holds, the incoming content slides through
            // case 21 and the outgoing content through w_2. Otherwise w_2 drives the enter and
            // case 22 drives the exit. Both sides always run a 300 ms slide combined with a 300 ms
            // fade.
            if (it.a() is ForwardSecondStep && it.c() is ForwardFirstStep) {
                val transform = (androidx.compose.animation.slideInHorizontally(
                        tween(durationMillis = 300),
                        BasicAccountLambda(21)
                    ).plus(
                        fadeIn(animationSpec = tween(durationMillis = 300))
                    )) togetherWith (androidx.compose.animation.slideOutHorizontally(
                        tween(durationMillis = 300),
                        androidx.room.w_2(23)
                    ).plus(
                        fadeOut(animationSpec = tween(durationMillis = 300))
                    ))
                with(it) { transform using androidx.compose.animation.SizeTransform(clip = false) }
                transform
            } else {
                val transform = (androidx.compose.animation.slideInHorizontally(
                        tween(durationMillis = 300),
                        androidx.room.w_2(23)
                    ).plus(
                        fadeIn(animationSpec = tween(durationMillis = 300))
                    )) togetherWith (androidx.compose.animation.slideOutHorizontally(
                        tween(durationMillis = 300),
                        BasicAccountLambda(22)
                    ).plus(
                        fadeOut(animationSpec = tween(durationMillis = 300))
                    ))
                with(it) { transform using androidx.compose.animation.SizeTransform(clip = false) }
                transform
            }
        }
        // The slide helpers pass the content's full width to this lambda, and negating it puts the
        // content one width to the left, so 400 becomes -400.
        21 -> {
            val it = p1 as Int
            -it
        }
        22 -> {
            val it = p1 as Int
            -it
        }
        23 -> {
            val it = p1 as ETicketItem
            Unit
        }
        24 -> {
            val it = p1 as ETicketItem
            Unit
        }
        25 -> {
            val it = p1 as Int
            "LoadingCard_${it}"
        }
        26 -> {
            val it = p1 as Modifier
            it.fillMaxWidth(1.0F)
        }
        27 -> {
            val it = p1 as Modifier
            throw NullPointerException()
        }
        28 -> {
            val it = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            Unit
        }
        else -> {
            // Every id not matched above, including negatives and anything past 28, lands here and
            // hands the receiver and a fixed members-site address to z_2.c.
            val it = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.z_2.c(it, "https://members.store.example/web/PrimeCreditcard/kkbox")
            Unit
        }
    }
}
