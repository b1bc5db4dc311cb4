package tw.com.quavazo.app24h.ui.customer.index;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.V7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

public final class WidthAwareContent implements h7.p_2 {
    public final int mode;
    public final List items;
    public final h7.p_2 content;

    public final String title;

    public WidthAwareContent(List items, h7.p_2 content, String title) {
        this.mode = 0;
        this.items = items;
        this.content = content;
        this.title = title;
    }

    /**
     * This constructor gives mode 1 and does not store flags.
     */
    public WidthAwareContent(String title, List items, h7.p_2 content, int flags) {
        this.mode = 1;
        this.title = title;
        this.items = items;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
        Integer p2Int = (Integer) p2;
        switch (mode) {
            case 0: {
                // Only mode 0 reads p2. Mode 1 ignores it.
                int changed = p2Int;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(changed & 1, shouldRun)) {
                    // The width is read from the current Configuration during composition, so a
                    // configuration change rebuilds the grid.
                    int width = ((Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.a)).screenWidthDp;
                    List items = this.items;
                    h7.p_2 content = this.content;
                    String title = this.title;
                    // The cell size is the width less 24, split four ways as a float. For example,
                    // 360 dp gives (360 - 24) / 4 = 84.0.
                    V7_2.a(items, k0.b_2.e(55378451, new ItemGridContent(items, (width - 24) / 4.0F, content, width, title), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
            default: {
                int changedFlags = androidx.compose.runtime.b_2.y(1);
                // Mode 1 skips the width lookup and the skip check, and draws the BoxingDayBlock.
                RoadSignBlocks.BoxingDayBlock(this.title, this.items, this.content, composer, changedFlags);
                return U6.u.a;
            }
        }
    }
}
