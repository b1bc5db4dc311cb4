package tw.com.quavazo.app24h.ui.search;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowCollector;

import tw.com.quavazo.app24h.service.ToastHelper;
import tw.com.quavazo.app24h.ui.common.ToastState;
import tw.com.quavazo.app24h.ui.common.ToastType;

/**
 * Turns each emitted paging load state into updates of the loading and error holders, and a retry
 * on failure.
 */
public final class LoadStateCollector implements FlowCollector {
    public final androidx.compose.runtime.e0_2 $errorState;
    public final androidx.compose.runtime.e0_2 $loadingState;
    public final androidx.compose.runtime.k1_2 $listState;
    public final h7.a_2 $onRetry;
    public final androidx.paging.compose.e_2 $pagingItems;

    public LoadStateCollector(androidx.paging.compose.e_2 lazyPagingItems, h7.a_2 zeroArgAction, androidx.compose.runtime.e0_2 mutableState, androidx.compose.runtime.k1_2 composeReadableState, androidx.compose.runtime.e0_2 mutableState2) {
        this.$pagingItems = lazyPagingItems;
        this.$onRetry = zeroArgAction;
        this.$loadingState = mutableState;
        this.$listState = composeReadableState;
        this.$errorState = mutableState2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Y6.d_2 continuation) {
        return emit((androidx.paging.Y_2) obj, continuation);
    }

    public final Object emit(androidx.paging.Y_2 loadState, Y6.d_2 continuation) {
        // Only the three subtypes tested here are accepted. Any other state reaches the exception
        // below.
        if (loadState instanceof androidx.paging.W_2) {
            CaptureImageScreenKt.scrollToTop(this.$loadingState, true);
        } else {
            if (loadState instanceof androidx.paging.X_2) {
                UserAction loadingUserAction = CaptureImageScreenKt.loadingUserAction;
                // listState must hold a non-null Boolean. When it is false and b() is negative,
                // this state changes nothing.
                if ((Boolean) this.$listState.getValue() || this.$pagingItems.b() >= 0) {
                    this.$errorState.setValue(Boolean.FALSE);
                    CaptureImageScreenKt.scrollToTop(this.$loadingState, false);
                }
            } else {
                if (!(loadState instanceof androidx.paging.V_2)) {
                    throw new NoWhenBranchMatchedException();
                }
                UserAction loadingUserAction2 = CaptureImageScreenKt.loadingUserAction;
                // This branch always clears the error flag, shows a generic "try again" toast, and
                // then calls onRetry, once for every such state emitted.
                this.$errorState.setValue(Boolean.FALSE);
                CaptureImageScreenKt.scrollToTop(this.$loadingState, false);
                ToastState toastState = ToastHelper.toastState;
                ToastHelper.showToast("發生錯誤", "請再試一次", ToastType.None, null, null, null, 56);
                this.$onRetry.invoke();
            }
        }
        return U6.u.a;
    }
}
