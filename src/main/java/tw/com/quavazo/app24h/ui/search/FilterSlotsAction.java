/*
 * A zero-argument callback that either applies a chosen attribute or reports a three-slot filter
 * trail. When hasSelection is set it only hands filterState to onApply. Otherwise it builds three
 * Slot values from fallbackState, the first entry of filters and filterState. It gives
 * filterState's id and the slot list to onSubmit, then gives filterState to onDone. Positions are
 * held zero-based and become one-based in the slots.
 */
package tw.com.quavazo.app24h.ui.search;


import java.util.List;

import tw.com.quavazo.app24h.service.event.Slot;

/**
 * All state is final and set once by the constructor, so each distinct click target needs its own
 * instance.
 */
public final class FilterSlotsAction implements kotlin.jvm.functions.Function0 {
    public final boolean hasSelection;
    public final kotlin.jvm.functions.Function1 onApply;
    public final AttributeVo filterState;
    public final AttributeVo fallbackState;
    public final int position;
    public final List filters;
    public final int secondPosition;
    public final int thirdPosition;
    public final kotlin.jvm.functions.Function2 onSubmit;
    public final kotlin.jvm.functions.Function1 onDone;

    public FilterSlotsAction(boolean hasSelection, kotlin.jvm.functions.Function1 value, AttributeVo stateHolder1, AttributeVo stateHolder2, int position, List filters, int secondPosition, int thirdPosition, kotlin.jvm.functions.Function2 action, kotlin.jvm.functions.Function1 callback) {
        this.hasSelection = hasSelection;
        this.onApply = value;
        this.filterState = stateHolder1;
        this.fallbackState = stateHolder2;
        this.position = position;
        this.filters = filters;
        this.secondPosition = secondPosition;
        this.thirdPosition = thirdPosition;
        this.onSubmit = action;
        this.onDone = callback;
    }

    @Override
    public Object invoke() {
        String defaultTarget;
        if (this.hasSelection) {
            this.onApply.invoke(this.filterState);
        } else {
            // Falls back to the attribute id when the name is blank
            if (!kotlin.text.StringsKt.isBlank(this.fallbackState.attrName)) {
                defaultTarget = this.fallbackState.attrName;
            } else {
                defaultTarget = this.fallbackState.attrId;
            }

            // The first Slot argument is the stored position plus one, so position 0 becomes 1.
            Slot slot1 = new Slot(this.position + 1, 1, "filter-1", defaultTarget);

            // filters must hold at least one AttributeVo; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            String value = ((AttributeVo) this.filters.get(0)).cateName;

            if (!kotlin.text.StringsKt.isBlank(value)) {
                defaultTarget = value;
            } else {
                // A category name that is empty or only whitespace is replaced by this fixed
                // placeholder text.
                defaultTarget = "(not set)";
            }

            Slot slot2 = new Slot(this.secondPosition + 1, 1, "filter-2", defaultTarget);

            // The third slot takes filterState's name as is, with no blank check, unlike the first
            // two.
            defaultTarget = this.filterState.attrName;

            List result = kotlin.collections.CollectionsKt.listOf(new Slot[]{
                            slot1,
                            slot2,
                            new Slot(this.thirdPosition + 1, 1, "filter-3", defaultTarget)
                    });

            // onSubmit gets the attribute id and all three slots first, and only then does onDone
            // receive the same filterState.
            this.onSubmit.invoke(this.filterState.attrId, result);
            this.onDone.invoke(this.filterState);
        }

        return kotlin.Unit.INSTANCE;
    }
}
