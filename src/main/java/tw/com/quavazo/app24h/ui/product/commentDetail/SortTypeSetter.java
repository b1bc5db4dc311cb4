package tw.com.quavazo.app24h.ui.product.commentDetail;

import androidx.compose.runtime.e0_2;
import h7.a_2;

public final class SortTypeSetter implements a_2 {
    public final int kind;
    public final SortType sortType;
    public final e0_2 sortState;

    public SortTypeSetter(SortType sortType, e0_2 sortState, int kind) {
        this.kind = kind;
        this.sortType = sortType;
        this.sortState = sortState;
    }

    @Override
    public final Object invoke() {
        // Both kinds write the captured sortType without reading the state first, so invoking
        // repeatedly gives the same result.
        switch (this.kind) {
            case 0:
                SortType sortType = this.sortType;
                this.sortState.setValue(sortType);
                break;
            default:
                SortType sortType2 = this.sortType;
                this.sortState.setValue(sortType2);
                break;
        }
        return U6.u.a;
    }
}
