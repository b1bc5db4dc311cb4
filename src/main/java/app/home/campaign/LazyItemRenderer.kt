/*
 * Renders one entry of a lazy list for four different lists, chosen by the mode field:
 * key-category image tiles (mode 0), road-sign items (mode 1), region menu rows with sub menus
 * (mode 2) and picture thumbnails (any other mode). Every constructor stores its arguments in the
 * same untyped fields, host, onSelect, extra and handler, and invoke casts them back to the types
 * its mode expects, so a renderer built with arguments that do not fit its mode fails with a
 * ClassCastException on first use. invoke is called as item content with the item scope, the
 * index, the Composer and the changed bits, works out whether the scope or index changed, and
 * either emits the item or skips its group. Inside each branch, click and callback objects are
 * kept in the composer's remembered slots and rebuilt only when one of their inputs changed, and
 * layout nodes are emitted by hand in a fixed create-or-reuse, set, end order.
 */
package app.home.campaign

import android.content.Context
import android.text.Html
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.State as k1_2
import androidx.compose.foundation.clickable
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategorySubMenu
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.service.TagModifiers
import tw.com.quavazo.app24h.service.event.VisibilityModifiers
import tw.com.quavazo.app24h.service.event.VisibleDirection
import tw.com.quavazo.app24h.ui.categories.RoadSignClickAction
import tw.com.quavazo.app24h.ui.categories.RoadSignComposables
import tw.com.quavazo.app24h.ui.categories.RoadSignItem
import tw.com.quavazo.app24h.ui.categories.region.category.RegionMenuClickAction
import tw.com.quavazo.app24h.ui.categories.region.category.RegionMenuController
import tw.com.quavazo.app24h.ui.categories.region.category.RegionMenuItem
import tw.com.quavazo.app24h.ui.categories.region.category.RegionSubMenuClickAction
import tw.com.quavazo.app24h.ui.common.DefaultInteraction
import tw.com.quavazo.app24h.ui.common.RemoteImages
import tw.com.quavazo.app24h.ui.product.PicsVo
import tw.com.quavazo.app24h.ui.product.ThumbnailClickAction
import tw.com.quavazo.app24h.util.DimensUtils
import tw.com.quavazo.app24h.util.adaptiveDpF
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag

// Lazy list item content; mode selects which list this instance renders.
class LazyItemRenderer: (Any?, Any?, Any?, Any?) -> Any?
{
   /**
    * Selects the branch in invoke: the first constructor fixes it at 1 and the third at 0, while
    * the second passes it through, where 2 picks the region menu and any other value the thumbnail
    * strip.
    */
   val mode:Int
   /**
    * Items are read only by position as items[index], so the list must cover every index the lazy
    * list asks for, and its element type must match the mode: KeyCategory, RoadSignItem,
    * RegionMenuItem or PicsVo.
    */
   val items:List<*>
   /**
    * Used as the size factor for scaledDp and adaptiveDpF in modes 0, 2 and the thumbnail mode,
    * but in mode 1 compared with the index to mark the centred road sign.
    */
   val scale:Int
   /**
    * Holds a different value per mode: a two-argument click callback in modes 0 and 1, a
    * five-argument selection callback in mode 2 and a PagerState in the thumbnail mode.
    */
   val onSelect:Any?
   val host:Any?
   val extra:Any?
   val handler:Any?

