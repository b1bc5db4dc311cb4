package tw.com.quavazo.app24h.ui.home.floatingbtn;

import U6.u;

import androidx.compose.runtime.n_2;

import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.M_2;

import h7.l_2;
import h7.p_2;

import tw.com.quavazo.app24h.ui.common.BannerVo;

/**
 * Holds one banner and its click callback for an M_2.a call, with kind choosing the branch.
 */
public final class FloatingButtonContent implements p_2 {
    public final int kind;
    public final BannerVo item;
    public final l_2 onClick;

    public FloatingButtonContent(BannerVo bannerVo, l_2 valueCallback2, int i, int i3) {
        this.kind = i3;
        this.item = bannerVo;
        this.onClick = valueCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n_2 composerBase = (n_2) obj;
                ((Integer) obj2).getClass();
                // obj2 is only type-checked. The flags passed on come from b_2.y(1) rather than
                // from the caller.
                int z = androidx.compose.runtime.b_2.y(1);
                M_2.a(this.item, this.onClick, composerBase, z);
                return u.a;
            default:
                n_2 composerBase2 = (n_2) obj;
                ((Integer) obj2).getClass();
                int z2 = androidx.compose.runtime.b_2.y(1);
                M_2.a(this.item, this.onClick, composerBase2, z2);
                return u.a;
        }
    }
}
