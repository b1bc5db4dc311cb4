/*
 * RfmQuery variant that carries only an rfmId and is compared by value.
 */
package unnamed

data class RfmIdAll(val rfmId: String) : RfmQuery()
