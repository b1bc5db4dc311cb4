// Stand-in for the risk-check SDK tech.velreto.cdmerchantrba, which no registry here serves, so that
// the app's code compiles and runs; the real service is not reached.
package tech.velreto.cdmerchantrba.api;

public enum CDMServerType {
    Sandbox, Production
}
