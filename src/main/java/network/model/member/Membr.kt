/*
 * Carries one member's profile, contact, consent and social-login data, which MembrSerializer
 * decodes and encodes under capitalized wire keys. All 22 read-only properties feed equals,
 * hashCode and toString, so two instances are equal only when every property matches.
 */
package network.model.member

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * memberId and agreeTerms are nullable but have no default, so MembrSerializer still requires
 * their keys. The Email key is the one that may be absent: email's default "" is used when it is
 * missing, and an email of "" is left out on encoding unless the format asks for defaults.
 */
@Serializable(with = MembrSerializer::class)
class Membr(
    val memberId: String?,
    val address: String,
    val birthday: String,
    val email: String? = "",
    val gender: String,
    val identityNum: String,
    val mobile: String,
    val name: String,
    val zip: String,
    val agreeTerms: Int?,
    val emailVerified: Int,
    val identityVerified: Int,
    val altEmail: String,
    val memrecMail: Int,
    val memrecEdm: Int,
    val memrecSms: Int,
    val appleBind: Int,
    val appleData: JsonElement,
    val fbBind: Int,
    val fbData: JsonElement,
    val googleBind: Int,
    val googleData: JsonElement,
) {
    /**
     * Checks run in declaration order and stop at the first difference; the three JsonElement
     * properties are compared through JsonElement's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Membr) return false

        if (memberId != other.memberId) return false
        if (address != other.address) return false
        if (birthday != other.birthday) return false
        if (email != other.email) return false
        if (gender != other.gender) return false
        if (identityNum != other.identityNum) return false
        if (mobile != other.mobile) return false
        if (name != other.name) return false
        if (zip != other.zip) return false
        if (agreeTerms != other.agreeTerms) return false
        if (emailVerified != other.emailVerified) return false
        if (identityVerified != other.identityVerified) return false
        if (altEmail != other.altEmail) return false
        if (memrecMail != other.memrecMail) return false
        if (memrecEdm != other.memrecEdm) return false
        if (memrecSms != other.memrecSms) return false
        if (appleBind != other.appleBind) return false
        if (appleData != other.appleData) return false
        if (fbBind != other.fbBind) return false
        if (fbData != other.fbData) return false
        if (googleBind != other.googleBind) return false
        if (googleData != other.googleData) return false
        return true
    }

    /**
     * Uses the usual multiply-by-31 fold. Nullable properties contribute 0 when null, and Int
     * properties are added as their raw values, since an Int's hash is the value itself. Example:
     * if every other property hashes to 0 and googleData hashes to 5, the result is 5.
     */
    override fun hashCode(): Int {
        var result = memberId.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + identityNum.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + agreeTerms.hashCode()
        result = 31 * result + emailVerified
        result = 31 * result + identityVerified
        result = 31 * result + altEmail.hashCode()
        result = 31 * result + memrecMail
        result = 31 * result + memrecEdm
        result = 31 * result + memrecSms
        result = 31 * result + appleBind
        result = 31 * result + appleData.hashCode()
        result = 31 * result + fbBind
        result = 31 * result + fbData.hashCode()
        result = 31 * result + googleBind
        result = 31 * result + googleData.hashCode()
        return result
    }

    /**
     * Labels follow the wire keys used by MembrSerializer rather than the Kotlin property names,
     * for example Address for address and isAgreeTerms for agreeTerms.
     */
    override fun toString(): String {
        return "Membr(memberId=$memberId, Address=$address, Birthday=$birthday, Email=$email, Gender=$gender, IdentityNum=$identityNum, Mobile=$mobile, Name=$name, Zip=$zip, isAgreeTerms=$agreeTerms, isEmailVerified=$emailVerified, isIdentityVerified=$identityVerified, AltEmail=$altEmail, Memrecmail=$memrecMail, Memrecedm=$memrecEdm, Memrecsms=$memrecSms, isAppleBind=$appleBind, AppleData=$appleData, isFbBind=$fbBind, FbData=$fbData, isGoogleBind=$googleBind, GoogleData=$googleData)"
    }

    companion object
}
