/*
 * A one-argument callback that behaves the same way as the zero-argument filter action and ignores
 * the value it is given. With hasSelection set, filterState goes to onApply. Otherwise it builds
 * one-based filter-1 to filter-3 slots from fallbackState's name or id, the first filter's
 * category name and filterState's name. It passes them with filterState's id to onSubmit and then
 * calls onDone.
 */
package tw.com.quavazo.app24h.ui.search;


import java.util.List;

import tw.com.quavazo.app24h.service.event.Slot;

public final class FilterSlotsFunction implements kotlin.jvm.functions.Function1 {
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

    public FilterSlotsFunction(boolean hasSelection, kotlin.jvm.functions.Function1 value, AttributeVo stateHolder1, AttributeVo stateHolder2, int position, List filters, int secondPosition, int thirdPosition, kotlin.jvm.functions.Function2 action, kotlin.jvm.functions.Function1 callback) {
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
    public Object invoke(Object param1) {
        String stateParam2;

        if (this.hasSelection) {
            this.onApply.invoke(this.filterState);
        } else {
            // Falls back to the attribute id when the name is blank
            if (!kotlin.text.StringsKt.isBlank(this.fallbackState.attrName)) {
                stateParam2 = this.fallbackState.attrName;
            } else {
                stateParam2 = this.fallbackState.attrId;
            }

            // position is stored zero-based; a stored 2 becomes 3 in the slot.
            Slot slot1 = new Slot(this.position + 1, 1, "filter-1", stateParam2);

            // Throws IndexOutOfBoundsException when filters is empty, because the first element is
            // read without a size check.
            String value = ((AttributeVo) this.filters.get(0)).cateName;

            if (!kotlin.text.StringsKt.isBlank(value)) {
                stateParam2 = value;
            } else {
                // Used when the category name is blank, for example empty or only spaces.
                stateParam2 = "(not set)";
            }

            Slot slot2 = new Slot(this.secondPosition + 1, 1, "filter-2", stateParam2);

            // No blank check here; a blank attrName goes into the third slot unchanged.
            stateParam2 = this.filterState.attrName;

            List result = kotlin.collections.CollectionsKt.listOf(new Slot[]{
                            slot1,
                            slot2,
                            new Slot(this.thirdPosition + 1, 1, "filter-3", stateParam2)
                    });

            // The order is fixed: onSubmit receives the slots before onDone receives filterState.
            this.onSubmit.invoke(this.filterState.attrId, result);
            this.onDone.invoke(this.filterState);
        }

        return kotlin.Unit.INSTANCE;
    }
}
