/*
 * Acts as a zero-argument factory or action whose behaviour is chosen by an int variant fixed at
 * construction. Most variants build a value: a list or enum serializer for kotlinx.serialization,
 * or a Compose MutableState holder with a starting value and structural equality. A few variants
 * instead change shared app state in AppState or LoginManager and return Unit. Callers must cast
 * the returned Object to whatever their variant produces.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlinx.coroutines.flow.MutableStateFlow;

import tw.com.quavazo.app24h.service.AppState;
import tw.com.quavazo.app24h.service.LoginManager;
import tw.com.quavazo.app24h.ui.customer.account.InvoiceDataVo;
import tw.com.quavazo.app24h.ui.customer.account.InvoiceDataVoSerializer;

public final class StateInitializerAction implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public StateInitializerAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 returns a boxed Integer constant.
                return 21474;
            case 1:
                // Variants 1, 2, 5, 6, 7 and 8 each build a serializer for lists of strings. Every
                // call creates a fresh instance.
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 2:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 3:
                // Variant 3 nests one list serializer inside another, for a list of string lists.
                return new kotlinx.serialization.internal.ArrayListSerializer(new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE));
            case 4:
                // Built from every SalesStatus constant, so adding or renaming a constant changes
                // what this serializer accepts.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("tw.com.quavazo.app24h.ui.common.SalesStatus", SalesStatus.values());
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 6:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 7:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 8:
                return new kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 9:
                return new kotlinx.serialization.internal.ArrayListSerializer(FrameVoSerializer.INSTANCE);
            case 10:
                // Variants 10 and 11 start a counter at 0. Under structuralEqualityPolicy, writing
                // a value equal to the current one does not count as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                // Starts as an empty string, unlike the Boolean holders around it.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                // Sets errorState to the opposite of AppState.error, not of errorState itself. A
                // null error value would throw when unboxed.
                AppState.errorState.setValue(!(Boolean) AppState.error.getValue());
                return kotlin.Unit.INSTANCE;
            case 18:
                MutableStateFlow mutableStateFlow2 = AppState.maintenanceState;
                // Toggles maintenanceState in place and then always clears regionState to an empty
                // string.
                mutableStateFlow2.setValue(!(Boolean) mutableStateFlow2.getValue());
                AppState.regionState.setValue("");
                return kotlin.Unit.INSTANCE;
            case 19:
                // Like variant 17, this writes the inverse of a separate value, AppState.loading,
                // into loadingState.
                AppState.loadingState.setValue(!(Boolean) AppState.loading.getValue());
                return kotlin.Unit.INSTANCE;
            case 20:
                // Variant 20 is the only state holder here that starts as true.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                // Starts with an InvoiceDataVo whose string fields are empty and whose int field
                // is 0.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new InvoiceDataVo("", "", "", "", 0, "", ""), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                // Serializer for lists of InvoiceDataVo.
                return new kotlinx.serialization.internal.ArrayListSerializer(InvoiceDataVoSerializer.INSTANCE);
            case 25:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                MutableStateFlow mutableStateFlow4 = LoginManager.expressLoginFlow;
                // Acts only when expressLoginFlow is false. It clears loginToken and then sets the
                // flow to true, so later calls do nothing until something else resets the flow.
                if (!(Boolean) mutableStateFlow4.getValue()) {
                    LoginManager.loginToken = null;
                    mutableStateFlow4.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            case 28:
                LoginManager.setLoginAllowed(true);
                return kotlin.Unit.INSTANCE;
            default:
                // Any variant above 28 yields a new holder that starts as false.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
