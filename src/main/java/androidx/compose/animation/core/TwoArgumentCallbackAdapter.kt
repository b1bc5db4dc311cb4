/*
 * Adapts a two-argument callback to a one-argument function: invoke casts its single receiver
 * according to kind, pairs it with a fixed constant or a value derived from it, and forwards both
 * to callback. Kinds 0 and 1 derive the second argument from animation or pointer data. Kinds 2 to
 * 7 pair a ProductSearchVo with 11 or 12 in either order, kinds 8 to 13 pair a Boolean with a
 * notification or newsletter enum, and kind 14 pairs an Int with SSTItemType.ITEM. The instance
 * keeps nothing between calls except its two fields, so one adapter can be invoked repeatedly.
 */
package androidx.compose.animation.core

import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.PointerInputChange
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.setting.NewsLetterEnum
import tw.com.quavazo.app24h.ui.customer.setting.NotificationEnum
import tw.com.quavazo.app24h.ui.home.SSTItemType

/**
 * Dispatches on kind to one callback shape. Each branch casts the receiver to the type it
 * expects, so a mismatched receiver throws ClassCastException. The result of callback is dropped
 * and Unit is always returned.
 */
class TwoArgumentCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val callback: (Any?, Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                // Float.VectorConverter maps a Float to and from AnimationVector1D; only its
                // convertFromVector side is used here, to turn the velocity vector back into a
                // plain Float.
                val converter = Float.VectorConverter
                val animationScope = receiver as AnimationScope<*, *>
                val value = animationScope.value
                // The callback receives (current value, velocity as Float); the value is passed
                // through uncast while only the velocity is converted.
                callback.invoke(
                    value,
                    converter.convertFromVector.invoke(
                        animationScope.velocityVector as AnimationVector1D
                    )
                )
            }
            1 -> {
                val change = receiver as PointerInputChange
                // 取高 32 位元作為 x 座標
                val x = Float.fromBits((change.positionChange().packedValue shr 32).toInt())
                callback.invoke(
                    change,
                    x
                )
                // consume() runs only after callback has received x. Keep this order so the callback
                // sees the position first.
                change.consume()
            }
            2 -> {
                val productSearchVo = receiver as ProductSearchVo
                // Kinds 2, 4 and 6 put the constant first and the ProductSearchVo second; kinds 3,
                // 5 and 7 reverse that order, so the callback must expect the argument order of
                // the kind it is paired with.
                callback.invoke(
                    11,
                    productSearchVo
                )
            }
            3 -> {
                val productSearchVo = receiver as ProductSearchVo
                callback.invoke(
                    productSearchVo,
                    11
                )
            }
            4 -> {
                val productSearchVo = receiver as ProductSearchVo
                callback.invoke(
                    12,
                    productSearchVo
                )
            }
            5 -> {
                val productSearchVo = receiver as ProductSearchVo
                callback.invoke(
                    productSearchVo,
                    12
                )
            }
            6 -> {
                val productSearchVo = receiver as ProductSearchVo
                // Same arguments as kind 2; the two kinds differ only by index.
                callback.invoke(
                    11,
                    productSearchVo
                )
            }
            7 -> {
                val productSearchVo = receiver as ProductSearchVo
                callback.invoke(
                    productSearchVo,
                    11
                )
            }
            8 -> {
                // The cast to the non-nullable Boolean fails on a null receiver as well as on a
                // non-Boolean one.
                val enabled = receiver as Boolean
                callback.invoke(
                    NotificationEnum.ORDER,
                    enabled
                )
            }
            9 -> {
                val enabled = receiver as Boolean
                callback.invoke(
                    NotificationEnum.ACTIVITY,
                    enabled
                )
            }
            10 -> {
                val enabled = receiver as Boolean
                callback.invoke(
                    NotificationEnum.QA,
                    enabled
                )
            }
            11 -> {
                val enabled = receiver as Boolean
                callback.invoke(
                    NotificationEnum.PSN,
                    enabled
                )
            }
            12 -> {
                val enabled = receiver as Boolean
                // Kinds 12 and 13 switch to NewsLetterEnum but keep the (enum, Boolean) order of
                // kinds 8 to 11.
                callback.invoke(
                    NewsLetterEnum.ACTIVITY_NEWSLETTER,
                    enabled
                )
            }
            13 -> {
                val enabled = receiver as Boolean
                callback.invoke(
                    NewsLetterEnum.PSN_NEWSLETTER,
                    enabled
                )
            }
            14 -> {
                val sSTItem = receiver as Int
                // Unlike the Boolean kinds, the receiver comes first and the enum second.
                callback.invoke(
                    sSTItem,
                    SSTItemType.ITEM
                )
            }
            else -> {
                // Any kind value not listed above lands here, so an unknown index does not fail fast.
                // It passes the receiver as a List with the constant 1.
                val list = receiver as List<*>
                callback.invoke(
                    list,
                    1
                )
            }
        }
        return Unit
    }
}
