/*
 * Groups eight callbacks for the similar-product popup in one immutable holder. Equality, hashing
 * and text output follow data-class rules over all eight fields, so two holders match only when
 * each pair of callbacks is equal by that callback's own equals.
 */
package tw.com.quavazo.app24h.ui.history;

import androidx.compose.material.P0_2;

import app.actions.ShowToastAction;

import tw.com.quavazo.app24h.ui.customer.account.basic.SwitchLambda;
import tw.com.quavazo.app24h.navigation.RouteComposableLambda;
import tw.com.quavazo.app24h.ui.collection.ComposeActionLambda;
import tw.com.quavazo.app24h.ui.customer.account.basic.CloseActionLambda;
import tw.com.quavazo.app24h.ActionLambda;
import ui.lambda.ComposeLambda;

public final class SimilarProductPopupActions {
    public final RouteComposableLambda enterProdPage;
    public final P0_2 checkLogin;
    public final ComposeLambda cartClick;
    public final ShowToastAction showToast;
    public final ComposeActionLambda onFavoriteClick;
    public final ActionLambda onSearchPageClick;
    public final SwitchLambda onTrackingClick;
    public final CloseActionLambda onCloseClick;

    /**
     * No argument is checked, so every field must be non-null, because equals and hashCode call
     * methods on each field.
     */
    public SimilarProductPopupActions(RouteComposableLambda enterProdPage, P0_2 checkLogin, ComposeLambda cartClick, ShowToastAction showToast, ComposeActionLambda onFavoriteClick, ActionLambda onSearchPageClick, SwitchLambda onTrackingClick, CloseActionLambda onCloseClick) {
        this.enterProdPage = enterProdPage;
        this.checkLogin = checkLogin;
        this.cartClick = cartClick;
        this.showToast = showToast;
        this.onFavoriteClick = onFavoriteClick;
        this.onSearchPageClick = onSearchPageClick;
        this.onTrackingClick = onTrackingClick;
        this.onCloseClick = onCloseClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimilarProductPopupActions)) {
            return false;
        }
        SimilarProductPopupActions similarProductPopupActions = (SimilarProductPopupActions) other;
        // Fields are compared in declaration order, and the chain stops at the first unequal pair.
        // The instanceof test rejects null, and since the class is final, no subclass can match.
        return this.enterProdPage.equals(similarProductPopupActions.enterProdPage) && this.checkLogin.equals(similarProductPopupActions.checkLogin) && this.cartClick.equals(similarProductPopupActions.cartClick) && this.showToast.equals(similarProductPopupActions.showToast) && this.onFavoriteClick.equals(similarProductPopupActions.onFavoriteClick) && this.onSearchPageClick.equals(similarProductPopupActions.onSearchPageClick) && this.onTrackingClick.equals(similarProductPopupActions.onTrackingClick) && this.onCloseClick.equals(similarProductPopupActions.onCloseClick);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in the same
        // order as equals, so equal holders hash alike. If the first two hashes were 2 and 5, the
        // value after two steps would be 2·31+5 = 67, and int overflow simply wraps.
        return (((((((((((((this.enterProdPage.hashCode() * 31) + this.checkLogin.hashCode()) * 31) + this.cartClick.hashCode()) * 31) + this.showToast.hashCode()) * 31) + this.onFavoriteClick.hashCode()) * 31) + this.onSearchPageClick.hashCode()) * 31) + this.onTrackingClick.hashCode()) * 31) + this.onCloseClick.hashCode();
    }

    @Override
    public final String toString() {
        // Lists the fields as name=value pairs in declaration order, each shown through its own
        // toString.
        return "SimilarProductPopupActions(enterProdPage=" + this.enterProdPage + ", checkLogin=" + this.checkLogin + ", cartClick=" + this.cartClick + ", showToast=" + this.showToast + ", onFavoriteClick=" + this.onFavoriteClick + ", onSearchPageClick=" + this.onSearchPageClick + ", onTrackingClick=" + this.onTrackingClick + ", onCloseClick=" + this.onCloseClick + ")";
    }
}
