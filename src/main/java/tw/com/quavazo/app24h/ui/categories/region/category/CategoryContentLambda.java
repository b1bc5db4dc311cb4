package tw.com.quavazo.app24h.ui.categories.region.category;

import U6.u;

import androidx.compose.runtime.n_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.D7_2;

import h7.p_2;
import h7.s_2;

import java.util.List;

/**
 * Captures the arguments so the same call can be repeated on each invoke; the fields are final, so
 * every repeat uses identical inputs.
 */
public final class CategoryContentLambda implements p_2 {
    public final CategoryPanelState state;
    public final String title;
    public final List items;
    public final s_2 content;
    public final CategoryType type;
    public final String subtitle;
    public final boolean isShow;
    public final boolean isExpanding;
    public final h7.a_2 onDismiss;

    public CategoryContentLambda(CategoryPanelState state, String title, CategoryType type, boolean isExpanding, String subtitle, List items, boolean isShow, s_2 content, h7.a_2 onDismiss, int flags) {
        this.state = state;
        this.title = title;
        this.type = type;
        this.isExpanding = isExpanding;
        this.subtitle = subtitle;
        this.items = items;
        this.isShow = isShow;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        n_2 composer = (n_2) composerArg;

        // Passes the captured values in constructor order, followed by the composer; a composerArg
        // that is not an n_2 throws ClassCastException.
        D7_2.c(this.state, this.title, this.type, this.isExpanding, this.subtitle, this.items, this.isShow, this.content, this.onDismiss, composer, androidx.compose.runtime.b_2.y(1));
        return u.a;
    }
}
