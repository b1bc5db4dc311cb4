/*
 * Callback that makes one remote call on a bound service interface.
 */
package samsungpay.wrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallback {

    void callService(IInterface service, BinderParams params) throws RemoteException;
}
