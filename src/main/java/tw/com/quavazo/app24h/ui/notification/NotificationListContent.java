/*
 * Calls one of four notification list composables with the captured items, item renderer and
 * LazyListState, chosen by index: 0 QuestionNotifyList, 1 PersonalNotifyList, 2
 * ActivityNotifyList, any other value OrderNotifyList. The Composer comes in as the first invoke
 * argument and is passed straight through, and Unit is always returned.
 */
package tw.com.quavazo.app24h.ui.notification;

import java.util.List;

public final class NotificationListContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final List items;
    public final kotlin.jvm.functions.Function3 itemContent;
    public final androidx.compose.foundation.lazy.LazyListState lazyListState;

    public NotificationListContent(List list, kotlin.jvm.functions.Function3 itemContent, androidx.compose.foundation.lazy.LazyListState lazyState, int i, int i2) {
        // index is taken from the last constructor argument; the list, itemContent and lazyState
        // are kept as given and reused on every invoke.
        this.index = i2;
        this.items = list;
        this.itemContent = itemContent;
        this.lazyListState = lazyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                // The flag word is rebuilt from 1 on each call, and its low bit tells the callee
                // to run its body instead of skipping.
                int changedInstance = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationPageKt.QuestionNotifyList(this.items, this.itemContent, this.lazyListState, composerBase, changedInstance);
                break;
            case 1:
                int changedInstance2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationPageKt.PersonalNotifyList(this.items, this.itemContent, this.lazyListState, composerBase, changedInstance2);
                break;
            case 2:
                int changedInstance3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationPageKt.ActivityNotifyList(this.items, this.itemContent, this.lazyListState, composerBase, changedInstance3);
                break;
            default:
                int changedInstance4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationPageKt.OrderNotifyList(this.items, this.itemContent, this.lazyListState, composerBase, changedInstance4);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