   constructor(
      list:List<*>,
      scale:Int,
      onClick:(Any?, Any?) -> Any?,
      host:CoroutineScope,
      state:androidx.compose.foundation.lazy.LazyListState,
      aside:androidx.compose.runtime.MutableIntState)
   {
      // Road-sign setup: the list state goes to extra and the MutableIntState to handler, and mode
      // 1 hands both to RoadSignClickAction together with the coroutine scope in host.
      mode=1
      items=list
      this.scale=scale
      this.onSelect=onClick
      this.host=host
      this.extra=state
      this.handler=aside
   }
   /**
    * Used for mode 2 and the thumbnail mode, so callers must put values where that mode reads
    * them: for mode 2 a RegionMenuController in host, a five-argument callback in onSelect, a list
    * in extra whose lastIndex ends the dividers, and a MutableState holding a number pair in
    * handler; for thumbnails the picture list in host, a PagerState in onSelect, a CoroutineScope
    * in extra and a LazyListState in handler.
    */
   constructor(
      list:List<*>,
      scale:Int,
      host:Any?,
      onSelect:Any?,
      extra:Any?,
      handler:Any?,
      mode:Int)
   {
      this.mode=mode
      this.items=list
      this.scale=scale
      this.host=host
      this.onSelect=onSelect
      this.extra=extra
      this.handler=handler
   }
   /**
    * Key-category setup for mode 0: host must be a Context for the click modifier, extra the
    * callback wrapped by PositionCallback for onGloballyPositioned, and handler the callback
    * wrapped by VisibleCallback for visibility tracking.
    */
   constructor(
      items:List<*>,
      host:Context,
      onSelect:(Any?, Any?) -> Any?,
      scale:Int,
      extra:(Any?, Any?) -> Any?,
      handler:(Any?) -> Any?)
   {
      mode=0
      this.items=items
      this.host=host
      this.onSelect=onSelect
      this.scale=scale
      this.extra=extra
      this.handler=handler
   }
   /**
    * Matches the lazy item content shape (LazyItemScope, index, Composer, changed) and returns
    * Unit from every branch; index and changed are read through Number, so any boxed integer type
    * works.
    */
   override fun invoke(
      p1:Any?,
      p2:Any?,
      p3:Any?,
      p4:Any?):Any?
   {
      when(mode)
      {
         0->{
            val scope=p1 as androidx.compose.foundation.lazy.LazyItemScope
            val index=(p2 as Number).toInt()
            val composer=p3 as androidx.compose.runtime.Composer
            val changed=(p4 as Number).toInt()
            val onVisible=handler as (Any?) -> Any?
            val onPositioned=extra as (Any?, Any?) -> Any?
            val onClick=onSelect as (Any?, Any?) -> Any?
            // Compose dirty bits for the item scope and index parameters
            var dirty=changed
            // When the caller left the scope bits unset, the composer compares the scope itself
            // and records 4 for changed or 2 for unchanged; the index uses 32 and 16 the same way.
            // Example: changed=0 with an unchanged scope and a new index gives dirty = 2 or 32 =
            // 34.
            if ((changed and 6)==0)
               dirty=(if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
            if ((changed and 0x30)==0)
               dirty=dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
            val impl=composer as androidx.compose.runtime.Composer
            // shouldExecute decides from the masked dirty bits and the force bit in bit 0 whether
            // to compose; when it returns false, skipToGroupEnd keeps the earlier output instead
            // of emitting again.
            if (impl.shouldExecute((dirty and 0x93)!=146, dirty and 1))
            {
               // An element that is not a KeyCategory, or an index outside items, throws here
               // before any group is started.
               val item=items[index] as KeyCategory
               // This replace group is matched by the endReplaceGroup at the end of the branch,
               // and every remembered slot below lives inside it.
               impl.startReplaceGroup(-934589340)
                  val context=host as Context
                  val itemChanged=impl.changed(onClick) or impl.changed(item)
                  // The xor turns the unchanged index pattern 16 into 32 and the changed pattern
                  // 32 into 16, so only other caller-supplied patterns exceed 32 and make the
                  // composer compare the index directly. Example: 16 xor 48 = 32, which is not
                  // above 32, so an unchanged index is not checked again.
                  val indexBits=(dirty and 0x70) xor 0x30
                  // The click action is rebuilt when the callback, the item or the index changed,
                  // so a reused slot does not keep a click bound to an old index.
                  val clickChanged=(indexBits>32 && impl.changed(index) || (dirty and 0x30)==32) or itemChanged
                  // Remembered values are read by position from the slot table, so the order of
                  // rememberedValue calls in this branch must stay the same on every composition;
                  // adding or removing one shifts every later slot.
                  var onClickAction=impl.rememberedValue()
                  val empty=androidx.compose.runtime.Composer.Empty
                  if (clickChanged || onClickAction===empty)
                  {
                     onClickAction=IndexedClickAction(onClick,item,index,1)
                     impl.updateRememberedValue(onClickAction)
                  }
                  val modifierCompanion=androidx.compose.ui.Modifier
                  // Padding is chained after the click modifier, so the four scaled units of
                  // vertical spacing lie inside the area that modifier covers.
                  val clickModifier=DimensUtils.clickableWithContext(modifierCompanion,context,null,onClickAction as () -> Any?,2)
                  val padded=clickModifier.padding(vertical = scaledDp(4,scale))
                  val positionedChanged=impl.changed(onPositioned)
                  val positionChanged=(indexBits>32 && impl.changed(index) || (dirty and 0x30)==32) or positionedChanged
                  var onPositionedAction=impl.rememberedValue()
                  if (positionChanged || onPositionedAction===empty)
                  {
                     // The positioning callback depends only on the index and onPositioned, so a
                     // change to the item alone keeps the remembered callback.
                     onPositionedAction=PositionCallback(index,0,onPositioned)
                     impl.updateRememberedValue(onPositionedAction)
                  }
                  val positioned=padded.onGloballyPositioned(onPositionedAction as (Any?) -> Any?)
                  // The index is passed as the single format argument for the home_keycate_%s tag
                  // pattern.
                  val tagged=TagModifiers.formattedTag(arrayOf<Any?>(index),1,"home_keycate_%s",positioned)
                  val alignment=androidx.compose.ui.Alignment.CenterHorizontally
                  // Column layout: children stacked from the top and centred horizontally.
                  val measurePolicy=androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top,alignment,impl,48)
                  val hashCode=impl.compositeKeyHashCode.hashCode()
                  val localMap=impl.currentCompositionLocalMap
                  // materialize resolves the modifier chain against the current composition before
                  // it is written to the node.
                  val materialized=impl.materialize(tagged)
                  val constructor=androidx.compose.ui.node.ComposeUiNode.Constructor
                  // Node emission must keep this order: start the reusable node, create it on
                  // first insertion or reuse the existing one, write measure policy, composition
                  // locals, key hash and modifier through Updater, emit children, then endNode;
                  // writes made before createNode or useNode would have no node to target.
                  impl.startReusableNode()
                  if (impl.inserting)
                     impl.createNode(constructor)
                  else
                     impl.useNode()
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                  val setHash=androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                  if (impl.inserting || impl.rememberedValue()!=hashCode)
                     impl.updateRememberedValue(hashCode); impl.apply(hashCode, setHash)
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                  val imageUrl=item.imageUrl
                  // The image is 66 by 84 scaled units and is clipped to the shared rounded shape
                  // before visibility tracking wraps it.
                  val height=scaledDp(84,scale)
                  val imageModifier=modifierCompanion.size(scaledDp(66,scale),height).clip(AppShapes.rounded)
                  val direction=VisibleDirection.HORIZONTAL
                  // The visibility callback is remembered and rebuilt only when onVisible or the
                  // index changed, so it reports the position it is shown at.
                  val visibleChanged=impl.changed(onVisible)
                  val visibleAny=(indexBits>32 && impl.changed(index) || (dirty and 0x30)==32) or visibleChanged
                  var onVisibleAction=impl.rememberedValue()
                  if (visibleAny || onVisibleAction===empty)
                  {
                     onVisibleAction=VisibleCallback(onVisible,index,1)
                     impl.updateRememberedValue(onVisibleAction)
                  }
                  // remoteImage gets the tracked modifier and the item's URL; its other arguments
                  // are passed as null, zero or false.
                  RemoteImages.remoteImage(VisibilityModifiers.trackVisibility(imageModifier,null,direction,onVisibleAction as () -> Any?,7),imageUrl,null,null,null,null,null,null,0L,false,false,impl,0,0,2044)
                  // endNode closes the column before endReplaceGroup closes the group, the reverse
                  // of the order they were opened.
                  impl.endNode()
               impl.endReplaceGroup()
            }
            else impl.skipToGroupEnd()
            return Unit
         }
         1->{
            val scope=p1 as androidx.compose.foundation.lazy.LazyItemScope
            val index=(p2 as Number).toInt()
            val composer=p3 as androidx.compose.runtime.Composer
            val changed=(p4 as Number).toInt()
            var dirty=changed
            if ((changed and 6)==0)
               dirty=(if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
            if ((changed and 0x30)==0)
               dirty=dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
            val impl=composer as androidx.compose.runtime.Composer
            if (impl.shouldExecute((dirty and 0x93)!=146, dirty and 1))
            {
               // Elements must be RoadSignItem in this mode, or the cast throws.
               val item=items[index] as RoadSignItem
               impl.startReplaceGroup(-729574305)
                  // isCenter compares the scale field with the position, so in this mode scale
                  // holds the index of the item to mark; scale 2 marks only the third item.
                  val isCenter=scale==index
                  // A leading h24/ is dropped from the path: h24/abc gives category_roadsign_abc,
                  // while a path without that prefix is used whole.
                  val key=String.format("category_roadsign_%s",item.path.removePrefix("h24/"))
                  // The road-sign action is rebuilt when the callback, the index, the item, the
                  // coroutine scope instance or the list state changed.
                  val modify=impl.changed(onSelect as (Any?, Any?) -> Any?) or
                        (((dirty and 0x70) xor 0x30)>32 && impl.changed(index) || (dirty and 0x30)==32) or
                        impl.changed(item) or impl.changedInstance(host as CoroutineScope) or
                        impl.changed(extra as androidx.compose.foundation.lazy.LazyListState)
                  var eval=impl.rememberedValue()
                  if (modify || eval===androidx.compose.runtime.Composer.Empty)
                  {
                     val state=onSelect as (Any?, Any?) -> Any?
                     val holder=host as CoroutineScope
                     val render=extra as androidx.compose.foundation.lazy.LazyListState
                     val aside=handler as androidx.compose.runtime.MutableIntState
                     // RoadSignClickAction bundles the callback, position, item, scope, list state
                     // and int state that a click on this sign needs.
                     val action=RoadSignClickAction(state,index,item,holder,render,aside)
                     impl.updateRememberedValue(action)
                     eval=action
                  }
                  // roadSignItem draws the sign with the centred flag, the key and the remembered
                  // action.
                  RoadSignComposables.roadSignItem(item,isCenter,key,eval as () -> Any?,impl,0)
               impl.endReplaceGroup()
            }
            else impl.skipToGroupEnd()
            return Unit
         }
         2->{
            val scope=p1 as androidx.compose.foundation.lazy.LazyItemScope
            val index=(p2 as Number).toInt()
            val composer=p3 as androidx.compose.runtime.Composer
            val changed=(p4 as Number).toInt()
            // In this mode onSelect is a five-argument callback, host a RegionMenuController and
            // handler a MutableState whose value must be a Pair of numbers: the selected menu
            // index and the selected sub-item index, with -1 for none.
            val select=onSelect as (Any?, Any?, Any?, Any?, Any?) -> Any?
            val holder=host as RegionMenuController
            val selection:k1_2=handler as androidx.compose.runtime.MutableState
            var dirty=changed
            if ((changed and 6)==0)
               dirty=(if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
            if ((changed and 0x30)==0)
               dirty=dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
            val impl=composer as androidx.compose.runtime.Composer
            if (impl.shouldExecute((dirty and 0x93)!=146, dirty and 1))
            {
               val bst=items[index] as RegionMenuItem
               impl.startReplaceGroup(-646750367)
                  // The key is index-based, so index 3 gives popup_region_menu_3; it tags the
                  // title and is passed on to the sub menu.
                  val key=String.format("popup_region_menu_%d",index)
                  val modifierCompanion=androidx.compose.ui.Modifier
                  val fillWidth=modifierCompanion.fillMaxWidth(1.0f)
                  // adaptiveDpF turns the scale and 15.5 into the row's vertical padding.
                  val padded=fillWidth.padding(vertical = adaptiveDpF(scale,15.5f))
                  var interactionSource=impl.rememberedValue()
                  val empty=androidx.compose.runtime.Composer.Empty
                  // The interaction source is only checked against the empty slot, so once stored
                  // it is kept for the life of this slot.
                  if (interactionSource===empty)
                  {
                     interactionSource=DefaultInteraction.source
                     impl.updateRememberedValue(interactionSource)
                  }
                  val interaction=interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                  // Rows whose link is empty or only whitespace are drawn but cannot be clicked.
                  val enable=!bst.link.isBlank()
                  val itemChanged=impl.changed(bst) or impl.changedInstance(holder)
                  val indexBits=(dirty and 0x70) xor 0x30
                  // The row action is rebuilt when the item, the controller instance, the index or
                  // the callback changed; it also receives the selection state so a click can
                  // update it.
                  val modify=itemChanged or (indexBits>32 && impl.changed(index) || (dirty and 0x30)==32) or impl.changed(select)
                  var binding=impl.rememberedValue()
                  if (modify || binding===empty)
                  {
                     binding=RegionMenuClickAction(index,handler as androidx.compose.runtime.MutableState,onSelect as (Any?, Any?, Any?, Any?, Any?) -> Any?,host as RegionMenuController,bst)
                     impl.updateRememberedValue(binding)
                  }
                  // indication = null means presses show no ripple.
                  val clickable=padded.clickable(interactionSource = interaction, indication = null, enabled = enable, onClick = binding as () -> Any?)
                  // Box layout anchored at the top start holds the title text.
                  val measurePolicy=androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart,false)
                  val hashCode=impl.compositeKeyHashCode.hashCode()
                  val localMap=impl.currentCompositionLocalMap
                  val materialized=impl.materialize(clickable)
                  val constructor=androidx.compose.ui.node.ComposeUiNode.Constructor
                  impl.startReusableNode()
                  if (impl.inserting)
                     impl.createNode(constructor)
                  else
                     impl.useNode()
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                  val setHash=androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                  if (impl.inserting || impl.rememberedValue()!=hashCode)
                     impl.updateRememberedValue(hashCode); impl.apply(hashCode, setHash)
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                  // The title modifier is tagged with the row key.
                  val semantic=androidx.compose.foundation.layout.u.a.a(modifierCompanion,androidx.compose.ui.Alignment.CenterStart).testTag(key)
                  // Html.fromHtml with flags 0 parses the title as HTML and toString keeps only
                  // its text, so tags are dropped and an entity such as &amp; shows as &.
                  val text=Html.fromHtml(bst.title,0).toString()
                  val fontSize=14.sp
                  val lineHeight=21.sp
                  val style=AppTypography.styleOf(AppTypography.regular)
                  val fontWeight=androidx.compose.ui.text.font.FontWeight.Medium
                  // Highlighted when this menu is selected without a sub item
                  androidx.compose.material3.Text(text,semantic,
                        if (((selection.value as Pair<*,*>).first as Number).toInt()==index
                              && ((selection.value as Pair<*,*>).second as Number).toInt()==-1) AppColors.accent else AppColors.textDefault,
                        fontSize,null,fontWeight,null,0L,null,null,lineHeight,0,false,0,0,null,style,impl,199680,1572870,
                        64464)
                  // endNode closes the row box here, so the sub menu and divider below are emitted
                  // as its siblings inside the same replace group, not inside the box.
                  impl.endNode()
                  // Example: with selection (2, 1), row 2 gets subIndex 1 and every other row -1,
                  // and row 2's title is not accented because the second value is not -1.
                  val subIndex=if (((selection.value as Pair<*,*>).first as Number).toInt()==index)
                                    ((selection.value as Pair<*,*>).second as Number).toInt()
                               else
                                    -1
                  val subItems=bst.subItems
                  // Rebuilt on the same inputs as the row action, giving the sub menu a callback
                  // bound to this row's index, controller and item.
                  val subModify=impl.changedInstance(holder) or impl.changed(bst) or (indexBits>32 && impl.changed(index) || (dirty and 0x30)==32) or impl.changed(select)
                  var init1=impl.rememberedValue()
                  if (subModify || init1===empty)
                  {
                     init1=RegionSubMenuClickAction(index,handler as androidx.compose.runtime.MutableState,onSelect as (Any?, Any?, Any?, Any?, Any?) -> Any?,host as RegionMenuController,bst)
                     impl.updateRememberedValue(init1)
                  }
                  // RegionCategorySubMenu receives the current sub index, the sub items, the
                  // remembered action and the row key.
                  RegionCategorySubMenu(subIndex,subItems,init1 as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,key,impl,0)
                  // The divider check uses extra's lastIndex, not items: with four entries in
                  // extra, rows 0 to 2 get a divider and row 3 does not; if extra is not a List
                  // the cast throws.
                  if (index!=(extra as List<*>).lastIndex)
                  {
                     // Each branch opens its own replace group with a distinct key so the composer
                     // can tell a row with a divider from one without, and the single
                     // endReplaceGroup after the if closes whichever was opened.
                     impl.startReplaceGroup(-641809867)
                        val dividerModifier=modifierCompanion.fillMaxWidth(1.0f)
                        val thickness=scaledDp(1,scale)
                        // Full-width divider in the divider colour, one scaled unit thick.
                        androidx.compose.material.Divider(dividerModifier,AppColors.divider,thickness,0.0f,impl,54,8)
                  }
                  else
                     impl.startReplaceGroup(-654135095)
                  impl.endReplaceGroup()
               // Closes the item group opened at the start of this branch.
               impl.endReplaceGroup()
            }
            else impl.skipToGroupEnd()
            return Unit
         }
         else->{
            val scope=p1 as androidx.compose.foundation.lazy.LazyItemScope
            val index=(p2 as Number).toInt()
            val composer=p3 as androidx.compose.runtime.Composer
            val changed=(p4 as Number).toInt()
            // In this mode handler is a LazyListState, extra a CoroutineScope, onSelect a
            // PagerState and host the list whose size decides the trailing padding.
            val listState=handler as androidx.compose.foundation.lazy.LazyListState
            val coroutineScope=extra as CoroutineScope
            val pagerState=onSelect as androidx.compose.foundation.pager.PagerState
            var dirty=changed
            if ((changed and 6)==0)
               dirty=(if ((composer as androidx.compose.runtime.Composer).changed(scope)) 4 else 2) or changed
            if ((changed and 0x30)==0)
               dirty=dirty or if ((composer as androidx.compose.runtime.Composer).changed(index)) 32 else 16
            val impl=composer as androidx.compose.runtime.Composer
            if (impl.shouldExecute((dirty and 0x93)!=146, dirty and 1))
            {
               val pics=items[index] as PicsVo
               impl.startReplaceGroup(202143500)
                  // Only the first thumbnail gets 12 scaled units before it and only the last gets
                  // 12 after it: with five pictures index 0 gets start padding, index 4 end
                  // padding and 1 to 3 none, while a one-item list gets both.
                  val leadPadd=if (index==0) scaledDp(12,scale) else scaledDp(0,scale)
                  // The last position is taken from host's size, not from items.
                  val nxtPadd=if (index==(host as List<*>).size-1) scaledDp(12,scale) else scaledDp(0,scale)
                  val modifierCompanion=androidx.compose.ui.Modifier
                  // Padding comes first in the chain, so the spacing lies outside the clipped and
                  // bordered 72 scaled unit square built next.
                  val padded=modifierCompanion.padding(start = leadPadd, end = nxtPadd)
                  val shape=AppShapes.rounded
                  // The current pager page gets a thicker highlighted border
                  val bordered=padded.clip(shape).size(scaledDp(72,scale)).border(
                        if (pagerState.k()==index) scaledDp(4,scale) else scaledDp(1,scale),
                        if (pagerState.k()==index) AppColors.accent else androidx.compose.ui.graphics.Color.White,shape)
                  var interactionSource=impl.rememberedValue()
                  val empty=androidx.compose.runtime.Composer.Empty
                  if (interactionSource===empty)
                  {
                     interactionSource=DefaultInteraction.source
                     impl.updateRememberedValue(interactionSource)
                  }
                  val interaction=interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                  val scopeChanged=impl.changedInstance(coroutineScope) or impl.changed(pagerState)
                  // ThumbnailClickAction is rebuilt when the index, the scope instance, the pager
                  // state or the list state changed.
                  val modify=(((dirty and 0x70) xor 0x30)>32 && impl.changed(index) || (dirty and 0x30)==32) or scopeChanged or impl.changed(listState)
                  var onClickAction=impl.rememberedValue()
                  if (modify || onClickAction===empty)
                  {
                     onClickAction=ThumbnailClickAction(coroutineScope,pagerState,index,listState,0)
                     impl.updateRememberedValue(onClickAction)
                  }
                  // Clickable with no indication, so taps show no ripple.
                  val selectable=bordered.clickable(interactionSource = interaction, indication = null, onClick = onClickAction as () -> Any?)
                  val center=androidx.compose.ui.Alignment.TopStart
                  val measurePolicy=androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(center,false)
                  val hashCode=impl.compositeKeyHashCode.hashCode()
                  val localMap=impl.currentCompositionLocalMap
                  val materialized=impl.materialize(selectable)
                  val constructor=androidx.compose.ui.node.ComposeUiNode.Constructor
                  // Outer box node: it stays open until the last endNode, so the image and the
                  // optional badge become its children.
                  impl.startReusableNode()
                  if (impl.inserting)
                     impl.createNode(constructor)
                  else
                     impl.useNode()
                  val setMeasurePolicy=androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(measurePolicy, setMeasurePolicy)
                  val setLocalMap=androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(localMap, setLocalMap)
                  val setHash=androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                  if (impl.inserting || impl.rememberedValue()!=hashCode)
                     impl.updateRememberedValue(hashCode); impl.apply(hashCode, setHash)
                  val setModifier=androidx.compose.ui.node.ComposeUiNode.SetModifier
                  androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(materialized, setModifier)
                  val imageUrl=pics.imageUrl
                  // remoteImage loads the picture's URL into the outer box.
                  RemoteImages.remoteImage(y0_2.c,imageUrl,null,null,null,null,null,null,0L,false,true,impl,6,6,1020)
                  // The badge is emitted only when showIcon is set; the else path opens an empty
                  // group under another key so both forms of the item keep balanced groups.
                  if (pics.showIcon)
                  {
                     impl.startReplaceGroup(662128697)
                        val centerAlign=androidx.compose.ui.Alignment.Center
                        val boxScope=androidx.compose.foundation.layout.u.a
                        // The badge is 40 scaled units, centred, filled with the overlay colour
                        // and outlined with a one-unit white border.
                        val bg=boxScope.a(modifierCompanion,centerAlign).size(
                              scaledDp(40,scale)).background(AppColors.overlay,
                              U.e_2.b(scaledDp(40,scale)))
                        val borderWidth=scaledDp(1,scale)
                        val white=androidx.compose.ui.graphics.Color.White
                        val bd=bg.border(borderWidth,white,
                              U.e_2.b(scaledDp(40,scale)))
                        val innerPolicy=androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(center,false)
                        val innerHash=impl.compositeKeyHashCode.hashCode()
                        val innerLocalMap=impl.currentCompositionLocalMap
                        val innerModifier=impl.materialize(bd)
                        // The badge is a nested box node reusing the outer constructor and
                        // setters, so the icon becomes its child.
                        impl.startReusableNode()
                        if (impl.inserting)
                           impl.createNode(constructor)
                        else
                           impl.useNode()
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(innerPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(innerLocalMap, setLocalMap)
                        if (impl.inserting || impl.rememberedValue()!=innerHash)
                           impl.updateRememberedValue(innerHash); impl.apply(innerHash, setHash)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(impl).set(innerModifier, setModifier)
                        // The icon is 25 scaled units, white, centred in the badge and has no
                        // content description.
                        androidx.compose.material3.Icon(com.google.android.gms.internal.mlkit_vision_common.D_2.a(),null,
                              boxScope.a(modifierCompanion.size(
                              scaledDp(25,scale)).clip(U.e_2.a),centerAlign),white,impl,3120,0)
                     // This endNode closes only the badge box; the outer box stays open until
                     // after the group ends.
                     impl.endNode()
                  }
                  else
                     impl.startReplaceGroup(-970343790)
                  // Closes the badge or empty group, then the outer box, then the item group, in
                  // reverse of the order they were opened.
                  impl.endReplaceGroup()
                  impl.endNode()
               impl.endReplaceGroup()
            }
            else impl.skipToGroupEnd()
            return Unit
         }
      }
   }
}
