package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

/**
 * Replays one CommonComposables.SearchTextField call with the stored arguments. Constructor order
 * matches that call, with the two flag words last.
 */
public final class TabItemLambda implements h7.p_2 {
    public final int $$changedBits;
    public final int $$defaultBits;
    public final long id;
    public final h7.a_2 icon;
    public final h7.a_2 onClick;
    public final h7.a_2 onLongClick;
    public final h7.a_2 content;
    public final String contentDescription;
    public final String tag;
    public final String title;

    public TabItemLambda(long id, String title, h7.a_2 icon, h7.a_2 onClick, h7.a_2 onLongClick, h7.a_2 content, String contentDescription, String tag, int changedBits, int defaultBits) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.contentDescription = contentDescription;
        this.tag = tag;
        this.$$changedBits = changedBits;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before the call, so 0 becomes 1. The changed argument is only cast
        // and otherwise ignored.
        int changed = b_2.y(this.$$changedBits | 1);
        long id = this.id;
        CommonComposables.SearchTextField(id, this.title, this.icon, this.onClick, this.onLongClick, this.content, this.contentDescription, this.tag, composer, changed, this.$$defaultBits);
        return U6.u.a;
    }
}
