package app.home.campaign;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.L0_2;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import h7.a_2;
import h7.l_2;
import h7.p_2;

public final class ComposableBlock implements p_2 {
    public final int kind;
    public final l_2 content;
    public final p_2 body;
    public final int flags;
    public final a_2 placeholder;
    public final a_2 trailing;
    public final TextCampaignVo state;

    /**
     * The last int is kind and the one before it is flags. Mixing them up at a call site passes
     * the wrong bits to L0_2.a.
     */
    public ComposableBlock(TextCampaignVo textCampaignVo, l_2 function1, p_2 function2, a_2 function0, a_2 function02, int n, int n2) {
        this.kind = n2;
        this.state = textCampaignVo;
        this.content = function1;
        this.body = function2;
        this.placeholder = function0;
        this.trailing = function02;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Both branches behave the same: the first argument is cast to n_2 and the second is only
        // unboxed. A null or non-Integer second argument throws before rendering.
        switch (this.kind) {
            case 0: {
                n_2 composerBase = (n_2)object;
                ((Integer)object2).intValue();
                // Bit 0 of flags is always set before b_2.y. For example, flags 6 becomes 7, and
                // flags 7 stays 7.
                int n = b_2.y(this.flags | 1);
                L0_2.a(this.state, this.content, this.body, this.placeholder, this.trailing, composerBase, n);
                break;
            }
            default: {
                n_2 composerBase = (n_2)object;
                ((Integer)object2).intValue();
                int n = b_2.y(this.flags | 1);
                L0_2.a(this.state, this.content, this.body, this.placeholder, this.trailing, composerBase, n);
                break;
            }
        }
        return U6.u.a;
    }
}
