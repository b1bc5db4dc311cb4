/*
 * Combines three separate roles in one class. As a flag supplier, value() maps kind to one typed
 * setting read from one of several flag holders. As token refresh information it gives a fixed
 * grant type and graph path. As a callback for a Graph "me" request it builds a Profile from the
 * JSON and makes it the current profile. The companion holds one shared instance for each kind
 * from 3 to 26, and the secondary constructor makes a kind-29 instance.
 */
package app.social.profile

import android.content.Context
import android.net.Uri
import android.view.GestureDetector
import android.view.ViewConfiguration

import com.facebook.FacebookException
import com.facebook.Profile
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.H3
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.U3
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.z3_2

import flags.FlagRegistry
import flags.FlagSupplier

import gesture.GestureListener

import android.util.Log

import org.json.JSONObject

import sdk.ProfileStore
import sdk.TokenRefreshInfo

import touch.TouchHandler

import utility.GraphMeCallback
import utility.JsonUtils

/**
 * kind is set once and read only by value(); the profile and token methods ignore it.
 */
class FacebookProfileFlags(val kind: Int) : FlagSupplier, TokenRefreshInfo, GraphMeCallback {

    /**
     * Always gives kind 29, which has no branch of its own in value() and so reads the default
     * Boolean flag.
     */
    constructor(context: Context, handler: TouchHandler) : this(kind = 29) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, GestureListener(this))
    }

    override fun onMeResponse(obj: JSONObject?) {
        // optString returns an empty string, not null, for a missing key, so this guard only stops
        // a null response; a response without an id yields a Profile whose id is empty.
        val id: String? = if (obj != null) obj.optString("id") else null
        if (id == null || obj == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        // A missing link becomes an empty string, and Uri.parse turns it into an empty Uri rather
        // than null. The picture, read with optStringOrNull, becomes null when absent, and the
        // name fields likewise fall back to empty strings.
        val linkUri = obj.optString("link")
        val pictureUri = JsonUtils.optStringOrNull(obj, "profile_picture")
        val profile = Profile(
            id,
            obj.optString("first_name"),
            obj.optString("middle_name"),
            obj.optString("last_name"),
            obj.optString("name"),
            Uri.parse(linkUri),
            if (pictureUri != null) Uri.parse(pictureUri) else null
        )
        // Replaces the current profile in the shared ProfileStore instance, so later readers of
        // that store see this user.
        ProfileStore.Companion.getInstance().setCurrentProfile(profile, true)
    }

    /**
     * Returns the same constant for every kind and is paired with graphPath() to describe the
     * token refresh request.
     */
    override fun grantType(): String {
        return "fb_extend_sso_token"
    }

    /**
     * Only logs the error; the stored profile is left as it was.
     */
    override fun onError(facebookException: FacebookException) {
        Log.e("Profile", "Got unexpected exception: " + facebookException)
    }

    override fun graphPath(): String {
        return "oauth/access_token"
    }

    /**
     * Each branch calls get() on a holder, then reads one flag with b() and casts it; if the
     * stored value has another type, the cast throws ClassCastException, which nothing here
     * catches.
     */
    override fun value(): Any? {
        return when (this.kind) {
            // Kind 3 is the only numbered branch that does not read FlagRegistry.flags first.
            3 -> {
                Y2_2.b.a.get() as a3_2
                a3_2.a.b() as Boolean
            }
            4 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.b.b() as Long
            }
            5 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.l.b() as String
            }
            // Long flags narrowed with toInt keep only the low 32 bits, as in kinds 6, 13, 15, 19,
            // 20 and 25: 4294967297L gives 1 and 2147483648L gives -2147483648.
            6 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.q0.b() as Long).toInt()
            }
            7 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.N.b() as String
            }
            8 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.L.b() as Long
            }
            9 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.R.b() as Long
            }
            10 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.v0.b() as Long
            }
            11 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.y.b() as Long
            }
            12 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.t0.b() as Long
            }
            13 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.t.b() as Long).toInt()
            }
            14 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.g.b() as String
            }
            15 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.s.b() as Long).toInt()
            }
            16 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.e0.b() as Long
            }
            17 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.Y.b() as String
            }
            18 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                U2_2.k.b() as String
            }
            19 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.X.b() as Long).toInt()
            }
            20 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.B.b() as Long).toInt()
            }
            // Kinds 21 to 24 read Boolean flags, each from its own holder rather than U2_2.
            21 -> {
                val flags = FlagRegistry.flags
                z3_2.b.a.get() as B3_2
                B3_2.a.b() as Boolean
            }
            22 -> {
                val flags = FlagRegistry.flags
                h3_2.b.a.get() as j3_2
                j3_2.b.b() as Boolean
            }
            23 -> {
                val flags = FlagRegistry.flags
                F3_2.b.get() as H3
                H3.a.b() as Boolean
            }
            24 -> {
                val flags = FlagRegistry.flags
                b3_2.b.a.get() as d3_2
                d3_2.b.b() as Boolean
            }
            25 -> {
                val flags = FlagRegistry.flags
                S2_2.b.get() as U2_2
                (U2_2.n0.b() as Long).toInt()
            }
            else -> {
                // Reached by kind 26, by the secondary constructor's kind 29 and by any other
                // unlisted kind such as 0 to 2, so it always yields a Boolean.
                U3.b.a.get() as W3_2
                W3_2.a.b() as Boolean
            }
        }
    }

    /**
     * Holds ready-made instances for kinds 3 to 26 in order. Each name's prefix (bool, long,
     * string, int) matches the type value() returns for that kind, and the number word counts up
     * from kind 3.
     */
    companion object {
        @JvmField
        var instance: FacebookProfileFlags? = null
        @JvmField
        val boolFlagOne: FacebookProfileFlags = FacebookProfileFlags(3)
        @JvmField
        val longFlagTwo: FacebookProfileFlags = FacebookProfileFlags(4)
        @JvmField
        val stringFlagThree: FacebookProfileFlags = FacebookProfileFlags(5)
        @JvmField
        val intFlagFour: FacebookProfileFlags = FacebookProfileFlags(6)
        @JvmField
        val stringFlagFive: FacebookProfileFlags = FacebookProfileFlags(7)
        @JvmField
        val longFlagSix: FacebookProfileFlags = FacebookProfileFlags(8)
        @JvmField
        val longFlagSeven: FacebookProfileFlags = FacebookProfileFlags(9)
        @JvmField
        val longFlagEight: FacebookProfileFlags = FacebookProfileFlags(10)
        @JvmField
        val longFlagNine: FacebookProfileFlags = FacebookProfileFlags(11)
        @JvmField
        val longFlagTen: FacebookProfileFlags = FacebookProfileFlags(12)
        @JvmField
        val intFlagEleven: FacebookProfileFlags = FacebookProfileFlags(13)
        @JvmField
        val stringFlagTwelve: FacebookProfileFlags = FacebookProfileFlags(14)
        @JvmField
        val intFlagThirteen: FacebookProfileFlags = FacebookProfileFlags(15)
        @JvmField
        val longFlagFourteen: FacebookProfileFlags = FacebookProfileFlags(16)
        @JvmField
        val stringFlagFifteen: FacebookProfileFlags = FacebookProfileFlags(17)
        @JvmField
        val stringFlagSixteen: FacebookProfileFlags = FacebookProfileFlags(18)
        @JvmField
        val intFlagSeventeen: FacebookProfileFlags = FacebookProfileFlags(19)
        @JvmField
        val intFlagEighteen: FacebookProfileFlags = FacebookProfileFlags(20)
        @JvmField
        val boolFlagNineteen: FacebookProfileFlags = FacebookProfileFlags(21)
        @JvmField
        val boolFlagTwenty: FacebookProfileFlags = FacebookProfileFlags(22)
        @JvmField
        val boolFlagTwentyOne: FacebookProfileFlags = FacebookProfileFlags(23)
        @JvmField
        val boolFlagTwentyTwo: FacebookProfileFlags = FacebookProfileFlags(24)
        @JvmField
        val intFlagTwentyThree: FacebookProfileFlags = FacebookProfileFlags(25)
        @JvmField
        val boolFlagTwentyFour: FacebookProfileFlags = FacebookProfileFlags(26)
    }
}
