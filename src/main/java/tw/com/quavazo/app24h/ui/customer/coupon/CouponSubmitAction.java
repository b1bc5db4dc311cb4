/*
 * Submit handler for the coupon serial-number form. It first marks the form as submitted. Then, if
 * the serial number is not blank and the verify code is either present or not required, it calls
 * submit with both strings and checks the ResStringVo it returns. On failure it reopens the form
 * and writes the error type, message, a timestamp and an increased error count into the shared
 * states.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class CouponSubmitAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean requiresCode;
    public final kotlin.jvm.functions.Function2 submit;
    public final MutableState submitted;
    public final MutableState serialNumber;
    public final MutableState verifyCode;
    public final MutableState errorTypeState;
    public final MutableState errorMessageState;
    public final MutableState errorTimeState;
    public final androidx.compose.runtime.MutableIntState errorCount;

    public CouponSubmitAction(boolean requiresCode, kotlin.jvm.functions.Function2 submit, MutableState submitted, MutableState serialNumber, MutableState verifyCode, MutableState errorTypeState, MutableState errorMessageState, MutableState errorTimeState, androidx.compose.runtime.MutableIntState errorCount) {
        this.requiresCode = requiresCode;
        this.submit = submit;
        this.submitted = submitted;
        this.serialNumber = serialNumber;
        this.verifyCode = verifyCode;
        this.errorTypeState = errorTypeState;
        this.errorMessageState = errorMessageState;
        this.errorTimeState = errorTimeState;
        this.errorCount = errorCount;
    }

    @Override
    public final kotlin.Unit invoke() {
        MutableState submittedState = this.submitted;
        // Set before any check. It stays true when the serial or the code is blank, and submit is
        // not called in that case.
        submittedState.setValue(Boolean.TRUE);
        State serialState = this.serialNumber;
        if (!kotlin.text.StringsKt.isBlank((String) serialState.getValue())) {
            MutableState codeState = this.verifyCode;
            // The verification code is only needed when required.
            if (!this.requiresCode || !kotlin.text.StringsKt.isBlank((String) codeState.getValue())) {
                String str = (String) serialState.getValue();
                String str2 = (String) codeState.getValue();
                // submit runs on the calling thread and must return a non-null ResStringVo. Its
                // strings are read only after both blank checks have passed.
                ResStringVo resStringVo = (ResStringVo) this.submit.invoke(str, str2);
                if (!resStringVo.isSuccess()) {
                    // A failure sets submitted back to false and clears only the verify code. The
                    // serial number is kept.
                    submittedState.setValue(Boolean.FALSE);
                    this.errorTypeState.setValue(resStringVo.getErrorType());
                    this.errorMessageState.setValue(resStringVo.getMsg());
                    codeState.setValue("");
                    // The timestamp and the counter both change on every failure, so two identical
                    // errors in a row still produce new state values. For example, a count of 2
                    // becomes 3.
                    this.errorTimeState.setValue(Long.valueOf(System.currentTimeMillis()));
                    androidx.compose.runtime.MutableIntState counter = this.errorCount;
                    counter.setIntValue(counter.getIntValue() + 1);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
