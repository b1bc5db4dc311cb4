package tw.com.quavazo.app24h.ui.home.roadsign;

import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.service.App24hUser;

/**
 * Calls RoadSignBlock again with exactly the arguments captured at construction.
 */
public final class RoadSignBlockContent implements h7.p_2 {
    public final App24hUser user;
    public final h7.l_2 onBlockClick;
    public final String title;
    public final String description;
    public final RoadSignBlockEnum blockType;
    public final Map extras;
    public final h7.l_2 onTabSelected;
    public final h7.q_2 blockClick;
    public final List items;
    public final h7.l_2 onSelect;
    public final boolean enabled;
    public final h7.a_2 onDismiss;

    public RoadSignBlockContent(App24hUser user, h7.l_2 onBlockClick, String title, String description,
            RoadSignBlockEnum blockType, Map extras, h7.l_2 onTabSelected, h7.q_2 blockClick, List items,
            h7.l_2 onSelect, boolean enabled, h7.a_2 onDismiss, int changed) {
        this.user = user;
        this.onBlockClick = onBlockClick;
        this.title = title;
        this.description = description;
        this.blockType = blockType;
        this.extras = extras;
        this.onTabSelected = onTabSelected;
        this.blockClick = blockClick;
        this.items = items;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is only cast: a non-Integer throws ClassCastException and null throws
        // NullPointerException. The value b_2.y(1) is passed on in its place.
        int updatedChanged = androidx.compose.runtime.b_2.y(1);
        RoadSignBlocks.RoadSignBlock(user, onBlockClick, title, description, blockType, extras, onTabSelected,
                blockClick, items, this.onSelect, enabled, onDismiss, composer, updatedChanged);
        return U6.u.a;
    }
}
