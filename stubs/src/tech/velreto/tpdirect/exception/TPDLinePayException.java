// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.exception;

public class TPDLinePayException extends Exception {
    public TPDLinePayException(String message) {
        super(message);
    }
}
