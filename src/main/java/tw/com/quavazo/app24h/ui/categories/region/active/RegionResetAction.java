/*
 * One Function0 whose behavior is chosen by variant and acts on three state holders whose types
 * depend on that variant. Variants 0, 4, 5, 6 and 8 reset their states and return Unit. Variant 2
 * raises one of two flags depending on a pattern check of the first state's text. Variants 1, 3, 7
 * and any other value return a Boolean computed from a category and two selection lists. Callers
 * must pass holders of the types the chosen variant casts to, or invoke throws ClassCastException.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;

import kotlin.collections.EmptyList;

import tw.com.quavazo.app24h.ui.search.CategoryAllVo;

public final class RegionResetAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final androidx.compose.runtime.MutableState firstState;

    public final androidx.compose.runtime.MutableState secondState;

    public final androidx.compose.runtime.MutableState thirdState;

    /**
     * Variant comes last in the arguments but is assigned first.
     */
    public RegionResetAction(androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 sets the first flag to false and clears the second and third holders
                // to null.
                androidx.compose.runtime.MutableState mutableState = this.firstState;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                this.secondState.setValue(null);
                this.thirdState.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    // True when the category has a level or sub categories, or when any selection is present.
                    androidx.compose.runtime.State categoryState = this.firstState;
                    // Example: level 2 gives true at once. Level 0 with two sub categories gives
                    // true. Level 0 with null or empty sub categories, or level -1, gives false
                    // and leaves the result to the selections.
                    int level = ((CategoryAllVo) categoryState.getValue()).level;
                    boolean hasCategories;
                    if (level <= 0) {
                        if (((CategoryAllVo) categoryState.getValue()).level == 0) {
                            Collection collection = (Collection) ((CategoryAllVo) categoryState.getValue()).subCategories;
                            hasCategories = collection != null && !collection.isEmpty();
                        } else {
                            hasCategories = false;
                        }
                    } else {
                        hasCategories = true;
                    }
                    // False only when both lists are empty. For example, an empty second list with
                    // one entry in the third gives true.
                    boolean hasSelections = !(((androidx.compose.runtime.snapshots.SnapshotStateList) this.secondState.getValue()).isEmpty()
                            && ((SnapshotStateList) this.thirdState.getValue()).isEmpty());
                    return hasCategories || hasSelections;
                }
            case 2:
                // When TextUtils2.matchesPattern reports no match against the eight-digit pattern,
                // the second flag is raised; otherwise the third is. Neither flag is lowered here,
                // so repeated calls can leave both true.
                if (!unnamed.TextUtils2.matchesPattern("\\d{8}", (String) this.firstState.getValue())) {
                    this.secondState.setValue(Boolean.TRUE);
                } else {
                    this.thirdState.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                {
                    // Same rule as variant 1, repeated per variant, so a change to the rule must
                    // be copied into every one of these blocks.
                    androidx.compose.runtime.State categoryState = this.firstState;
                    int level = ((CategoryAllVo) categoryState.getValue()).level;
                    boolean hasCategories;
                    if (level <= 0) {
                        if (((CategoryAllVo) categoryState.getValue()).level == 0) {
                            Collection collection = (Collection) ((CategoryAllVo) categoryState.getValue()).subCategories;
                            hasCategories = collection != null && !collection.isEmpty();
                        } else {
                            hasCategories = false;
                        }
                    } else {
                        hasCategories = true;
                    }
                    boolean hasSelections = !(((androidx.compose.runtime.snapshots.SnapshotStateList) this.secondState.getValue()).isEmpty()
                            && ((SnapshotStateList) this.thirdState.getValue()).isEmpty());
                    return hasCategories || hasSelections;
                }
            case 4:
                androidx.compose.runtime.MutableState mutableState2 = this.firstState;
                // Lowers the flag through ProductComposeKt.setFlagState, then resets the second
                // holder to an empty list and the third to an empty string.
                tw.com.quavazo.app24h.ui.product.ProductComposeKt.setFlagState(mutableState2, false);
                EmptyList emptyList = EmptyList.INSTANCE;
                this.secondState.setValue(emptyList);
                this.thirdState.setValue("");
                return kotlin.Unit.INSTANCE;
            case 5:
                // Variants 5 and 6 behave the same: all three flags go to false.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.FALSE);
                this.thirdState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.FALSE);
                this.thirdState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                {
                    // Same category-or-selection rule as variants 1 and 3.
                    androidx.compose.runtime.State categoryState = this.firstState;
                    int level = ((CategoryAllVo) categoryState.getValue()).level;
                    boolean hasCategories;
                    if (level <= 0) {
                        if (((CategoryAllVo) categoryState.getValue()).level == 0) {
                            Collection collection = (Collection) ((CategoryAllVo) categoryState.getValue()).subCategories;
                            hasCategories = collection != null && !collection.isEmpty();
                        } else {
                            hasCategories = false;
                        }
                    } else {
                        hasCategories = true;
                    }
                    boolean hasSelections = !(((androidx.compose.runtime.snapshots.SnapshotStateList) this.secondState.getValue()).isEmpty()
                            && ((SnapshotStateList) this.thirdState.getValue()).isEmpty());
                    return hasCategories || hasSelections;
                }
            case 8:
                // Variant 8 empties the text in the first holder and lowers both flags.
                this.firstState.setValue("");
                this.secondState.setValue(Boolean.FALSE);
                this.thirdState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                {
                    // Any unlisted variant, such as 9 or -1, also runs the category check, so it
                    // returns a Boolean rather than failing.
                    androidx.compose.runtime.State categoryState = this.firstState;
                    int level = ((CategoryAllVo) categoryState.getValue()).level;
                    boolean hasCategories;
                    if (level <= 0) {
                        if (((CategoryAllVo) categoryState.getValue()).level == 0) {
                            Collection collection = (Collection) ((CategoryAllVo) categoryState.getValue()).subCategories;
                            hasCategories = collection != null && !collection.isEmpty();
                        } else {
                            hasCategories = false;
                        }
                    } else {
                        hasCategories = true;
                    }
                    boolean hasSelections = !(((androidx.compose.runtime.snapshots.SnapshotStateList) this.secondState.getValue()).isEmpty()
                            && ((SnapshotStateList) this.thirdState.getValue()).isEmpty());
                    return hasCategories || hasSelections;
                }
        }
    }
}
