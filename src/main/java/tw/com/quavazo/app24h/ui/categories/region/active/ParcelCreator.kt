/*
 * Rebuilds many unrelated Parcelable types from a Parcel through one creator whose fixed integer
 * kind picks the branch, and allocates typed arrays for the same kinds. App view objects and
 * Samsung Pay types are read as a fixed sequence of values. Wallet and Maps types go through
 * SafeParcelReader's loop, in which each field carries its own id and size. The kind is the only
 * state and never changes. Each call consumes bytes from the parcel's current position, so the
 * parcel must sit at the start of an object written in the layout its branch expects.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.app.PendingIntent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.RemoteViews

import com.google.android.gms.dynamic.IObjectWrapper.Stub as RemoteObjectStub
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as j5
import com.google.android.gms.maps.internal.zza as w0_2
import com.google.android.gms.internal.wallet.zze
import com.google.android.gms.internal.wallet.zzg
import com.google.android.gms.internal.wallet.zzi
import com.google.android.gms.internal.wallet.zzk
import com.google.android.gms.internal.wallet.zzm
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Cap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewSource
import com.google.android.gms.maps.model.BitmapDescriptor as g_2
import com.samsung.android.sdk.samsungpay.payment.CardInfo
import com.samsung.android.sdk.samsungpay.payment.PaymentInfo
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.Status
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.IdvVerifyInfo
import com.samsung.android.sdk.samsungpay.v2.card.TransitCard
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.MstPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentResultInfo
import com.samsung.android.sdk.samsungpay.v2.payment.SpayPublicKey
import com.samsung.android.sdk.samsungpay.v2.payment.SpayResponseInfo
import com.samsung.android.sdk.samsungpay.v2.payment.TransactionResultInfo
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

import android.util.Log

import java.util.ArrayList

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewTabStatusEnum
import tw.com.quavazo.app24h.ui.customer.productreview.TagInfoVo
import tw.com.quavazo.app24h.ui.product.PicsVo

// Shared Parcelable.Creator; [kind] selects which type is read from or allocated for the parcel.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
  /**
   * Kinds 0 to 28 each have their own branch; any other value, negative ones included, falls to
   * the final branch and reads CircleOptions. In the sequential branches the reads must follow the
   * writer's order exactly, because one read out of place shifts every later value. No branch
   * rewinds the parcel, so an exception leaves its position partway through the object.
   */
  @Suppress("DEPRECATION")
  override fun createFromParcel(parcel: Parcel): Any = when(kind) {
    // Reads fourteen strings, two enum names, an int, a string, a third enum name and a boolean
    // written as an int. Each enum uses valueOf on a non-null assertion: a null string throws
    // NullPointerException, and a name that matches no constant throws IllegalArgumentException.
    // The boolean is true for any nonzero int, so a written 2 reads as true.
    0    ->   ETicketVo(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ClaimState.valueOf(parcel.readString()!!),
        TransferableState.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString(),
        ETicketState.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )
    // Reads two strings, a CategoryType constant name, a boolean written as an int (nonzero means
    // true), then two more strings.
    1    ->   RegionCategoryItemVo(
        parcel.readString(),
        parcel.readString(),
        CategoryType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )
    // Starts with the tab status enum name. The nullable Int uses a presence flag: flag 0 gives
    // null and reads no value, while flag 1 followed by 42 gives 42. The PicsVo list uses a flag,
    // then a count, then the items, so flag 1 with count 2 reads two PicsVo through
    // PicsVo.CREATOR, and flag 0 gives null with no count read. The TagInfoVo list has no flag:
    // its count comes first, and 0 gives an empty list, never null.
    2    ->   ProductReviewItemVo(
        ProductReviewTabStatusEnum.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<PicsVo>(count).apply { for (index in 0 until count) add(
            PicsVo.CREATOR.createFromParcel(parcel)
        ) } },
        parcel.readInt().let { count -> ArrayList<TagInfoVo>(count).apply { for (index in 0 until count) add(
            TagInfoVo.CREATOR.createFromParcel(parcel)
        ) } }
    )
    // Reads exactly two strings, in the order they were written.
    3    ->   TagInfoVo(
        parcel.readString(),
        parcel.readString()
    )
    // Reads a single Brand through readValue, which reads a type tag before the value, so a null
    // that was written comes back as null.
    4    ->   CardInfo().apply {
      this.a = parcel.readValue(CardInfo.Brand::class.java.getClassLoader()) as CardInfo.Brand?
    }
    5    ->   PaymentInfo().apply {
      this.a = "1.0.03"
      this.w = PaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW
      this.y = false
      this.F = false
      this.H = false
      // This read replaces the constant assigned above, so a keeps only what the parcel holds, and
      // that is null if null was written. The same holds for w, y, F and H below.
      this.a = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.b = parcel.readParcelable<Parcelable>(PaymentInfo.Amount::class.java.getClassLoader()) as PaymentInfo.Amount?
      this.c = parcel.readParcelable<Parcelable>(PaymentInfo.Address::class.java.getClassLoader()) as PaymentInfo.Address?
      this.e = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.f = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.p = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.v = parcel.readValue(PaymentInfo.PaymentProtocol::class.java.getClassLoader()) as PaymentInfo.PaymentProtocol?
      this.w = parcel.readValue(PaymentInfo.AddressInPaymentSheet::class.java.getClassLoader()) as PaymentInfo.AddressInPaymentSheet?
      this.x = ArrayList()
      // readTypedList reads a count and then each Brand through CardInfo.Brand.CREATOR into the
      // fresh list; a count of 0 leaves it empty.
      parcel.readTypedList(this.x, CardInfo.Brand.CREATOR)
      // The cast is to a non-null Boolean, so the writer must always supply a Boolean here and at
      // F and H, because a null value fails the cast.
      this.y = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      // Unlike the Boolean reads, this nullable cast accepts a written null.
      this.z = parcel.readValue(CardInfo.Brand::class.java.getClassLoader()) as CardInfo.Brand?
      this.F = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.H = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      // This is the last value read for this kind, and nothing after it is checked.
      this.L = parcel.readValue(String::class.java.getClassLoader()) as String?
    }
    // validateObjectHeader reads the object's header and returns the position where the object
    // ends. The loop then reads field headers until it reaches that position. Only field id 2 is
    // kept, as a byte array. Other ids are skipped by the size in their header, a repeated id 2
    // keeps the last copy, and an absent id 2 hands null to zze.
    6    ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var bArr: ByteArray? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        // Each header carries both the field id and the field size, and the reader calls below use
        // it to advance exactly past the field's data.
        val readHeader = parcel.readInt()
        // The field id is held in the low 16 bits of the header.
        if ((65535 and readHeader).toChar() == '\u0002') {
          bArr = j5.createByteArray(
              parcel,
              readHeader
          )
        } else {
          // Skipping by the header's size is what lets the layout hold ids this branch does not
          // know without breaking the loop.
          j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      // ensureAtEnd throws a parse exception unless the position is exactly at the end returned
      // above, which catches a field that ran past the object.
      j5.ensureAtEnd(parcel, validateObjectHeader)
      zze(
          bArr
      )
    }
    // This branch matches kind 6, field id 2 read as a byte array, but builds zzg instead.
    7    ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var bArr: ByteArray? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        if ((65535 and readHeader).toChar() == '\u0002') {
          bArr = j5.createByteArray(
              parcel,
              readHeader
          )
        } else {
          j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      zzg(
          bArr
      )
    }
    // Here the byte array is expected under field id 1, not 2. Any other id is skipped, and an
    // absent field gives zzi a null.
    8    ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var bArr: ByteArray? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        if ((65535 and readHeader).toChar() == '\u0001') {
          bArr = j5.createByteArray(
              parcel,
              readHeader
          )
        } else {
          j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      zzi(
          bArr
      )
    }
    // Field id 1 holds a PendingIntent read through PendingIntent.CREATOR. If it is absent, zzk
    // receives null.
    9    ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var pendingIntent: PendingIntent? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        if ((65535 and readHeader).toChar() == '\u0001') {
          pendingIntent = j5.createParcelable(
              parcel,
              readHeader,
              PendingIntent.CREATOR
          ) as PendingIntent?
        } else {
          j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      zzk(
          pendingIntent
      )
    }
    // Four fields are matched by id: 1 is a string array, 2 an int array, 3 a RemoteViews and 4 a
    // byte array. Because each is matched by id, their order in the parcel may differ from this
    // list. Any field that never appears stays null when copied onto zzm.
    10   ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var stringArray: Array<String>? = null
      var bArr: ByteArray? = null
      var iArr: IntArray? = null
      var remoteViews: RemoteViews? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        when ((65535 and readHeader).toChar()) {
          '\u0001' -> stringArray = j5.createStringArray(
              parcel,
              readHeader
          )
          '\u0002' -> iArr = j5.createIntArray(
              parcel,
              readHeader
          )
          '\u0003' -> remoteViews = j5.createParcelable(
              parcel,
              readHeader,
              RemoteViews.CREATOR
          ) as RemoteViews?
          '\u0004' -> bArr = j5.createByteArray(
              parcel,
              readHeader
          )
          else -> j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      // The values are copied only after ensureAtEnd succeeds, so a malformed object never yields
      // a partly filled zzm.
      zzm().apply {
        this.a = stringArray
        this.b = iArr
        this.c = remoteViews
        this.e = bArr
      }
    }
    // Reads one string and then a Bundle.
    11   ->   PartnerInfo().apply {
      this.a = parcel.readString()
      this.b = parcel.readBundle()
    }
    // The Brand is stored as its ordinal. If the enum has N constants, a written 0 gives the first
    // constant, and a written N or higher is logged and mapped to UNKNOWN_CARD rather than
    // indexing past the array.
    12   ->   with(parcel.readInt()) { if (this >= SpaySdk.Brand.values().size) {
      Log.e("SPAYSDK:SpaySdk", "Brand name in Parcel is not included in current SDK")
      SpaySdk.Brand.UNKNOWN_CARD
    }  else {
      SpaySdk.Brand.values()[this]
    } }
    // Reads one int and then a Bundle.
    13   ->   Status().apply {
      this.a = parcel.readInt()
      this.b = parcel.readBundle()
    }
    // The byte flags start at -1, so a flag that never appears still passes -1 to w0_2.zzb.
    // Recognized ids run from 2 to 21. Id 13 has no case and is skipped like an unknown field, and
    // a repeated id keeps its last value.
    14   ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var intValue = 0
      var flagValueOf: Byte = -1
      var flagValueOf2: Byte = -1
      var cameraPosition: CameraPosition? = null
      var flagValueOf3: Byte = -1
      var flagValueOf4: Byte = -1
      var flagValueOf5: Byte = -1
      var flagValueOf6: Byte = -1
      var flagValueOf7: Byte = -1
      var flagValueOf8: Byte = -1
      var flagValueOf9: Byte = -1
      var flagValueOf10: Byte = -1
      var flagValueOf11: Byte = -1
      var floatValue: Float? = null
      var floatValue2: Float? = null
      var latLngBounds: LatLngBounds? = null
      var flagValueOf12: Byte = -1
      var num: Int? = null
      var str: String? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        when ((65535 and readHeader).toChar()) {
          '\u0002' -> flagValueOf = j5.readByte(
              parcel,
              readHeader
          )
          '\u0003' -> flagValueOf2 = j5.readByte(
              parcel,
              readHeader
          )
          '\u0004' -> intValue = j5.readInt(
              parcel,
              readHeader
          )
          '\u0005' -> cameraPosition = j5.createParcelable(
              parcel,
              readHeader,
              CameraPosition.CREATOR
          ) as CameraPosition?
          '\u0006' -> flagValueOf3 = j5.readByte(
              parcel,
              readHeader
          )
          '\u0007' -> flagValueOf4 = j5.readByte(
              parcel,
              readHeader
          )
          '\b' -> flagValueOf5 = j5.readByte(
              parcel,
              readHeader
          )
          '\t' -> flagValueOf6 = j5.readByte(
              parcel,
              readHeader
          )
          '\n' -> flagValueOf7 = j5.readByte(
              parcel,
              readHeader
          )
          '\u000b' -> flagValueOf8 = j5.readByte(
              parcel,
              readHeader
          )
          '\u000c' -> flagValueOf9 = j5.readByte(
              parcel,
              readHeader
          )
          '\u000e' -> flagValueOf10 = j5.readByte(
              parcel,
              readHeader
          )
          '\u000f' -> flagValueOf11 = j5.readByte(
              parcel,
              readHeader
          )
          '\u0010' -> floatValue = j5.readFloatObject(
              parcel,
              readHeader
          )
          '\u0011' -> floatValue2 = j5.readFloatObject(
              parcel,
              readHeader
          )
          '\u0012' -> latLngBounds = j5.createParcelable(
              parcel,
              readHeader,
              LatLngBounds.CREATOR
          ) as LatLngBounds?
          '\u0013' -> flagValueOf12 = j5.readByte(
              parcel,
              readHeader
          )
          '\u0014' -> num = j5.readIntegerObject(
              parcel,
              readHeader
          )
          '\u0015' -> str = j5.createString(
              parcel,
              readHeader
          )
          else -> j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      // The constants set on c, L, M, O, Q and X are all replaced by the values read. For example,
      // when id 4 is absent, c ends as 0, not -1, because intValue starts at 0.
      GoogleMapOptions().apply {
        this.c = -1
        this.L = null
        this.M = null
        this.O = null
        this.Q = null
        this.X = null
        this.a = w0_2.zzb(flagValueOf)
        this.b = w0_2.zzb(flagValueOf2)
        this.c = intValue
        this.e = cameraPosition
        this.f = w0_2.zzb(flagValueOf3)
        this.p = w0_2.zzb(flagValueOf4)
        this.v = w0_2.zzb(flagValueOf5)
        this.w = w0_2.zzb(flagValueOf6)
        this.x = w0_2.zzb(flagValueOf7)
        this.y = w0_2.zzb(flagValueOf8)
        this.z = w0_2.zzb(flagValueOf9)
        this.F = w0_2.zzb(flagValueOf10)
        this.H = w0_2.zzb(flagValueOf11)
        this.L = floatValue
        this.M = floatValue2
        this.O = latLngBounds
        this.P = w0_2.zzb(flagValueOf12)
        this.Q = num
        this.X = str
      }
    }
    // The flags here start at 0, not the -1 used for kind 14, so an absent flag passes 0 to
    // w0_2.zzb. Ids 2 to 11 are recognized, and id 11 carries a StreetViewSource.
    15   ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var streetViewPanoramaCamera: StreetViewPanoramaCamera? = null
      var str: String? = null
      var latLng: LatLng? = null
      var num: Int? = null
      var streetViewSource: StreetViewSource? = null
      var flagValueOf: Byte = 0
      var flagValueOf2: Byte = 0
      var flagValueOf3: Byte = 0
      var flagValueOf4: Byte = 0
      var flagValueOf5: Byte = 0
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        when ((65535 and readHeader).toChar()) {
          '\u0002' -> streetViewPanoramaCamera = j5.createParcelable(
              parcel,
              readHeader,
              StreetViewPanoramaCamera.CREATOR
          ) as StreetViewPanoramaCamera?
          '\u0003' -> str = j5.createString(
              parcel,
              readHeader
          )
          '\u0004' -> latLng = j5.createParcelable(
              parcel,
              readHeader,
              LatLng.CREATOR
          ) as LatLng?
          '\u0005' -> num = j5.readIntegerObject(
              parcel,
              readHeader
          )
          '\u0006' -> flagValueOf = j5.readByte(
              parcel,
              readHeader
          )
          '\u0007' -> flagValueOf2 = j5.readByte(
              parcel,
              readHeader
          )
          '\b' -> flagValueOf3 = j5.readByte(
              parcel,
              readHeader
          )
          '\t' -> flagValueOf4 = j5.readByte(
              parcel,
              readHeader
          )
          '\n' -> flagValueOf5 = j5.readByte(
              parcel,
              readHeader
          )
          '\u000b' -> streetViewSource = j5.createParcelable(
              parcel,
              readHeader,
              StreetViewSource.CREATOR
          ) as StreetViewSource?
          else -> j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      // The true values and StreetViewSource.b set first are overwritten by the read values. So y
      // ends null when id 11 is absent, and f, p, v and w take whatever w0_2.zzb returns for their
      // bytes.
      StreetViewPanoramaOptions().apply {
        this.f = true
        this.p = true
        this.v = true
        this.w = true
        this.y = StreetViewSource.b
        this.a = streetViewPanoramaCamera
        this.c = latLng
        this.e = num
        this.b = str
        this.f = w0_2.zzb(flagValueOf)
        this.p = w0_2.zzb(flagValueOf2)
        this.v = w0_2.zzb(flagValueOf3)
        this.w = w0_2.zzb(flagValueOf4)
        this.x = w0_2.zzb(flagValueOf5)
        this.y = streetViewSource
      }
    }
    // Reads two strings and then a Bundle.
    16   ->   AddCardInfo().apply {
      this.a = parcel.readString()
      this.b = parcel.readString()
      this.c = parcel.readBundle()
    }
    17   ->   {
      // The card id, status, brand and bundle are read first in that fixed order, and the bundle
      // decides which class is built.
      val cardId = parcel.readString()
      val cardStatus = parcel.readString()
      val brand = parcel.readValue(SpaySdk.Brand::class.java.classLoader) as SpaySdk.Brand?
      val bundle = parcel.readBundle() ?: Bundle()
      // A null bundle was already replaced by an empty one, so getString is never called on null.
      // TextUtils.equals returns false when the key is missing, so a missing CARD_TYPE builds a
      // plain Card.
      if (TextUtils.equals("TRANSIT", bundle.getString("CARD_TYPE"))) {
        with(TransitCard(cardId, cardStatus, brand, bundle)) {
          // putString runs after construction on the same bundle object that was handed to the
          // TransitCard constructor.
          bundle.putString("CARD_TYPE", "TRANSIT")
          this
        }
      } else {
        Card(cardId, cardStatus, brand, bundle)
      }
    }
    // Reads two strings and then a Bundle.
    18   ->   IdvVerifyInfo().apply {
      this.a = parcel.readString()
      this.b = parcel.readString()
      this.c = parcel.readBundle()
    }
    // Reads a SpaySdk.Brand through readValue, so a written null gives null, then a string and a
    // Bundle.
    19   ->   com.samsung.android.sdk.samsungpay.v2.payment.CardInfo().apply {
      this.a = parcel.readValue(SpaySdk.Brand::class.java.classLoader) as SpaySdk.Brand?
      this.b = parcel.readString()
      this.c = parcel.readBundle()
    }
    // The defaults on p, x and y are replaced by the reads that follow. The x and y casts need a
    // written Boolean. CustomSheet is found through readParcelable using its own class loader, and
    // the trailing Bundle is read last.
    20   ->   CustomSheetPaymentInfo().apply {
      this.p = CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW
      this.x = false
      this.y = false
      this.a = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.b = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.c = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.e = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.f = parcel.readValue(CustomSheetPaymentInfo.PaymentProtocol::class.java.getClassLoader()) as CustomSheetPaymentInfo.PaymentProtocol?
      this.p = parcel.readValue(CustomSheetPaymentInfo.AddressInPaymentSheet::class.java.getClassLoader()) as CustomSheetPaymentInfo.AddressInPaymentSheet?
      this.v = ArrayList()
      // The brand list is filled from a count and then items read through SpaySdk.Brand.CREATOR; a
      // count of 0 leaves it empty.
      parcel.readTypedList(this.v, SpaySdk.Brand.CREATOR)
      this.w = parcel.readValue(com.samsung.android.sdk.samsungpay.v2.payment.CardInfo::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.CardInfo?
      this.x = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.y = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.z = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.F = parcel.readParcelable<Parcelable>(CustomSheet::class.java.getClassLoader()) as CustomSheet?
      this.H = parcel.readBundle()
    }
    // Every default is overwritten by the reads below. Because readBundle returns null for a null
    // bundle that was written, z can end null despite the empty Bundle set first.
    21   ->   MstPaymentInfo().apply {
      this.a = ""
      this.b = 0L
      this.c = ""
      this.e = ""
      this.f = ""
      this.p = ""
      this.v = ""
      this.w = 0
      this.x = false
      this.y = false
      this.z = Bundle()
      this.a = parcel.readString()
      this.b = parcel.readLong()
      this.c = parcel.readString()
      this.e = parcel.readString()
      this.f = parcel.readString()
      this.p = parcel.readString()
      this.v = parcel.readString()
      this.w = parcel.readInt()
      // Both Boolean casts need a non-null written value.
      this.x = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.y = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.z = parcel.readBundle()
    }
    // The defaults on x, z, H and L are replaced by the reads. Two Address values are read back to
    // back into c and e, so swapping them on the writing side would swap them here.
    22   ->   com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo().apply {
      this.x = com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW
      this.z = false
      this.H = false
      this.L = false
      this.a = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.b = parcel.readParcelable<Parcelable>(com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Amount::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Amount?
      this.c = parcel.readParcelable<Parcelable>(com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Address::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Address?
      this.e = parcel.readParcelable<Parcelable>(com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Address::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.Address?
      this.f = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.p = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.v = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.w = parcel.readValue(com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.PaymentProtocol::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.PaymentProtocol?
      this.x = parcel.readValue(com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.AddressInPaymentSheet::class.java.getClassLoader()) as com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo.AddressInPaymentSheet?
      this.y = ArrayList()
      // Reads a count followed by that many SpaySdk.Brand items into the new list.
      parcel.readTypedList(this.y, SpaySdk.Brand.CREATOR)
      this.z = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.F = parcel.readValue(SpaySdk.Brand::class.java.getClassLoader()) as SpaySdk.Brand?
      this.H = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.L = parcel.readValue(Boolean::class.java.getClassLoader()) as Boolean
      this.M = parcel.readValue(String::class.java.getClassLoader()) as String?
      this.O = parcel.readBundle()
    }
    // Reads nothing but a Bundle.
    23   ->   PaymentResultInfo().apply {
      this.a = parcel.readBundle()
    }
    // The byte array length is written twice: once read here to size the array, and again by
    // readByteArray, which throws if it differs from the array size. For example, three bytes
    // appear as 3, then 3, then the three bytes. A negative first length fails the array
    // allocation.
    24   ->   SpayPublicKey().apply {
      this.a = parcel.readString()
      this.b = parcel.readString()
      this.c = ByteArray(parcel.readInt())
      parcel.readByteArray(this.c)
    }
    // Reads nothing but a Bundle.
    25   ->   SpayResponseInfo().apply {
      this.a = parcel.readBundle()
    }
    // Reads a double, six strings and then a Bundle.
    26   ->   TransactionResultInfo().apply {
      this.a = parcel.readDouble()
      this.b = parcel.readString()
      this.c = parcel.readString()
      this.e = parcel.readString()
      this.f = parcel.readString()
      this.p = parcel.readString()
      this.v = parcel.readString()
      this.w = parcel.readBundle()
    }
    // Id 2 is the target LatLng, and ids 3, 4 and 5 are floats passed to the constructor in that
    // order. Any float that never appears stays 0.0f.
    27   ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var referenceLatLng: LatLng? = null
      var f: Float = 0.0f
      var f2: Float = 0.0f
      var f3: Float = 0.0f
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        when ((65535 and readHeader).toChar()) {
          '\u0002' -> referenceLatLng = j5.createParcelable(
              parcel,
              readHeader,
              LatLng.CREATOR
          ) as LatLng?
          '\u0003' -> f = j5.readFloat(
              parcel,
              readHeader
          )
          '\u0004' -> f2 = j5.readFloat(
              parcel,
              readHeader
          )
          '\u0005' -> f3 = j5.readFloat(
              parcel,
              readHeader
          )
          else -> j5.skipUnknownField(
              parcel,
              readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      CameraPosition(
              referenceLatLng,
              f,
              f2,
              f3
      )
    }
    // Id 2 is an int, id 3 a binder and id 4 a nullable Float. An absent id 4 leaves the Float
    // null rather than zero.
    28   ->   j5.validateObjectHeader(parcel).let { validateObjectHeader ->
      var i2 = 0
      var iBinder: IBinder? = null
      var num: Float? = null
      while (parcel.dataPosition() < validateObjectHeader) {
        val readHeader = parcel.readInt()
        when ((65535 and readHeader).toChar()) {
          '\u0002' -> i2 = j5.readInt(
                  parcel, readHeader
          )
          '\u0003' -> iBinder = j5.readIBinder(
                  parcel, readHeader
          )
          '\u0004' -> num = j5.readFloatObject(
                  parcel, readHeader
          )
          else -> j5.skipUnknownField(
                  parcel, readHeader
          )
        }
      }
      j5.ensureAtEnd(parcel, validateObjectHeader)
      // With no binder, the Cap gets no descriptor. Otherwise the binder is turned into an object
      // wrapper through IObjectWrapper.Stub.asInterface and wrapped in g_2.
      if (iBinder == null) {
        Cap(i2, null, num)
      } else {
        Cap(i2, g_2(RemoteObjectStub.asInterface(iBinder)), num)
      }
    }
    else ->
    { val validateobjectheader = j5.validateObjectHeader(parcel)
      // This branch reads CircleOptions for every kind outside 0 to 28. Ids 2 to 10 cover a
      // LatLng, a double, a float, two ints, a float, two booleans and a PatternItem list. Numeric
      // fields that never appear stay zero, booleans stay false, and the LatLng and pattern list
      // stay null.
      var num: LatLng? = null
      var d = 0.0
      var f = 0.0f
      var i2 = 0
      var i3 = 0
      var flagValueOf = false
      var flagValueOf2 = false
      var f2 = 0.0f
      var referenceArrayList: java.util.ArrayList<PatternItem>? = null
      while (parcel.dataPosition() < validateobjectheader) {
        val readheader = parcel.readInt()
        when ((65535 and readheader).toChar()) {
          '\u0002' -> num = j5.createParcelable(
                  parcel, readheader, LatLng.CREATOR
          ) as LatLng?
          '\u0003' -> d = j5.readDouble(
                  parcel,
                  readheader
          )
          '\u0004' -> f = j5.readFloat(
                  parcel,
                  readheader
          )
          '\u0005' -> i2 = j5.readInt(
                  parcel, readheader
          )
          '\u0006' -> i3 = j5.readInt(
                  parcel, readheader
          )
          '\u0007' -> f2 = j5.readFloat(
                  parcel,
                  readheader
          )
          '\b' -> flagValueOf = j5.readBoolean(
                  parcel, readheader
          )
          '\t' -> flagValueOf2 = j5.readBoolean(
                  parcel, readheader
          )
          '\n' -> referenceArrayList = j5.createTypedList(
                  parcel, readheader, PatternItem.CREATOR
          )
          else -> j5.skipUnknownField(
                  parcel,
                  readheader
          )
        }
      }
      // The position must land exactly on the object's end, or a parse exception is thrown before
      // any value is used.
      j5.ensureAtEnd(parcel, validateobjectheader)
      // Values are copied only after the whole object has been read and checked.
      CircleOptions().apply {
        this.a = num
        this.b = d
        this.c = f
        this.e = i2
        this.f = i3
        this.p = f2
        this.v = flagValueOf
        this.w = flagValueOf2
        this.x = referenceArrayList
      }
    }
  }
  /**
   * The kinds map to the same types as in createFromParcel, and any other kind again gives
   * CircleOptions. Every array comes back filled with nulls for the caller to fill. Kind 17
   * allocates a Card array, and kind 12 allocates an array of SpaySdk.Brand.
   */
  @Suppress("DEPRECATION")
  override fun newArray(size: Int): Array<out Any?> = when(kind) {
    0    ->   arrayOfNulls<ETicketVo>(size)
    1    ->   arrayOfNulls<RegionCategoryItemVo>(size)
    2    ->   arrayOfNulls<ProductReviewItemVo>(size)
    3    ->   arrayOfNulls<TagInfoVo>(size)
    4    ->   arrayOfNulls<CardInfo>(size)
    5    ->   arrayOfNulls<PaymentInfo>(size)
    6    ->   arrayOfNulls<zze>(size)
    7    ->   arrayOfNulls<zzg>(size)
    8    ->   arrayOfNulls<zzi>(size)
    9    ->   arrayOfNulls<zzk>(size)
    10 ->   arrayOfNulls<zzm>(size)
    11 ->   arrayOfNulls<PartnerInfo>(size)
    12 ->   arrayOfNulls<SpaySdk.Brand>(size)
    13 ->   arrayOfNulls<Status>(size)
    14 ->   arrayOfNulls<GoogleMapOptions>(size)
    15 ->   arrayOfNulls<StreetViewPanoramaOptions>(size)
    16 ->   arrayOfNulls<AddCardInfo>(size)
    17 ->   arrayOfNulls<Card>(size)
    18 ->   arrayOfNulls<IdvVerifyInfo>(size)
    19 ->   arrayOfNulls<com.samsung.android.sdk.samsungpay.v2.payment.CardInfo>(size)
    20 ->   arrayOfNulls<CustomSheetPaymentInfo>(size)
    21 ->   arrayOfNulls<MstPaymentInfo>(size)
    22 ->   arrayOfNulls<com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo>(size)
    23 ->   arrayOfNulls<PaymentResultInfo>(size)
    24 ->   arrayOfNulls<SpayPublicKey>(size)
    25 ->   arrayOfNulls<SpayResponseInfo>(size)
    26 ->   arrayOfNulls<TransactionResultInfo>(size)
    27 ->   arrayOfNulls<CameraPosition>(size)
    28 ->   arrayOfNulls<Cap>(size)
    else ->   arrayOfNulls<CircleOptions>(size)
  }
}
