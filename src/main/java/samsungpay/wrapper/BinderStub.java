/*
 * Binder base for IPayService implementations, with a zero default code.
 */
package samsungpay.wrapper;

import android.os.Binder;

public abstract class BinderStub extends Binder implements IPayService {

    public static final int DEFAULT_CODE = 0;
}
