/*
 * No-argument callback that acts on one MutableState, as chosen by a type code fixed at
 * construction. Most codes write Boolean.FALSE. Codes 8, 17, 24, 25 and 26, and any value outside
 * 0 to 28, write Boolean.TRUE. Codes 13 and 18 write an empty string, and code 23 writes
 * Uri.EMPTY. Codes 6 and 7 only read the state and return it cast to String or to
 * CouponClient.CouponActGroup, while every other code returns Unit. The state's value type must
 * match what the chosen code writes or reads.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import tw.com.quavazo.shared24h.client.CouponClient;

public final class FlagResetAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final MutableState state;

    public FlagResetAction(MutableState mutableState, int type) {
        this.type = type;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                // Reads instead of writes. The cast throws ClassCastException if the state holds
                // something other than a String, and a null value is returned as null.
                return (String) this.state.getValue();
            case 7:
                // Same kind of read, with the result cast to CouponClient.CouponActGroup.
                return (CouponClient.CouponActGroup) this.state.getValue();
            case 8:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13:
                // Clears a text state to the empty string rather than to false, so this state must
                // hold a String.
                this.state.setValue("");
                return kotlin.Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 18:
                this.state.setValue("");
                return kotlin.Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 22:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 23:
                // Resets a Uri-typed state to Uri.EMPTY rather than to null.
                this.state.setValue(Uri.EMPTY);
                return kotlin.Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // Any code outside 0 to 28, negative ones included, lands here and turns the flag
                // on.
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
