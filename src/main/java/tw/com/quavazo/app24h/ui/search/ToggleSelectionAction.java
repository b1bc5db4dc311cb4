/*
 * Decides, from a requested checked state and a shared observable selection list, whether to fire
 * the toggle callback for one option. The list is only read here and never changed.
 */
package tw.com.quavazo.app24h.ui.search;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ToggleSelectionAction implements Function1 {
    public final SnapshotStateList $selected;
    public final FilterOption $option;
    public final Function3 $onToggle;
    public final int $groupIndex;
    public final int $optionIndex;

    public ToggleSelectionAction(SnapshotStateList selected, FilterOption option, Function3 onToggle, int groupIndex, int optionIndex) {
        this.$selected = selected;
        this.$option = option;
        this.$onToggle = onToggle;
        this.$groupIndex = groupIndex;
        this.$optionIndex = optionIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null argument throws NullPointerException.
        boolean checked = (Boolean) obj;
        int optionIndex = this.$optionIndex;
        int groupIndex = this.$groupIndex;
        Function3 onToggle = this.$onToggle;
        SnapshotStateList selected = this.$selected;
        FilterOption option = this.$option;
        // Toggle only when the requested state differs from the current selection.
        if (checked) {
            if (!selected.contains(option)) {
                onToggle.invoke(option, groupIndex, optionIndex);
            }
        } else if (selected.contains(option)) {
            onToggle.invoke(option, groupIndex, optionIndex);
        }
        return Unit.INSTANCE;
    }
}
