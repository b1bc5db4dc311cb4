package tw.com.quavazo.app24h.ui.home.fixed;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ia;

import java.util.List;

/**
 * Holds every argument for one ia.b call, and invoke forwards them unchanged together with the
 * composer.
 */
public final class FixedBlockContent implements h7.p_2 {
    public final boolean visible;
    public final List items;
    public final List secondaryItems;
    public final float spacing;
    public final h7.q_2 content;
    public final h7.l_2 onItemSelected;
    public final h7.p_2 footer;

    public FixedBlockContent(boolean z, List list, List list2, float f, h7.q_2 function3, h7.l_2 valueCallback2, h7.p_2 suspendFunction2, int i) {
        this.visible = z;
        this.items = list;
        this.secondaryItems = list2;
        this.spacing = f;
        this.content = function3;
        this.onItemSelected = valueCallback2;
        this.footer = suspendFunction2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // obj2 is only checked to be an Integer. The value from b_2.y(1) is sent onward in its
        // place.
        int z = androidx.compose.runtime.b_2.y(1);
        ia.b(this.visible, this.items, this.secondaryItems, this.spacing, this.content, this.onItemSelected, this.footer, composerBase, z);
        return U6.u.a;
    }
}
