/*
 * Captures a list and four function values so that Compose can call
 * ProductComposables.SectionContent again with them. invoke takes a Composer and a changed Integer
 * and passes the stored values plus a flag word built from the literal 1. The kind field selects a
 * switch branch, but both branches are the same.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class SectionContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 nextChunkSup;
    public final kotlin.jvm.functions.Function1 onFinish;
    public final kotlin.jvm.functions.Function1 sectionContent;
    public final kotlin.jvm.functions.Function1 sectionCount;

    /**
     * Arguments map in a crossed order: the second goes to nextChunkSup, the third to
     * sectionCount, the fourth to sectionContent and the fifth to onFinish. Callers must keep this
     * order, because SectionContent receives the fields in exactly that sequence.
     */
    public SectionContentLambda(List list, kotlin.jvm.functions.Function1 application, kotlin.jvm.functions.Function1 coroutineScope, kotlin.jvm.functions.Function1 coroutineContext, kotlin.jvm.functions.Function1 activity, int flags, int kind) {
        this.kind = kind;
        this.items = list;
        this.nextChunkSup = application;
        this.sectionCount = coroutineScope;
        this.sectionContent = coroutineContext;
        this.onFinish = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so any kind value, including anything other than 0,
        // produces the same SectionContent invocation.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Arguments reach SectionContent as items, nextChunkSup, sectionCount,
                // sectionContent and onFinish, then the composer and the flags.
                ProductComposables.SectionContent(this.items, this.nextChunkSup, this.sectionCount, this.sectionContent, this.onFinish, currentComposer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer currentComposer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposables.SectionContent(this.items, this.nextChunkSup, this.sectionCount, this.sectionContent, this.onFinish, currentComposer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
