/*
 * Captures everything the region category panel needs and replays it as a two-argument Compose
 * function, so a caller can supply only a Composer later.
 */
package tw.com.quavazo.app24h.ui.categories.region.category;





import java.util.List;

public final class CategoryContentLambda implements kotlin.jvm.functions.Function2 {
    public final CategoryPanelState state;
    public final String title;
    public final List items;
    public final kotlin.jvm.functions.Function5 content;
    public final CategoryType type;
    public final String subtitle;
    public final boolean isShow;
    public final boolean isExpanding;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public CategoryContentLambda(CategoryPanelState state, String title, CategoryType type, boolean isExpanding, String subtitle, List items, boolean isShow, kotlin.jvm.functions.Function5 content, kotlin.jvm.functions.Function0 onDismiss, int flags) {
        this.state = state;
        this.title = title;
        this.type = type;
        this.isExpanding = isExpanding;
        this.subtitle = subtitle;
        this.items = items;
        this.isShow = isShow;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

        // Forwards the nine captured values in constructor order to RegionCategoryPanelContent.
        // The incoming changed argument is ignored, and a fixed 1 is passed through
        // updateChangedFlags instead.
        RegionCategoryPanelKt.RegionCategoryPanelContent(this.state, this.title, this.type, this.isExpanding, this.subtitle, this.items, this.isShow, this.content, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
