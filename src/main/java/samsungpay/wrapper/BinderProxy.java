/*
 * Wraps a raw IBinder as an IPayService, returning it unchanged.
 */
package samsungpay.wrapper;

import android.os.IBinder;

public final class BinderProxy implements IPayService {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
