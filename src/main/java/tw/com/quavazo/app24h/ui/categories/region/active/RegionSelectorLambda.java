/*
 * Replays one of two composables for a Composer, chosen by mode. Mode 0 forwards stored arguments
 * to RegionActiveItems.RegionItemList. The other mode renders SelectDropdown itself: it runs its
 * own skip check, picks a title, reads the selected index from a MutableState, and remembers two
 * callback wrappers in the composer so they are rebuilt only when the wrapped function changes.
 * Fields are typed Object where the constructors store different types, and invoke casts them back
 * per mode.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

import tw.com.quavazo.app24h.R;
import tw.com.quavazo.app24h.ui.categories.CategoryCallbackAction;
import tw.com.quavazo.app24h.ui.collection.CollectionCallbackLambda;
import tw.com.quavazo.app24h.ui.common.SelectDropdownKt;

public final class RegionSelectorLambda implements kotlin.jvm.functions.Function2 {
    // 0: region item list, otherwise: region dropdown selector
    public final int mode;
    public final String width;
    public final List label;
    public final kotlin.jvm.functions.Function1 onSelect;
    /**
     * A RegionConfig in mode 0, a Function3 otherwise.
     */
    public final Object content;
    public final float hint;
    /**
     * A Function1 in mode 0, a String otherwise.
     */
    public final Object placeholder;
    /**
     * A Function1 in mode 0, a String otherwise.
     */
    public final Object regionState;
    /**
     * A Function0 in mode 0; otherwise a MutableState whose value must be a Number, read as the
     * selected index.
     */
    public final Object regions;

    /**
     * Dropdown form; width is used as the title, and an empty one means the default string
     * resource.
     */
    public RegionSelectorLambda(String width, List label, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function3 content, float hint,
            String placeholder, String regionState, androidx.compose.runtime.MutableState regions) {
        this.mode = 1;
        this.width = width;
        this.label = label;
        this.onSelect = onSelect;
        this.content = content;
        this.hint = hint;
        this.placeholder = placeholder;
        this.regionState = regionState;
        this.regions = regions;
    }

    /**
     * Item-list form; flags is not kept, and invoke uses updateChangedFlags(1).
     */
    public RegionSelectorLambda(RegionConfig content, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 placeholder, float hint,
            kotlin.jvm.functions.Function1 regionState, kotlin.jvm.functions.Function0 regions, List label, String width, int flags) {
        this.mode = 0;
        this.content = content;
        this.onSelect = onSelect;
        this.placeholder = placeholder;
        this.hint = hint;
        this.regionState = regionState;
        this.regions = regions;
        this.label = label;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    RegionConfig content = (RegionConfig) this.content;
                    kotlin.jvm.functions.Function1 placeholder = (kotlin.jvm.functions.Function1) this.placeholder;
                    kotlin.jvm.functions.Function1 regionState = (kotlin.jvm.functions.Function1) this.regionState;
                    kotlin.jvm.functions.Function0 regions = (kotlin.jvm.functions.Function0) this.regions;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    RegionActiveItems.RegionItemList(content, this.onSelect, placeholder, this.hint, regionState,
                            regions, this.label, this.width, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.content;
                    String placeholder = (String) this.placeholder;
                    String regionState = (String) this.regionState;
                    androidx.compose.runtime.State regions = (androidx.compose.runtime.MutableState) this.regions;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Unlike mode 0, this branch reads the Integer as the caller's changed flags.
                    int changed = (Integer) obj2;
                    // Low bits equal to 2 mark the inputs as unchanged; shouldExecute then
                    // decides, with bit 1 as the force flag, whether to run the body or skip to
                    // the group end.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        String title = this.width;
                        // Only an empty title is replaced, e.g. "" falls back to the default,
                        // while " " is kept as is.
                        if (title.length() <= 0) {
                            title = null;
                        }
                        // Fall back to the default selector title when none is given
                        if (title == null) {
                            // The two branches open groups with distinct keys so the resource
                            // lookup sits in its own replaceable group; both must reach the single
                            // endReplaceGroup below.
                            composerImpl.startReplaceGroup(39613951);
                            title = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.home_road_sign_select, composerImpl, 0);
                        } else {
                            composerImpl.startReplaceGroup(39612525);
                        }
                        composerImpl.endReplaceGroup();
                        // The int value of the state is the index SelectDropdown shows as
                        // selected.
                        int selectedIndex = ((Number) regions.getValue()).intValue();
                        kotlin.jvm.functions.Function1 onSelect = this.onSelect;
                        boolean onSelectChanged = composerImpl.changed(onSelect);
                        Object onClick = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // The wrapper is rebuilt only when onSelect changed or nothing is
                        // remembered yet; otherwise the instance from an earlier composition is
                        // reused.
                        if (onSelectChanged || onClick == empty) {
                            onClick = new CategoryCallbackAction(18, onSelect);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        kotlin.jvm.functions.Function0 onClickAction = (kotlin.jvm.functions.Function0) onClick;
                        boolean contentChanged = composerImpl.changed(content);
                        // Remembered values are read in call order, so this slot and the one above
                        // must keep the same sequence on every composition.
                        Object onItemSelected = composerImpl.rememberedValue();
                        if (contentChanged || onItemSelected == empty) {
                            // The result is used as the Function2 item-selection argument of
                            // SelectDropdown.
                            onItemSelected = new CollectionCallbackLambda(content, 2);
                            composerImpl.updateRememberedValue(onItemSelected);
                        }
                        kotlin.jvm.functions.Function2 onItemSelectedAction = (kotlin.jvm.functions.Function2) onItemSelected;
                        // Passes 0 as SelectDropdown's changed flags instead of deriving them from
                        // this call's flags.
                        SelectDropdownKt.SelectDropdown(title, this.label, selectedIndex, onClickAction,
                                onItemSelectedAction, this.hint, placeholder, regionState, composerImpl, 0);
                    } else {
                        // Skipping leaves both remembered wrappers as they were.
                        composerImpl.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
