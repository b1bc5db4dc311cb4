package tw.com.quavazo.app24h.ui.categories.region;

import U6.u;

import androidx.compose.runtime.n_2;
import androidx.compose.ui.s_2;

import h7.a_2;
import h7.p_2;

import tw.com.quavazo.app24h.ui.product.notFound.ProductNotFoundKt;

// Recomposition lambda for the region header or the not-found screen, chosen by kind.
public final class RegionContentWrapper implements p_2 {
    public final int kind;
    public final s_2 modifier;
    public final boolean selected;
    public final a_2 content;
    public final Object extra;
    public final boolean enabled;
    public final int changed;
    public final int defaultBits;

    /**
     * Kind 0, the region header: extra holds the a_2 later passed as its fourth argument.
     */
    public RegionContentWrapper(s_2 modifier, boolean selected, a_2 content2, a_2 extra, boolean enabled, int changed, int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.selected = selected;
        this.content = content2;
        this.extra = extra;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * Kind 1, the not-found screen: extra holds the message, data is kept in enabled, and onLogin
     * is kept in content.
     */
    public RegionContentWrapper(s_2 modifier, boolean selected, String message, boolean data, a_2 onLogin, int changed, int defaultBits) {
        this.kind = 1;
        this.modifier = modifier;
        this.selected = selected;
        this.extra = message;
        this.enabled = data;
        this.content = onLogin;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // This cast holds only because kind 0 is set by the constructor that stores an a_2
                // in extra.
                a_2 onConfirm = (a_2) this.extra;
                n_2 headerComposer = (n_2) composer;
                ((Integer) flags).getClass();
                // The lowest bit of changed is forced on before conversion. For example, 4 becomes
                // 5.
                int headerFlags = androidx.compose.runtime.b_2.y(this.changed | 1);
                RegionScreenKt.RegionHeader(this.modifier, this.selected, this.content, onConfirm, this.enabled, headerComposer, headerFlags, this.defaultBits);
                break;
            default:
                String message = (String) this.extra;
                n_2 notFoundComposer = (n_2) composer;
                ((Integer) flags).getClass();
                // Same flag derivation as the header branch.
                int notFoundFlags = androidx.compose.runtime.b_2.y(this.changed | 1);
                ProductNotFoundKt.NotFoundScreen(this.modifier, this.selected, message, this.enabled, this.content, notFoundComposer, notFoundFlags, this.defaultBits);
        }

        return u.a;
    }
}
