/*
 * Draws one notification list, picked by index, inside a Compose group that may be skipped. When
 * the Composer says the body must run, it reads the current list from the State. It keeps a
 * BannerClickHandler, built from the content callback, itemContent and a per-list tag, in the
 * group's remembered slot. It then passes that handler to the list composable as its item
 * renderer, together with the captured LazyListState. Index 0 shows ActivityNotifyList, 1
 * PersonalNotifyList, 2 OrderNotifyList and any other value QuestionNotifyList.
 */
package tw.com.quavazo.app24h.ui.notification;


import java.util.List;

public final class NotificationSectionContent implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final androidx.compose.foundation.lazy.LazyListState lazyListState;
    public final kotlin.jvm.functions.Function1 content;
    public final androidx.compose.runtime.State listState;
    public final kotlin.jvm.functions.Function2 itemContent;

    /**
     * listState arrives as a MutableState but is stored as State, since this class only reads it;
     * index comes from the last argument.
     */
    public NotificationSectionContent(kotlin.jvm.functions.Function1 content, androidx.compose.foundation.lazy.LazyListState lazyState, androidx.compose.runtime.MutableState listState, kotlin.jvm.functions.Function2 itemContent, int i) {
        this.index = i;
        this.content = content;
        this.lazyListState = lazyState;
        this.listState = listState;
        this.itemContent = itemContent;
    }

    // Renders the notification list selected by index, caching the item click handler.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.index) {
            case 0: {
                // In Compose's flag word, low two bits equal to 2 mean the inputs match the last
                // pass. For example, flags 6 give 6 & 3 = 2, so changed is false and the group may
                // be skipped, while flags 1 give 1, so changed is true.
                boolean changed = (intValue & 3) != 2;
                // Bit 0 is the force bit: when it is set, shouldExecute returns true even if
                // changed is false.
                int i = intValue & 1;
                androidx.compose.runtime.Composer composer = composerBase;
                if (composer.shouldExecute(changed, i)) {
                    // Reading the State inside this group subscribes it, so assigning a new list
                    // to the MutableState recomposes this body.
                    List list = (List) this.listState.getValue();
                    kotlin.jvm.functions.Function1 callback = this.content;
                    // changed stores the callback in the slot table and reports whether it differs
                    // from last pass's value; calling it and rememberedValue in this same order on
                    // every pass keeps slot positions aligned.
                    boolean callbackChanged = composer.changed(callback);
                    Object remembered = composer.rememberedValue();
                    // A new handler is built only when changed reports a new callback or rememberedValue returns the
                    // Composer.Empty marker; otherwise the stored one is reused.
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Tag 3 goes with the activity list; the other branches use 0, 2 and 1, so
                        // each list gets a handler with its own tag.
                        remembered = new BannerClickHandler(callback, this.itemContent, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    // Passing flags 0 gives the list function no hints about its arguments, so it
                    // compares each one itself before deciding to skip.
                    NotificationPageKt.ActivityNotifyList(list, (kotlin.jvm.functions.Function3) remembered, this.lazyListState, composer, 0);
                } else {
                    // skipToGroupEnd keeps last pass's output for this group and leaves the
                    // remembered handler untouched.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.Composer composer = composerBase;
                if (composer.shouldExecute(changed, i)) {
                    List list = (List) this.listState.getValue();
                    kotlin.jvm.functions.Function1 callback = this.content;
                    boolean callbackChanged = composer.changed(callback);
                    Object remembered = composer.rememberedValue();
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    NotificationPageKt.PersonalNotifyList(list, (kotlin.jvm.functions.Function3) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.Composer composer = composerBase;
                if (composer.shouldExecute(changed, i)) {
                    List list = (List) this.listState.getValue();
                    kotlin.jvm.functions.Function1 callback = this.content;
                    boolean callbackChanged = composer.changed(callback);
                    Object remembered = composer.rememberedValue();
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    NotificationPageKt.OrderNotifyList(list, (kotlin.jvm.functions.Function3) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.Composer composer = composerBase;
                if (composer.shouldExecute(changed, i)) {
                    List list = (List) this.listState.getValue();
                    kotlin.jvm.functions.Function1 callback = this.content;
                    boolean callbackChanged = composer.changed(callback);
                    Object remembered = composer.rememberedValue();
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    NotificationPageKt.QuestionNotifyList(list, (kotlin.jvm.functions.Function3) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
