/*
 * Draws one cell of a category grid. It is called with the cell index, a Composer and change
 * flags, and its first argument is not read. The `kind` value decides whether the cell reads from
 * the owner's brand list or its category list. It also sets the content-description key, the
 * action code stored in the remembered click action, and how the index is offset. The action is
 * cached in the composer's remembered slot and is rebuilt only when its inputs change. The result
 * is then rendered through PromotionBanner.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.Composer

internal class CategoryGridItems(
    private val owner: CategoriesVo,
    private val callback: Function3<String, String, Int, Unit>,
    private val kind: Int
) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        val index = p2 as Int
        val composer = p3 as Composer
        var changed: Int = p4 as Int
        // When the index bits (mask 48) are still unknown, the composer compares the index and
        // records 32 if it changed or 16 if it did not.
        if ((changed and 48) == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // The body runs unless the masked bits equal 144, which includes the "index unchanged" bit
        // 16. Bit 1 is passed separately.
        if (composer.shouldExecute((changed and 145) != 144, changed and 1)) {
            // Kinds 0 and 1 read brandItems and every other kind reads categoryItems, so the index
            // must be in range for the chosen list.
            val data = when (kind) {
                0, 1 -> owner.brandItems[index]
                else -> owner.categoryItems[index]
            }
            // For example, "h24/12" becomes "12"; an id without the prefix is left as it is.
            val id = owner.categoryId.removePrefix("h24/")
            val titleKey = if (kind < 2) {
                "category_%s1_item_%d"
            } else {
                "category_%s0_item_%d"
            }
            // With id "12" and index 3, kind 0 or 1 gives "category_121_item_3" and kind 2 or more
            // gives "category_120_item_3".
            val contentDes = String.format(titleKey, id, index)

            // The action is rebuilt when the callback or owner instance changed, or when the index
            // is flagged as changed (bit 32).
            var next = composer.changedInstance(callback) or ((changed and 112) == 32) or
                    composer.changedInstance(owner)
            var next2: Any? = composer.rememberedValue()
            if (next || next2 == Composer.Empty) {
                // The fourth argument maps kind 2 to 0, kind 0 to 3, kind 1 to 1 and any other
                // kind to 2.
                next2 = SortCategoryAction(
                    callback, index, owner, when (kind) {
                        2 -> 0
                        0 -> 3
                        1 -> 1
                        else -> 2
                    }
                )

                composer.updateRememberedValue(next2)
            }
            // Indices continue after the other list when both lists are shown
            val index = when(kind) {
                // For example, with 5 category items, brand index 2 of kind 0 becomes 7.
                0 -> index + owner.categoryItems.size
                2 -> index + owner.brandItems.size
                else -> index
            }
            CategoriesPageUi.PromotionBanner(
                url = data.icon,
                name = data.name,
                item = data,
                categoryId = owner.categoryId,
                index = index,
                contentDes = contentDes,
                zeroArgAction = next2 as Function0<Unit>,
                composer = composer,
                changed = if (kind == 1 || kind == 3) {
                    // The index bits (112) are shifted left by 9 into mask 57344, so 32 becomes
                    // 16384; other kinds pass no flags.
                    changed and 112 shl 9 and 57344
                } else {
                    0
                }
            )
        } else {
            // When the body is skipped, the composer jumps past this group.
            composer.skipToGroupEnd()
        }
        return Unit

    }

}
