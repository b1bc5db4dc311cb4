/*
 * Marker interface for the pay service binder type, adding nothing.
 */
package samsungpay.wrapper;

import android.os.IInterface;

public interface IPayService extends IInterface {
}
