package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import h7.l_2;
import h7.p_2;
import java.util.List;

/**
 * Captures the arguments of SectionContent for a repeated call. Both kind values make the
 * identical call.
 */
public final class SectionContentLambda implements p_2 {
    public final int kind;
    public final List items;
    public final l_2 nextChunkSup;
    public final l_2 onFinish;
    public final l_2 sectionContent;
    public final l_2 sectionCount;

    /**
     * The lambdas are stored in order as nextChunkSup, sectionCount, sectionContent and onFinish,
     * whatever the parameter names say. flags is not kept.
     */
    public SectionContentLambda(List list, l_2 application, l_2 coroutineScope, l_2 coroutineContext, l_2 activity, int flags, int kind) {
        this.kind = kind;
        this.items = list;
        this.nextChunkSup = application;
        this.sectionCount = coroutineScope;
        this.sectionContent = coroutineContext;
        this.onFinish = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                n_2 currentComposer = (n_2) composer;
                ((Integer) changed).getClass();
                // Fixed flag word. changed only has to be a non-null Integer.
                int changedFlags = b_2.y(1);
                ProductComposables.SectionContent(this.items, this.nextChunkSup, this.sectionCount, this.sectionContent, this.onFinish, currentComposer, changedFlags);
                return U6.u.a;
            }
            default: {
                n_2 currentComposer2 = (n_2) composer;
                ((Integer) changed).getClass();
                int changedFlags2 = b_2.y(1);
                ProductComposables.SectionContent(this.items, this.nextChunkSup, this.sectionCount, this.sectionContent, this.onFinish, currentComposer2, changedFlags2);
                return U6.u.a;
            }
        }
    }
}
