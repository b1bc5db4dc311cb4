// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.api;

public class TPDConsumer {
    private boolean phoneNumberRequired;
    private boolean emailRequired;
    private boolean shippingAddressRequired;

    public boolean isPhoneNumberRequired() {
        return phoneNumberRequired;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }
}
