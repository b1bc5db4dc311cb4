/*
 * Wraps an IBinder so it can be used as an IInterface, returning the same binder from asBinder.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements RemoteInterface,IInterface {

    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
