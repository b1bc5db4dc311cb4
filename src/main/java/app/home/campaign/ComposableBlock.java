package app.home.campaign;

import tw.com.quavazo.app24h.ui.home.CampaignBlocksKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final int kind;
    public final Function1 content;
    public final Function2 body;
    public final int flags;
    public final Function0 placeholder;
    public final Function0 trailing;
    public final TextCampaignVo state;

    /**
     * The last int is kind and the one before it is flags. Mixing them up at a call site passes
     * the wrong bits to TextCampaignBlock.
     */
    public ComposableBlock(TextCampaignVo textCampaignVo, Function1 function1, Function2 function2, Function0 function0, Function0 function02, int n, int n2) {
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
        // Both branches behave the same: the first argument is cast to Composer and the second is only
        // unboxed. A null or non-Integer second argument throws before rendering.
        switch (this.kind) {
            case 0: {
                Composer composerBase = (Composer)object;
                ((Integer)object2).intValue();
                // Bit 0 of flags is always set before updateChangedFlags. For example, flags 6 becomes 7, and
                // flags 7 stays 7.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CampaignBlocksKt.TextCampaignBlock(this.state, this.content, this.body, this.placeholder, this.trailing, composerBase, n);
                break;
            }
            default: {
                Composer composerBase = (Composer)object;
                ((Integer)object2).intValue();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CampaignBlocksKt.TextCampaignBlock(this.state, this.content, this.body, this.placeholder, this.trailing, composerBase, n);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
