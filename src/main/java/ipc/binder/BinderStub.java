/*
 * Abstract Binder base that also declares RemoteInterface and IInterface.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {

    public static final int defaultCode = 0;

}
