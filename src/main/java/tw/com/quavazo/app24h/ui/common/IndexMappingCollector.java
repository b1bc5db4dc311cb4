/*
 * Receives page indices from a Flow and forwards each one to onPageSelected as an Integer. When
 * reverseLayout is set and count exceeds 1, the index is first shifted back by loopSize and then
 * reduced with NavUtilsKt.floorMod against count. Otherwise the index is forwarded exactly as
 * received. Both variants do the same work.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlinx.coroutines.flow.FlowCollector;

import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class IndexMappingCollector implements FlowCollector {
    public final int variant;
    public final boolean $reverseLayout;
    public final int $count;
    public final int $loopSize;
    public final kotlin.jvm.functions.Function1 $onPageSelected;

    public IndexMappingCollector(boolean reverseLayout, int count, int loopSize, kotlin.jvm.functions.Function1 onPageSelected, int variant) {
        this.variant = variant;
        this.$reverseLayout = reverseLayout;
        this.$count = count;
        this.$loopSize = loopSize;
        this.$onPageSelected = onPageSelected;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                int intValue = ((Number) value).intValue();
                if (this.$reverseLayout) {
                    int count = this.$count;
                    // The count > 1 guard means floorMod is never called with 0 or 1 pages, so a
                    // pager with one page or none reports the raw index.
                    if (count > 1) {
                        intValue = NavUtilsKt.floorMod(intValue - this.$loopSize, count);
                    }
                }
                Integer num = new Integer(intValue);
                this.$onPageSelected.invoke(num);
                // Returns Unit directly, so emit never suspends and the upstream flow continues as
                // soon as the callback returns.
                return kotlin.Unit.INSTANCE;
            default:
                int intValue2 = ((Number) value).intValue();
                if (this.$reverseLayout) {
                    int count2 = this.$count;
                    if (count2 > 1) {
                        intValue2 = NavUtilsKt.floorMod(intValue2 - this.$loopSize, count2);
                    }
                }
                Integer num2 = new Integer(intValue2);
                this.$onPageSelected.invoke(num2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
