/*
 * Turns a stream of paging load states into updates of Compose-held loading and error flags. On an
 * error it also shows a fixed toast and calls the retry callback. Loading passes true to
 * scrollToTop. A finished load clears the flags only when a condition holds, while an error clears
 * them unconditionally.
 */
package tw.com.quavazo.app24h.ui.search;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowCollector;

import tw.com.quavazo.app24h.service.ToastHelper;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.common.ToastType;

public final class LoadStateCollector implements FlowCollector {
    public final androidx.compose.runtime.MutableState $errorState;
    public final androidx.compose.runtime.MutableState $loadingState;
    public final androidx.compose.runtime.State $listState;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final androidx.paging.compose.LazyPagingItems $pagingItems;

    public LoadStateCollector(androidx.paging.compose.LazyPagingItems lazyPagingItems, kotlin.jvm.functions.Function0 zeroArgAction, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.State composeReadableState, androidx.compose.runtime.MutableState mutableState2) {
        this.$pagingItems = lazyPagingItems;
        this.$onRetry = zeroArgAction;
        this.$loadingState = mutableState;
        this.$listState = composeReadableState;
        this.$errorState = mutableState2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // Bridges the untyped FlowCollector method to the typed overload. A value that is not a
        // LoadState fails the cast with ClassCastException.
        return emit((androidx.paging.LoadState) obj, continuation);
    }

    public final Object emit(androidx.paging.LoadState loadState, kotlin.coroutines.Continuation continuation) {
        if (loadState instanceof androidx.paging.LoadState.Loading) {
            CaptureImageScreenKt.scrollToTop(this.$loadingState, true);
        } else {
            if (loadState instanceof androidx.paging.LoadState.NotLoading) {
                UserAction loadingUserAction = CaptureImageScreenKt.loadingUserAction;
                // The flags are cleared only when the list state reads true or b() on the paging
                // items is zero or more. Otherwise both stay as they were.
                if ((Boolean) this.$listState.getValue() || this.$pagingItems.b() >= 0) {
                    this.$errorState.setValue(Boolean.FALSE);
                    CaptureImageScreenKt.scrollToTop(this.$loadingState, false);
                }
            } else {
                if (!(loadState instanceof androidx.paging.LoadState.Error)) {
                    // LoadState's subtypes are Loading, NotLoading and Error, so this throw is
                    // reached only by a value outside those three.
                    throw new NoWhenBranchMatchedException();
                }
                UserAction loadingUserAction2 = CaptureImageScreenKt.loadingUserAction;
                this.$errorState.setValue(Boolean.FALSE);
                CaptureImageScreenKt.scrollToTop(this.$loadingState, false);
                ToastState toastState = ToastHelper.toastState;
                // The toast is shown before the retry callback runs, so the message appears even
                // if the callback throws.
                ToastHelper.showToast("發生錯誤", "請再試一次", ToastType.None, null, null, null);
                this.$onRetry.invoke();
            }
        }
        // Every branch finishes without suspending, so Unit is returned directly.
        return kotlin.Unit.INSTANCE;
    }
}
