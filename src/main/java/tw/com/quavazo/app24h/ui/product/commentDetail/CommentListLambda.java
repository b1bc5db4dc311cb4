/*
 * Packages every argument of CommentDetailKt.CommentsPanel so that Compose can call the panel
 * again with identical inputs. Those arguments are the numeric settings, the FractionVo, the
 * enabled flag, the sort type, the paging items and the header, footer, item and empty content
 * slots. invoke casts its first argument to a Composer, throws if the second is null or not an
 * Integer, and passes a flag word derived from a fixed constant.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class CommentListLambda implements kotlin.jvm.functions.Function2 {

    public final long pageSize;
    public final double ratio;
    public final int initialPage;
    public final FractionVo fractions;
    public final boolean isEnabled;
    public final SortType sortType;
    public final androidx.paging.compose.LazyPagingItems lazyPagingItems;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 footer;
    public final kotlin.jvm.functions.Function3 itemContent;
    public final kotlin.jvm.functions.Function1 emptyContent;

    /**
     * Parameter order matches both the field order and the order CommentsPanel takes them.
     * Swapping two values of the same type, such as header and footer, would still compile but
     * would render the wrong slot.
     */
    public CommentListLambda(long pageSize, double ratio, int initialPage, FractionVo fractionVo, boolean isEnabled, SortType sortType, androidx.paging.compose.LazyPagingItems lazyPagingItems, kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function2 footer, kotlin.jvm.functions.Function3 itemContent, kotlin.jvm.functions.Function1 emptyContent, int flags) {
        this.pageSize = pageSize;
        this.ratio = ratio;
        this.initialPage = initialPage;
        this.fractions = fractionVo;
        this.isEnabled = isEnabled;
        this.sortType = sortType;
        this.lazyPagingItems = lazyPagingItems;
        this.header = header;
        this.footer = footer;
        this.itemContent = itemContent;
        this.emptyContent = emptyContent;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(2097153);
        // All eleven stored values are passed in constructor order, followed by the composer and
        // the flags.
        CommentDetailKt.CommentsPanel(this.pageSize, this.ratio, this.initialPage, this.fractions, this.isEnabled, this.sortType, this.lazyPagingItems, this.header, this.footer, this.itemContent, this.emptyContent, currentComposer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
