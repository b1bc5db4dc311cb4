/*
 * Emits the composable content for one banner slot. kind picks which RegionActiveItems block is
 * emitted, and the holder's data is cast to that block's model: a coupon, persistent banner,
 * four-image, one-banner, or a list for the hero banner. Every branch runs the same steps. It
 * first checks the change bits and skips the group when there is nothing to redo. Otherwise it
 * remembers a callback once in the slot table and passes it, together with the data and the
 * composer, to the block.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.scanner

import tw.com.quavazo.app24h.AppLambdas
import tw.com.quavazo.app24h.ui.categories.region.active.BannerHolder
import tw.com.quavazo.app24h.ui.categories.region.active.CouponVo
import tw.com.quavazo.app24h.ui.categories.region.active.FourImageVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.PersistentBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory

/**
 * selector must be a RegionVoImpl whose data matches kind. For example, kind 0 needs a CouponVo,
 * and any kind outside 0 to 3 expects a List.
 */
class ScannerBannerItemContent(val selector: BannerHolder, val kind: Int) :
    (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // p1 is never read; p2 is the composer and p3 holds the change bits.
        val composer = p2 as androidx.compose.runtime.Composer
        val intValue = p3 as Int
        when (kind) {
            0 -> {
                // Skip when the change bits report nothing new.
                val hasChanges = (intValue and 0x11) != 16
                // A p3 of 16 gives hasChanges false. A p3 of 0 or 17 gives true, and forceBit is
                // the lowest bit.
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    // Only the coupon's id reaches the block, not the whole coupon.
                    val data = (selector as RegionVoImpl).data
                    val coupon = data as CouponVo
                    val couponId = coupon.id
                    var remembered = composerImpl.rememberedValue()
                    // A lambda is built only when the read returns androidx.compose.runtime.Composer.Empty. Otherwise the earlier
                    // object is cast and reused, so it must have the same function type.
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = AppLambdas(3)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    RegionActiveItems.couponBlock(couponId, null, null, remembered as () -> Any, composerImpl, 3072, 6)
                } else {
                    // Skipping leaves this group's earlier output in place.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    val data = (selector as RegionVoImpl).data
                    val banner = data as PersistentBannerVo
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = ScannerLambdas(9)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The remembered one-argument lambda is created on the first composition and
                    // reused afterwards, so every recomposition passes the same instance.
                    RegionActiveItems.persistentBannerBlock(banner, null, null, remembered as (Any?) -> Any, composerImpl, 3072, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    val data = (selector as RegionVoImpl).data
                    val fourImage = data as FourImageVo
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = ReviewSlotFactory(1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // Unlike the single-banner blocks, the four-image block takes an extra null
                    // argument and a two-argument callback.
                    RegionActiveItems.fourImageBlock(fourImage, null, null, null, remembered as (Any?, Any?) -> Any, composerImpl, 24576, 14)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    val data = (selector as RegionVoImpl).data
                    val oneBanner = data as OneBannerVo
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = ScannerLambdas(6)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    RegionActiveItems.oneBannerBlock(oneBanner, null, null, remembered as (Any?) -> Any, composerImpl, 3072, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    // The hero branch needs the data to be a List; any other type makes this cast
                    // throw.
                    val data = (selector as RegionVoImpl).data
                    val list = data as List<*>
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = ScannerContentLambda(0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The hero block receives a three-argument callback, remembered in the same
                    // way as the other branches.
                    RegionActiveItems.heroBannerBlock(list, null, null, null, remembered as (Any?, Any?, Any?) -> Any, composerImpl, 24576, 14)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
