/*
 * Lays out filter choices as clickable rows, each holding a checkbox and a label, inside a
 * FlowRow, for either the options of a filter group or a list of search attributes. Each
 * constructor stores its inputs in loosely typed fields and sets kind, and invoke casts the fields
 * back to the types that constructor took, so categoryGroup holds a FilterGroup in one case and
 * the selected attributes in the other. A shared Ref.IntRef counts every rendered tag, and each
 * call renders at most lazyState.j() minus that count. Click and checked-change handlers live in
 * remembered slots and are rebuilt only when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.ui.common.DefaultInteractionSource
import tw.com.quavazo.app24h.ui.search.AttributeCheckedChangeAction
import tw.com.quavazo.app24h.ui.search.AttributeClickAction
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.util.DimenUtil
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.material3.Checkbox
import androidx.compose.foundation.layout.FlowRowScope

/**
 * FlowRow content that renders filter options as checkbox tags.
 * [kind] 0 lists the options of a [FilterGroup], any other value lists search [AttributeVo]s.
 */
class RegionTagFlowRowLambda : (FlowRowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Chooses the branch in invoke and so how every loosely typed field below is cast; it must
     * match the constructor that filled them, or the casts fail.
     */
    private val kind: Int
    /**
     * In kind 0 the already selected categories used by the checked test; in kind 1 the attributes
     * to render.
     */
    private val items: List<*>
    /**
     * Incremented once per rendered tag and never reset here, so a later row holding the same Ref
     * renders fewer tags by however many earlier rows rendered.
     */
    private val itemCounter: Ref.IntRef
    private val lazyState: androidx.compose.runtime.MutableIntState
    /**
     * Holds the FilterGroup whose options are listed (kind 0) or the list of selected attributes
     * (kind 1).
     */
    private val categoryGroup: Any
    /**
     * Applied as the fixed width of each tag row.
     */
    private val paddingPx: Int
    private val onSelect: Function1<*, *>
    private val category: Any
    private val groupIndex: Int
    private val itemIndex: Int
    /**
     * A three-argument function in kind 0 and a two-argument function in kind 1; invoke casts it
     * to match and hands it to the actions.
     */
    private val itemContent: Function<*>
    private val onItemClick: Function1<*, *>
    private val density: Int

    /**
     * Builds the attribute variant: items are the attributes shown, and selectedAttributes decides
     * which are checked.
     */
    constructor(
        items: List<*>,
        itemCounter: Ref.IntRef,
        lazyState: androidx.compose.runtime.MutableIntState,
        selectedAttributes: List<*>,
        paddingPx: Int,
        onSelect: Function1<*, *>,
        category: AttributeVo,
        groupIndex: Int,
        itemIndex: Int,
        itemContent: Function2<*, *, *>,
        onItemClick: Function1<*, *>,
        density: Int,
    ) {
        kind = 1
        this.items = items
        this.itemCounter = itemCounter
        this.lazyState = lazyState
        this.categoryGroup = selectedAttributes
        this.paddingPx = paddingPx
        this.onSelect = onSelect
        this.category = category
        this.groupIndex = groupIndex
        this.itemIndex = itemIndex
        this.itemContent = itemContent
        this.onItemClick = onItemClick
        this.density = density
    }

    /**
     * Builds the filter-group variant: categoryGroup supplies the options and items the categories
     * already selected.
     */
    constructor(
        categoryGroup: FilterGroup,
        itemCounter: Ref.IntRef,
        lazyState: androidx.compose.runtime.MutableIntState,
        items: List<*>,
        category: FilterCategory,
        paddingPx: Int,
        onSelect: Function1<*, *>,
        groupIndex: Int,
        itemIndex: Int,
        itemContent: Function3<*, *, *, *>,
        onItemClick: Function1<*, *>,
        density: Int,
    ) {
        kind = 0
        this.categoryGroup = categoryGroup
        this.itemCounter = itemCounter
        this.lazyState = lazyState
        this.items = items
        this.category = category
        this.paddingPx = paddingPx
        this.onSelect = onSelect
        this.groupIndex = groupIndex
        this.itemIndex = itemIndex
        this.itemContent = itemContent
        this.onItemClick = onItemClick
        this.density = density
    }

    override fun invoke(
        scope: FlowRowScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                val group = categoryGroup as FilterGroup
                val parentCategory = category as FilterCategory
                val onTagClick = itemContent as Function3<*, *, *, *>
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The body runs only when the composer's flags call for it; otherwise the else
                // branch leaves the previous tags in place.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Renders at most j() minus itemCounter.element options. For example, 10 minus
                    // 7 already shown lets 3 through. take rejects a negative count, so j() must
                    // not fall below the counter. The id test requires equal ids, so a selected
                    // id of "312" does not match a parent id of "12".
                    group.options.take((lazyState as androidx.compose.runtime.MutableIntState).j() - itemCounter.element)
                        .forEachIndexed { index, option ->
                            // An option is selected when a selected category of the same id holds an option with its id
                            val isSelected = (items as Iterable<FilterCategory>).any { selectedCategory ->
                                selectedCategory.id == parentCategory.id &&
                                        selectedCategory.groups.any { selectedGroup ->
                                            selectedGroup.options.any { child -> child.id == option.id }
                                        }
                            }
                            // Wraps the single option in a one-option group inside a one-group
                            // category that carries the parent's id and name. This gives the
                            // actions the same category, group and option nesting that the
                            // selection test reads. For example, parent id "12" and option id "5"
                            // give category "12", whose only group, also id "12", holds option
                            // "5".
                            val categoryId = parentCategory.id
                            val categoryName = parentCategory.name
                            val optionId = option.id
                            val optionName = option.name
                            val tagOptions = listOf(FilterOption(categoryId, optionId, optionName))
                            val tagGroups = listOf(FilterGroup(categoryId, "", "", tagOptions))
                            val childCategory = FilterCategory(categoryId, tagGroups, categoryName)
                            // Each tag row gets the fixed width from paddingPx and padding of 4 on
                            // every side.
                            val itemModifier = androidx.compose.ui.Modifier.width(paddingPx).padding(
                                4
                            )
                            // The slot is Composer.Empty only on first composition, so
                            // DefaultInteractionSource is stored once and the same object is read
                            // back on later passes.
                            var interactionSource = composerImpl.rememberedValue()
                            if (interactionSource === androidx.compose.runtime.Composer.Empty) {
                                interactionSource = DefaultInteractionSource
                                composerImpl.updateRememberedValue(interactionSource)
                            }
                            val interaction = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                            // The non-short-circuit or keeps every changed call running so each
                            // key keeps its slot. Any change to selection, the option, its indices
                            // or a callback replaces the remembered click action.
                            val clickKeysChanged = composerImpl.changed(isSelected) or composerImpl.changed(onSelect) or
                                    composerImpl.changedInstance(childCategory) or composerImpl.changedInstance(parentCategory) or
                                    composerImpl.changed(groupIndex) or composerImpl.changedInstance(group) or
                                    composerImpl.changed(itemIndex) or composerImpl.changedInstance(option) or
                                    composerImpl.changed(index) or composerImpl.changed(onTagClick) or
                                    composerImpl.changed(onItemClick)
                            var onClick = composerImpl.rememberedValue()
                            if (clickKeysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                                // Receives the same eleven values as the checked-change action
                                // below, so tapping the row and toggling the box are built from
                                // identical inputs.
                                onClick = TagClickAction(
                                    isSelected, onSelect, childCategory, parentCategory, groupIndex, group,
                                    itemIndex, option, index, onTagClick, onItemClick
                                )
                                composerImpl.updateRememberedValue(onClick)
                            }
                            // The click goes on the whole row with no indication, so a tap on the
                            // label responds as well as a tap on the box.
                            val clickableModifier = itemModifier.clickable(interaction, null, onClick = onClick as Function0<Unit>)
                            // Row node holding the checkbox and its label
                            val rowPolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(4, density), androidx.compose.ui.Alignment.Start), androidx.compose.ui.Alignment.CenterVertically, composerImpl, 48)
                            // The hash is written to the node only when the node is new or the
                            // hash differs from the stored one, which avoids a node update on
                            // unchanged passes.
                            val compoundKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                            val localMap = composerImpl.currentCompositionLocalMap
                            val materializedModifier = composerImpl.materialize(clickableModifier)
                            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                            // A new row node is created while the composer is inserting; otherwise
                            // the existing one is reused. The Checkbox and Text emitted before
                            // endNode become its children, so this call and endNode must stay
                            // paired around them.
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeFactory)
                            } else {
                                composerImpl.useNode()
                            }
                            // Measure policy, composition locals and modifier go into the node
                            // through the updater, which applies a value only when it is new or
                            // has changed.
                            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                                composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompositeKeyHash)
                            }
                            Updater<ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                            // The checkbox is 24 scaled units square and uses the theme's checked
                            // and unchecked colors.
                            val checkboxModifier = androidx.compose.ui.Modifier.size(
                                scaledDp(24, density)
                            )
                            val checkboxColors = androidx.compose.material3.CheckboxDefaults.colors(
                                AppColors.checked, AppColors.unchecked, composerImpl
                            )
                            // Same keys as the click action, checked again because the
                            // checked-change handler has its own remembered slot.
                            val checkedKeysChanged = composerImpl.changed(isSelected) or composerImpl.changed(onSelect) or
                                    composerImpl.changedInstance(childCategory) or composerImpl.changedInstance(parentCategory) or
                                    composerImpl.changed(groupIndex) or composerImpl.changedInstance(group) or
                                    composerImpl.changed(itemIndex) or composerImpl.changedInstance(option) or
                                    composerImpl.changed(index) or composerImpl.changed(onTagClick) or
                                    composerImpl.changed(onItemClick)
                            var onCheckedChange = composerImpl.rememberedValue()
                            if (checkedKeysChanged || onCheckedChange === androidx.compose.runtime.Composer.Empty) {
                                onCheckedChange = TagCheckedChangeAction(
                                    isSelected, onSelect, childCategory, parentCategory, groupIndex, group,
                                    itemIndex, option, index, onTagClick, onItemClick
                                )
                                composerImpl.updateRememberedValue(onCheckedChange)
                            }
                            // The checked state comes from isSelected computed above, not from any
                            // state held by the box.
                            Checkbox(
                                isSelected, onCheckedChange as Function1<Boolean, Unit>, checkboxModifier, false,
                                checkboxColors, null, composerImpl, 0, 40
                            )
                            // The label is the option name in the regular text style at 21 sp with
                            // normal weight.
                            val label = option.name
                            val labelStyle = AppTypography.style(AppTypography.regular)
                            val fontSize = 21.sp
                            Text(
                                label, null, 0L, 0L, null,
                                androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, null, fontSize, 2, false, 1, 0, null,
                                labelStyle, composerImpl, 196608, 1575990, 54238
                            )
                            // Closes the row node; the increment after it uses up one place in the
                            // shared budget per tag.
                            composerImpl.endNode()
                            itemCounter.element++
                        }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // In this variant categoryGroup carries the selected attributes and items carries
                // the attributes to render.
                val selectedAttributes = categoryGroup as List<*>
                val parentAttribute = category as AttributeVo
                val onAttributeClick = itemContent as Function2<*, *, *>
                val composerImpl = composer as androidx.compose.runtime.Composer
                // An attribute counts as selected when any selected attribute has an equal id; as
                // in the other branch, at most j() minus the counter are rendered.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    (items as List<AttributeVo>).take((lazyState as androidx.compose.runtime.MutableIntState).j() - itemCounter.element)
                        .forEachIndexed { index, attribute ->
                            val isSelected = (selectedAttributes as Iterable<AttributeVo>).any { selected ->
                                attribute.id == selected.id
                            }
                            val itemModifier = androidx.compose.ui.Modifier.width(paddingPx).padding(
                                4
                            )
                            var interactionSource = composerImpl.rememberedValue()
                            if (interactionSource === androidx.compose.runtime.Composer.Empty) {
                                interactionSource = DefaultInteractionSource
                                composerImpl.updateRememberedValue(interactionSource)
                            }
                            val interaction = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                            // Keyed on the whole items list, since attributes have no group here;
                            // the list and each attribute are compared by identity.
                            val clickKeysChanged = composerImpl.changed(isSelected) or composerImpl.changed(onSelect) or
                                    composerImpl.changedInstance(attribute) or composerImpl.changedInstance(parentAttribute) or
                                    composerImpl.changed(groupIndex) or composerImpl.changedInstance(items) or
                                    composerImpl.changed(itemIndex) or composerImpl.changed(index) or
                                    composerImpl.changed(onAttributeClick) or composerImpl.changed(onItemClick)
                            var onClick = composerImpl.rememberedValue()
                            if (clickKeysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                                // Gets ten values: the attribute and the full items list take the
                                // places of the wrapped category and the group used in the tag
                                // variant.
                                onClick = AttributeClickAction(
                                    isSelected, onSelect, attribute, parentAttribute, groupIndex, items,
                                    itemIndex, index, onAttributeClick, onItemClick
                                )
                                composerImpl.updateRememberedValue(onClick)
                            }
                            val clickableModifier = itemModifier.clickable(interaction, null, onClick = onClick as Function0<Unit>)
                            // Row node holding the checkbox and its label
                            val rowPolicy = rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(4, density), androidx.compose.ui.Alignment.Start), androidx.compose.ui.Alignment.CenterVertically, composerImpl, 48)
                            val compoundKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                            val localMap = composerImpl.currentCompositionLocalMap
                            val materializedModifier = composerImpl.materialize(clickableModifier)
                            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                            // Same node sequence as the tag variant: create or reuse, set policy,
                            // locals, hash and modifier, then emit the children before endNode.
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeFactory)
                            } else {
                                composerImpl.useNode()
                            }
                            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
                                composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompositeKeyHash)
                            }
                            Updater<ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                            val checkboxModifier = androidx.compose.ui.Modifier.size(
                                scaledDp(24, density)
                            )
                            val checkboxColors = androidx.compose.material3.CheckboxDefaults.colors(
                                AppColors.checked, AppColors.unchecked, composerImpl
                            )
                            // Same keys as the click action, for the separately remembered
                            // checked-change handler.
                            val checkedKeysChanged = composerImpl.changed(isSelected) or composerImpl.changed(onSelect) or
                                    composerImpl.changedInstance(attribute) or composerImpl.changedInstance(parentAttribute) or
                                    composerImpl.changed(groupIndex) or composerImpl.changedInstance(items) or
                                    composerImpl.changed(itemIndex) or composerImpl.changed(index) or
                                    composerImpl.changed(onAttributeClick) or composerImpl.changed(onItemClick)
                            var onCheckedChange = composerImpl.rememberedValue()
                            if (checkedKeysChanged || onCheckedChange === androidx.compose.runtime.Composer.Empty) {
                                onCheckedChange = AttributeCheckedChangeAction(
                                    isSelected, onSelect, attribute, parentAttribute, groupIndex, items,
                                    itemIndex, index, onAttributeClick, onItemClick
                                )
                                composerImpl.updateRememberedValue(onCheckedChange)
                            }
                            Checkbox(
                                isSelected, onCheckedChange as Function1<Boolean, Unit>, checkboxModifier, false,
                                checkboxColors, null, composerImpl, 0, 40
                            )
                            // The label is the attribute name, with the same style, weight and
                            // size as the other branch.
                            val label = attribute.name
                            val labelStyle = AppTypography.style(AppTypography.regular)
                            val fontSize = 21.sp
                            Text(
                                label, null, 0L, 0L, null,
                                androidx.compose.ui.text.font.FontWeight.Normal, null, 0L, null, null, fontSize, 2, false, 1, 0, null,
                                labelStyle, composerImpl, 196608, 1575990, 54238
                            )
                            composerImpl.endNode()
                            // Each rendered attribute uses up one place in the shared counter, as
                            // in the tag variant.
                            itemCounter.element++
                        }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
