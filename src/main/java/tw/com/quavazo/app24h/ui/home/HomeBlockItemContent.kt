/*
 * Renders one home block per lazy-list position. It reads the block and its slot number, then
 * remembers six callbacks, each rebuilt only when the inputs it is keyed on change. It hands these
 * callbacks and its own fields to BlockContent, then adds a bottom spacer for most styles. The
 * position indexes blocks directly. Each startReplaceGroup is closed by an endReplaceGroup in the
 * same path, so the composer's group structure stays balanced.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.N_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Y_2
import androidx.compose.ui.Modifier
import app.home.campaign.DeferredCallback
import lambdas.HomeActionLambda
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.util.scaleWidthFactor
import java.util.concurrent.ConcurrentHashMap

/**
 * 首頁配置區塊 item 內容
 * [blocks]: 目前配置區塊 VO 列表
 * [blockIndexById]: blockId 對應的點位號; 沒有對應時以 1-based index 代替
 * [blockIdRegex], [promoIdRegex]: 交給區塊內容判斷窗框區塊
 * [gridColumns]: 計算區塊間距時使用
 * [visibleState]: 區塊回呼依據的顯示狀態
 */
internal class HomeBlockItemContent(
    val blocks: List<HomeBlockVo>,
    val blockIndexById: Map<String, Int>,
    val homeService: App24hUser,
    val isCompact: Boolean,
    val extras: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val blockIdRegex: Regex,
    val promoIdRegex: Regex,
    val expandedKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    val isLoggedIn: Boolean,
    val onRetry: (Any?) -> Unit,
    val gridColumns: Int,
    val visibleState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * The p4 argument is a change bitmask for p1 and p2. It is filled in from the composer where
     * the caller left those bits unset, and used to decide whether the body runs or the previous
     * output is kept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        val itemsItScope = p1
        val position = p2
        val composer = p3
        val dirty = p4

        var dirty1 = dirty
        // For p1 the bits under mask 6 are used. When the caller gave no answer, the composer is
        // asked, and 4 means changed while 2 means unchanged. The same is done for p2 with mask
        // 0x30, where 32 means changed and 16 means unchanged.
        if ((dirty and 6) == 0) {
            dirty1 = dirty or if (composer.changed(itemsItScope)) 4 else 2
        }
        var dirty2 = dirty1
        if ((dirty and 0x30) == 0) {
            dirty2 = dirty1 or if (composer.changed(position)) 32 else 16
        }
        // The body runs unless the bits under mask 0x93 equal 146. When they do, skipToGroupEnd
        // keeps what was composed before.
        if (composer.shouldExecute((dirty2 and 0x93) != 146, dirty2 and 1)) {
            // The position must lie within blocks, or this lookup throws.
            val b = blocks[position]
            // This group is closed by the endReplaceGroup after the spacer branch.
            composer.startReplaceGroup(-120934334)
            val styleId = b.styleId
            // 沒有 mapping 時以 1-based index 作為點位號
            val adapterIndex = blockIndexById[b.blockId] ?: (position + 1)

            // The rememberedValue slots are read in a fixed order: cover, long-click, primary,
            // secondary, expanded-key, then retry. Reordering or skipping one would hand a
            // callback another callback's slot. The cover callback is rebuilt when the block or
            // homeService changes.
            val onCoverCached = composer.changed(b) or composer.changed(homeService)
            var onCoverNext = composer.rememberedValue()
            if (onCoverCached || onCoverNext === Composer.Empty) {
                onCoverNext = HomeActionLambda(7, b, homeService)
                composer.updateRememberedValue(onCoverNext)
            }
            val onCover = onCoverNext as () -> Unit

            // The visibility value only serves as a rebuild key. The callback itself receives
            // visibleState, so it can read the value current when it runs.
            val isVisible = isBlockVisible(visibleState)
            val onLongClickCached = composer.changed(b) or composer.changed(adapterIndex)
            val onLongClickChanged = composer.changed(isVisible) or onLongClickCached
            var onLongClickNext = composer.rememberedValue()
            if (onLongClickChanged || onLongClickNext === Composer.Empty) {
                onLongClickNext = DeferredCallback(b, adapterIndex, visibleState, 7)
                composer.updateRememberedValue(onLongClickNext)
            }
            val onLongClick = onLongClickNext as () -> Unit

            // The primary and secondary callbacks share the same keys and differ only in the last
            // argument, 0 or 1.
            val primaryVisible = visibleState.value
            val primaryCached = composer.changed(b) or composer.changed(adapterIndex)
            val primaryChanged = composer.changed(primaryVisible) or primaryCached
            var primaryNext = composer.rememberedValue()
            if (primaryChanged || primaryNext === Composer.Empty) {
                primaryNext = BlockStateCallback(b, adapterIndex, visibleState, 0)
                composer.updateRememberedValue(primaryNext)
            }
            val onPrimaryAction = primaryNext as (Any?, Any?) -> Unit

            val secondaryVisible = visibleState.value
            val secondaryCached = composer.changed(b) or composer.changed(adapterIndex)
            val secondaryChanged = composer.changed(secondaryVisible) or secondaryCached
            var secondaryNext = composer.rememberedValue()
            if (secondaryChanged || secondaryNext === Composer.Empty) {
                secondaryNext = BlockStateCallback(b, adapterIndex, visibleState, 1)
                composer.updateRememberedValue(secondaryNext)
            }
            val onSecondaryAction = secondaryNext as (Any?, Any?) -> Unit

            // The composer compares expandedKeys by instance, so the callback is rebuilt only when
            // a different set object is passed in.
            val expandedKeysChanged = composer.changedInstance(expandedKeys)
            var onExpandedKeyNext = composer.rememberedValue()
            if (expandedKeysChanged || onExpandedKeyNext === Composer.Empty) {
                onExpandedKeyNext = N_2(expandedKeys, 4)
                composer.updateRememberedValue(onExpandedKeyNext)
            }
            val onExpandedKey = onExpandedKeyNext as (Any?) -> Unit

            val onRetryChanged = composer.changed(onRetry)
            var retryNext = composer.rememberedValue()
            if (onRetryChanged || retryNext === Composer.Empty) {
                retryNext = Y_2(5, onRetry)
                composer.updateRememberedValue(retryNext)
            }
            val retryItem = retryNext as (Any?) -> Unit

            // The trailing 0 passes no change information, so BlockContent works out for itself
            // which of its inputs changed.
            BlockContent(
                isCompact,
                adapterIndex,
                b,
                extras,
                onItemClick,
                onItemLongClick,
                blockIdRegex,
                promoIdRegex,
                onCover,
                onLongClick,
                onPrimaryAction,
                onExpandedKey,
                onSecondaryAction,
                homeService,
                isLoggedIn,
                retryItem,
                composer,
                0
            )

            // HER、GOLD 以外的區塊下方加上間距
            if (styleId == HomeBlockEnum.REGISTER.value && isLoggedIn
                || styleId != HomeBlockEnum.HER.value && styleId != HomeBlockEnum.GOLD.value
            ) {
                composer.startReplaceGroup(-116882759)
                // The spacer spans the full width, and its height is 8 scaled by scaleWidthFactor
                // using gridColumns.
                val fillRowHeight = Modifier.fillMaxWidth(1.0f).height(scaleWidthFactor(8, gridColumns))
                Spacer(fillRowHeight, composer, 0)
                composer.endReplaceGroup()
            } else {
                // This empty group keeps the group structure present in both branches of the
                // spacer condition.
                composer.startReplaceGroup(-168949212)
                composer.endReplaceGroup()
            }

            composer.endReplaceGroup()

        } else {
            composer.skipToGroupEnd()
        }
    }
}
