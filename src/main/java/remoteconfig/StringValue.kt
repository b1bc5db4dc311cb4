/*
 * String case of IntOrString, produced when decoding an integer fails.
 */
package remoteconfig

data class StringValue(val value: String) : IntOrString()
