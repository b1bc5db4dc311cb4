/*
 * Defers a call with a list, a selected index and a content function, all fixed at construction,
 * to one of two composables. Mode 0 goes to CategoriesPageUi.CategoryList and any other mode to
 * ETicketScreenKt.TabRow. invoke takes the Composer as its first argument, requires an Integer
 * second argument, passes the three stored values unchanged, and returns Unit.
 */
package tw.com.quavazo.app24h.ui.categories;

import java.util.List;
import kotlin.Unit;
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreenKt;

public final class GridContentLambda implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final List items;
    /**
     * Passed as given; nothing here checks that the index lies within items.
     */
    public final int index;
    public final kotlin.jvm.functions.Function2 content;

    public GridContentLambda(List items, int index, kotlin.jvm.functions.Function2 content, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches compute the same updateChangedFlags(1) mask and differ only in the
        // composable they call.
        switch (mode) {
            case 0:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CategoriesPageUi.CategoryList(this.items, this.index, this.content, composer, changedFlags);
                break;
            default:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ETicketScreenKt.TabRow(this.items, this.index, this.content, composer, changedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
