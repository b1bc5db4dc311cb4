package tw.com.quavazo.app24h.ui.notification;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.k1_2;

import java.util.List;

/**
 * Draws one notification list, chosen by index, from the list held in listState.
 */
public final class NotificationSectionContent implements h7.p_2 {
    public final int index;
    public final androidx.compose.foundation.lazy.B_2 lazyListState;
    public final h7.l_2 content;
    public final k1_2 listState;
    public final h7.p_2 itemContent;

    /**
     * The last argument i becomes index: 0 Activity, 1 Personal, 2 Order, anything else Question.
     */
    public NotificationSectionContent(h7.l_2 content, androidx.compose.foundation.lazy.B_2 lazyState, e0_2 listState, h7.p_2 itemContent, int i) {
        this.index = i;
        this.content = content;
        this.lazyListState = lazyState;
        this.listState = listState;
        this.itemContent = itemContent;
    }

    // Renders the notification list selected by index, caching the item click handler.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        int intValue = (Integer) obj2;
        // This index order differs from NotificationListContent, where 0 is Question and 2 is
        // Activity.
        switch (this.index) {
            case 0: {
                // If the low two bits of the flags equal 2, changed is false; bit 0 goes to S
                // separately.
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
                // When S returns false, the list is not drawn and V is called in its place.
                if (composer.S(i, changed)) {
                    List list = (List) this.listState.getValue();
                    h7.l_2 callback = this.content;
                    boolean callbackChanged = composer.g(callback);
                    Object remembered = composer.P();
                    // A new handler is built only when g reports a new callback or P returns the
                    // m_2.a marker; otherwise the stored one is reused.
                    if (callbackChanged || remembered == androidx.compose.runtime.m_2.a) {
                        // The last argument differs per case (3 here, 0 Personal, 2 Order, 1
                        // Question); keep it paired with its list.
                        remembered = new BannerClickHandler(callback, this.itemContent, 3);
                        composer.m0(remembered);
                    }
                    // listState is read on each call, so a new list value is shown on the next
                    // call.
                    NotificationPageKt.ActivityNotifyList(list, (h7.q_2) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.V();
                }
                return U6.u.a;
            }
            case 1: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
                if (composer.S(i, changed)) {
                    List list = (List) this.listState.getValue();
                    h7.l_2 callback = this.content;
                    boolean callbackChanged = composer.g(callback);
                    Object remembered = composer.P();
                    if (callbackChanged || remembered == androidx.compose.runtime.m_2.a) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 0);
                        composer.m0(remembered);
                    }
                    NotificationPageKt.PersonalNotifyList(list, (h7.q_2) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.V();
                }
                return U6.u.a;
            }
            case 2: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
                if (composer.S(i, changed)) {
                    List list = (List) this.listState.getValue();
                    h7.l_2 callback = this.content;
                    boolean callbackChanged = composer.g(callback);
                    Object remembered = composer.P();
                    if (callbackChanged || remembered == androidx.compose.runtime.m_2.a) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 2);
                        composer.m0(remembered);
                    }
                    NotificationPageKt.OrderNotifyList(list, (h7.q_2) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.V();
                }
                return U6.u.a;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
                if (composer.S(i, changed)) {
                    List list = (List) this.listState.getValue();
                    h7.l_2 callback = this.content;
                    boolean callbackChanged = composer.g(callback);
                    Object remembered = composer.P();
                    if (callbackChanged || remembered == androidx.compose.runtime.m_2.a) {
                        remembered = new BannerClickHandler(callback, this.itemContent, 1);
                        composer.m0(remembered);
                    }
                    NotificationPageKt.QuestionNotifyList(list, (h7.q_2) remembered, this.lazyListState, composer, 0);
                } else {
                    composer.V();
                }
                return U6.u.a;
            }
        }
    }
}
