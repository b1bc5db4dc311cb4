package samsungpay.wrapper;

/**
 * SamsungPayBase 를 상속하고 있다.
 */
public abstract class SpayServiceBase extends SamsungPayBase {
    /**
     * Both base constructor arguments are passed as null for every subclass.
     */
    protected SpayServiceBase() {
        super(null, null);
    }
}
