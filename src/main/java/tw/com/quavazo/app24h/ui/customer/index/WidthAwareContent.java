/*
 * Content lambda with two uses, fixed by its constructor. Mode 0, from the three-argument
 * constructor, reads the current screen width in dp from the composition's configuration. It hands
 * items to V7_2.a together with a remembered ItemGridContent that receives a per-column width, the
 * raw width, content and title. Mode 1, from the constructor taking flags, calls
 * RoadSignBlocks.BoxingDayBlock with title, items and content. Both modes return Unit.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.V7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

public final class WidthAwareContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final kotlin.jvm.functions.Function2 content;

    public final String title;

    public WidthAwareContent(List items, kotlin.jvm.functions.Function2 content, String title) {
        this.mode = 0;
        this.items = items;
        this.content = content;
        this.title = title;
    }

    /**
     * flags is not stored; mode 1 always derives its changed flags from the constant 1.
     */
    public WidthAwareContent(String title, List items, kotlin.jvm.functions.Function2 content, int flags) {
        this.mode = 1;
        this.title = title;
        this.items = items;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        Integer p2Int = (Integer) p2;
        switch (mode) {
            case 0: {
                int changed = p2Int;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    // screenWidthDp is read during composition through consume, so a configuration
                    // change that alters the width yields the new value on the next composition.
                    int width = ((Configuration) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
                    List items = this.items;
                    kotlin.jvm.functions.Function2 content = this.content;
                    String title = this.title;
                    // (width - 24) / 4.0F divides the width remaining after 24 dp into four equal
                    // parts; for example, 360 gives 84.0. Widths below 24 give a negative value,
                    // which is passed on unchanged.
                    V7_2.a(items, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(55378451, true, new ItemGridContent(items, (width - 24) / 4.0F, content, width, title), composerImpl, 0),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Unlike mode 0, this branch ignores p2 and performs no skip check before calling
                // BoxingDayBlock.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RoadSignBlocks.BoxingDayBlock(this.title, this.items, this.content, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
