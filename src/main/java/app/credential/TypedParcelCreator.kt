/*
 * Implements one Parcelable.Creator whose constructor argument kind selects which of thirty types
 * it rebuilds, so a single class can back many CREATOR fields. For kinds 1 to 11, createFromParcel
 * follows the safe-parcel layout: it reads an object header to learn where the object ends, loops
 * over tagged fields, stores each by field id, skips unknown ids, checks that it stopped exactly
 * at the end, and then calls the constructor. From kind 12 on, values are read positionally in a
 * fixed order, and an int flag of zero marks a null value. newArray switches on the same kind to
 * build a typed array.
 */
package app.credential

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.identitycredentials.ClearRegistryRequest
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.Credential
import com.google.android.gms.identitycredentials.CredentialOption
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.GetCredentialResponse
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationRequest
import com.google.android.gms.identitycredentials.RegistrationResponse
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as j5
import java.util.Collections
import tw.com.quavazo.app24h.service.event.Base
import tw.com.quavazo.app24h.service.event.Campaign
import tw.com.quavazo.app24h.service.event.Content
import tw.com.quavazo.app24h.service.event.Creative
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.ECDMPEventTrackingVo
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Identity
import tw.com.quavazo.app24h.service.event.Layout
import tw.com.quavazo.app24h.service.event.Page
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.ProdVo
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SortGroup
import tw.com.quavazo.app24h.service.event.Target

/**
 * kind is fixed for each instance. Any value outside 0 to 28, including a negative one, falls
 * through to Target in both methods, so an unexpected kind yields a Target rather than an error.
 */
internal class TypedParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

  /**
   * The parcel must be positioned at the start of this object's data. Each branch advances
   * dataPosition past exactly what it consumed, so a caller or an enclosing reader continues from
   * the right spot.
   */
  override fun createFromParcel(parcel: Parcel): Any {
      // 根據 kind 值，從 Parcel 中讀取資料並創建對應類型的對象
      return when (kind) {
        // Reading is left entirely to the ShareVideoContent constructor that takes a Parcel.
        0 -> ShareVideoContent(parcel)
        1 -> {
          // validateObjectHeader returns the absolute position where this object's fields end, and
          // the loop below must stop there.
          val end = j5.validateObjectHeader(parcel)
          while (parcel.dataPosition() < end) {
            // No fields are kept for ClearRegistryRequest, so every field is skipped.
            // skipUnknownField uses the length in the field header to jump over the payload.
            j5.skipUnknownField(parcel, parcel.readInt())
          }
          // This throws if the reads did not land exactly on end, which rejects a truncated or
          // overlong object.
          j5.ensureAtEnd(parcel, end)
          ClearRegistryRequest()
        }
        2 -> {
          val end = j5.validateObjectHeader(parcel)
          // The value stays false when the parcel carries no field 1, giving
          // ClearRegistryResponse(false).
          var result = false
          while (parcel.dataPosition() < end) {
            val readInt = parcel.readInt()
            // toChar keeps only the low 16 bits of the header, which hold the field id. A header
            // whose low bits are 1 is read as the boolean, and any other id is skipped.
            if (readInt.toChar() != '\u0001') {
              j5.skipUnknownField(parcel, readInt)
            } else {
              result = j5.readBoolean(parcel, readInt)
            }
          }
          j5.ensureAtEnd(parcel, end)
          ClearRegistryResponse(result)
        }
        3 -> {
          val headerBits = j5.validateObjectHeader(parcel)
          // A field that does not appear leaves its local null, and Credential receives that null.
          var id: String? = null
          var data: Bundle? = null
          while (parcel.dataPosition() < headerBits) {
            val headerBit = parcel.readInt()
            when (headerBit.toChar()) {
              '\u0001' -> id = j5.createString(parcel, headerBit)
              '\u0002' -> data = j5.createBundle(parcel, headerBit)
              else -> j5.skipUnknownField(parcel, headerBit)
            }
          }
          j5.ensureAtEnd(parcel, headerBits)
          Credential(id, data)
        }
        4 -> {
          val end = j5.validateObjectHeader(parcel)
          // type, requestJson and id default to an empty string when absent, while the two Bundles
          // and requestMatcher default to null.
          var type: String? = ""
          var requestData: Bundle? = null
          var candidateQueryData: Bundle? = null
          var requestMatcher: String? = null
          var requestJson: String? = ""
          var id: String? = ""
          while (parcel.dataPosition() < end) {
            val readInt = parcel.readInt()
            // Fields may arrive in any order. Each id from 1 to 6 overwrites its local, so if an
            // id repeats, the last value wins.
            when (readInt.toChar()) {
              '\u0001' -> type = j5.createString(parcel, readInt)
              '\u0002' -> requestData = j5.createBundle(parcel, readInt)
              '\u0003' -> candidateQueryData = j5.createBundle(parcel, readInt)
              '\u0004' -> requestMatcher = j5.createString(parcel, readInt)
              '\u0005' -> requestJson = j5.createString(parcel, readInt)
              '\u0006' -> id = j5.createString(parcel, readInt)
              else -> j5.skipUnknownField(parcel, readInt)
            }
          }
          j5.ensureAtEnd(parcel, end)
          CredentialOption(type, requestData, candidateQueryData, requestMatcher, requestJson, id)
        }
        5 -> {
          val readHeader = j5.validateObjectHeader(parcel)
          var credentialOptions: ArrayList<CredentialOption>? = null
          var data: Bundle? = null
          var origin: String? = null
          var resultReceiver: ResultReceiver? = null
          while (parcel.dataPosition() < readHeader) {
            val readInt = parcel.readInt()
            // Field 1 is a typed list decoded element by element with CredentialOption.CREATOR.
            // Field 4 is a single nested ResultReceiver.
            when (readInt.toChar()) {
              '\u0001' -> credentialOptions =
                  j5.createTypedList(parcel, readInt, CredentialOption.CREATOR)
              '\u0002' -> data = j5.createBundle(parcel, readInt)
              '\u0003' -> origin = j5.createString(parcel, readInt)
              '\u0004' ->
                  resultReceiver =
                      j5.createParcelable(parcel, readInt, ResultReceiver.CREATOR) as ResultReceiver?
              else -> j5.skipUnknownField(parcel, readInt)
            }
          }
          j5.ensureAtEnd(parcel, readHeader)
          // Any of the four arguments may be null when its field was absent from the parcel.
          GetCredentialRequest(credentialOptions, data, origin, resultReceiver)
        }
        6 -> {
          val end = j5.validateObjectHeader(parcel)
          var credential: Credential? = null
          while (parcel.dataPosition() < end) {
            val readInt = parcel.readInt()
            if (readInt.toChar() != '\u0001') {
              j5.skipUnknownField(parcel, readInt)
            } else {
              // createParcelable decodes the nested object through Credential.CREATOR. The result
              // stays nullable because a zero-length field decodes to null.
              credential = j5.createParcelable(
                  parcel,
                  readInt,
                  Credential.CREATOR,
              ) as Credential?
            }
          }
          j5.ensureAtEnd(parcel, end)
          GetCredentialResponse(credential)
        }
        // The layout is one optional PendingIntent in field 1, and other fields are skipped.
        7 -> {
          val end = j5.validateObjectHeader(parcel)
          var pendingIntent: PendingIntent? = null
          while (parcel.dataPosition() < end) {
            val readInt = parcel.readInt()
            if (readInt.toChar() != '\u0001') {
              j5.skipUnknownField(parcel, readInt)
            } else {
              pendingIntent = j5.createParcelable(
                  parcel,
                  readInt,
                  PendingIntent.CREATOR,
              ) as PendingIntent?
            }
          }
          j5.ensureAtEnd(parcel, end)
          PendingGetCredentialHandle(pendingIntent)
        }
        // This uses the same layout as kind 7; only the wrapping type differs.
        8 -> {
          val end = j5.validateObjectHeader(parcel)
          var pendingIntent: PendingIntent? = null
          while (parcel.dataPosition() < end) {
            val readInt = parcel.readInt()
            if (readInt.toChar() != '\u0001') {
              j5.skipUnknownField(parcel, readInt)
            } else {
              pendingIntent = j5.createParcelable(
                  parcel,
                  readInt,
                  PendingIntent.CREATOR,
              ) as PendingIntent?
            }
          }
          j5.ensureAtEnd(parcel, end)
          PendingImportCredentialsHandle(pendingIntent)
        }
        // Like kind 1, this case has no kept fields: everything up to end is skipped.
        9 -> {
          val end = j5.validateObjectHeader(parcel)
          while (parcel.dataPosition() < end) {
            j5.skipUnknownField(parcel, parcel.readInt())
          }
          j5.ensureAtEnd(parcel, end)
          RegisterExportResponse()
        }
        10 -> {
          val readHeader = j5.validateObjectHeader(parcel)
          var challenge: ByteArray? = null
          var userHandle: ByteArray? = null
          var id: String? = ""
          var userName: String? = ""
          // supportedSchemes defaults to an empty list, whereas the two byte arrays default to
          // null and the strings to empty.
          var supportedSchemes: List<String>? = Collections.emptyList()
          while (parcel.dataPosition() < readHeader) {
            val readInt = parcel.readInt()
            when (readInt.toChar()) {
              '\u0001' -> challenge = j5.createByteArray(parcel, readInt)
              '\u0002' -> userHandle = j5.createByteArray(parcel, readInt)
              '\u0003' -> id = j5.createString(parcel, readInt)
              '\u0004' -> userName = j5.createString(parcel, readInt)
              '\u0005' -> supportedSchemes = j5.createStringList(parcel, readInt)
              else -> j5.skipUnknownField(parcel, readInt)
            }
          }
          j5.ensureAtEnd(parcel, readHeader)
          RegistrationRequest(challenge, userHandle, id, userName, supportedSchemes)
        }
        // This reads the same field-less layout as kinds 1 and 9.
        11 -> {
          val end = j5.validateObjectHeader(parcel)
          while (parcel.dataPosition() < end) {
            j5.skipUnknownField(parcel, parcel.readInt())
          }
          j5.ensureAtEnd(parcel, end)
          RegistrationResponse()
        }
        // From here on there are no headers, and values are read in the exact order and count the
        // writer used. One misplaced read shifts every later value.
        12 -> Base(parcel.readString(), parcel.readString(), parcel.readLong())
        13 -> Campaign(parcel.readString(), parcel.readString())
        14 -> Content(parcel.readString(), parcel.readString(), parcel.readString())
        15 -> Creative(parcel.readString(), parcel.readString(), parcel.readString())
        // Each nullable Int takes two ints: a flag, then the value only when the flag is nonzero.
        // Arguments evaluate left to right, so the ints 1, 5, 0, 1, 9 give 5, null, 9, followed by
        // the three strings.
        16 -> Custom(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        // Ten strings are read in constructor order.
        17 -> ECDMPEventTrackingVo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        18 -> {
          val eventId = parcel.readString()
          val positionName = parcel.readString()
          val posId = parcel.readString()
          val slotId = parcel.readString()
          // A list is written as a presence flag, then a count, then that many records. A flag of
          // 0 gives null, while a nonzero flag with a count of 0 gives an empty list.
          val list = if (parcel.readInt() == 0) {
            null
          } else {
            val prodCount = parcel.readInt()
            val prods = ArrayList<Prod>(prodCount)
            // Each Prod is read from the current position by Prod.CREATOR, so the loop depends on
            // each record consuming exactly its own data.
            repeat(prodCount) { prods.add(Prod.CREATOR.createFromParcel(parcel)) }
            prods
          }
          // Each optional nested object uses one flag int: 0 means null, and any other value means
          // the object's data follows immediately.
          val placement = if (parcel.readInt() == 0) null else Placement.CREATOR.createFromParcel(parcel)
          val target = if (parcel.readInt() == 0) null else Target.CREATOR.createFromParcel(parcel)
          val slot = if (parcel.readInt() == 0) {
            null
          } else {
            val slotCount = parcel.readInt()
            val slots = ArrayList<Slot>(slotCount)
            repeat(slotCount) { slots.add(Slot.CREATOR.createFromParcel(parcel)) }
            slots
          }
          val sortGroup = if (parcel.readInt() == 0) null else SortGroup.CREATOR.createFromParcel(parcel)
          val campaign = if (parcel.readInt() == 0) null else Campaign.CREATOR.createFromParcel(parcel)
          val feature = if (parcel.readInt() == 0) null else Feature.CREATOR.createFromParcel(parcel)
          val content = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel)
          val custom = if (parcel.readInt() == 0) null else Custom.CREATOR.createFromParcel(parcel)
          val prodVo = if (parcel.readInt() == 0) null else ProdVo.CREATOR.createFromParcel(parcel)
          // The timestamp is a plain long with no null flag, read after all the optional objects.
          val eventTimestamp = parcel.readLong()
          val landingUrl = parcel.readString()
          val landingDeeplink = parcel.readString()
          val landingAppUrl = parcel.readString()
          val attributionTargetUrl = parcel.readString()
          val adId = parcel.readString()
          val host = parcel.readString()
          // Arguments are passed in the same order they were read.
          EventTracking(
            eventId,
            positionName,
            posId,
            slotId,
            list,
            placement,
            target,
            slot,
            sortGroup,
            campaign,
            feature,
            content,
            custom,
            prodVo,
            eventTimestamp,
            landingUrl,
            landingDeeplink,
            landingAppUrl,
            attributionTargetUrl,
            adId,
            host
          )
        }
        19 -> {
          // Three strings are read in constructor order.
          Feature(parcel.readString(), parcel.readString(), parcel.readString())
        }
        20 -> {
          // Five strings are read in constructor order.
          Identity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }
        21 -> {
          Layout(parcel.readString(), parcel.readString())
        }
        22 -> {
          Page(parcel.readString(), parcel.readString())
        }
        23 -> {
          // A single string is read.
          Placement(parcel.readString())
        }
        24 -> {
          // 讀取順序與建構子參數順序不同
          val firstText = parcel.readString()
          val secondText = parcel.readString()
          val number = parcel.readInt()
          val thirdText = parcel.readString()
          // Each nullable Int is a flag followed by a value only when the flag is nonzero.
          val firstValue = if (parcel.readInt() == 0) null else parcel.readInt()
          val secondValue = if (parcel.readInt() == 0) null else parcel.readInt()
          val thirdValue = if (parcel.readInt() == 0) null else parcel.readInt()
          // With reads "A", "B", 7, "C" and then flag pairs 1/5, 0, 1/3, the result is Prod(7, 5,
          // null, 3, "A", "B", "C").
          Prod(number, firstValue, secondValue, thirdValue, firstText, secondText, thirdText)
        }
        25 -> {
          // 讀取順序與建構子參數順序不同
          val firstText = parcel.readString()
          val secondText = parcel.readString()
          // These three plain ints, with no null flags, sit between the second and third string
          // but become the first three constructor arguments.
          val firstNumber = parcel.readInt()
          val secondNumber = parcel.readInt()
          val thirdNumber = parcel.readInt()
          val thirdText = parcel.readString()
          // With reads "A", "B", 1, 2, 3, "C", the result is ProdVo(1, 2, 3, "A", "B", "C").
          ProdVo(firstNumber, secondNumber, thirdNumber, firstText, secondText, thirdText)
        }
        26 -> {
          // Seventeen strings are read in constructor order.
          SSTEventTrackingVo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }
        27 -> {
          // Three strings are read, then an int.
          Slot(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())
        }
        28 -> {
          // A string is read, then an int.
          SortGroup(parcel.readString(), parcel.readInt())
        }
        else -> Target(parcel.readString(), parcel.readString(), parcel.readString())
      }
    }

  /**
   * Each branch returns an array of i nulls whose element type matches what createFromParcel
   * builds for the same kind, so the array's runtime type fits the objects placed into it.
   */
  override fun newArray(i: Int): Array<out Any?> {
      // 根據 kind 值，創建對應類型的數組
      return when (kind) {
          0 -> arrayOfNulls<ShareVideoContent>(i)
          1 -> arrayOfNulls<ClearRegistryRequest>(i)
          2 -> arrayOfNulls<ClearRegistryResponse>(i)
          3 -> arrayOfNulls<Credential>(i)
          4 -> arrayOfNulls<CredentialOption>(i)
          5 -> arrayOfNulls<GetCredentialRequest>(i)
          6 -> arrayOfNulls<GetCredentialResponse>(i)
          7 -> arrayOfNulls<PendingGetCredentialHandle>(i)
          8 -> arrayOfNulls<PendingImportCredentialsHandle>(i)
          9 -> arrayOfNulls<RegisterExportResponse>(i)
          10 -> arrayOfNulls<RegistrationRequest>(i)
          11 -> arrayOfNulls<RegistrationResponse>(i)
          12 -> arrayOfNulls<Base>(i)
          13 -> arrayOfNulls<Campaign>(i)
          14 -> arrayOfNulls<Content>(i)
          15 -> arrayOfNulls<Creative>(i)
          16 -> arrayOfNulls<Custom>(i)
          17 -> arrayOfNulls<ECDMPEventTrackingVo>(i)
          18 -> arrayOfNulls<EventTracking>(i)
          19 -> arrayOfNulls<Feature>(i)
          20 -> arrayOfNulls<Identity>(i)
          21 -> arrayOfNulls<Layout>(i)
          22 -> arrayOfNulls<Page>(i)
          23 -> arrayOfNulls<Placement>(i)
          24 -> arrayOfNulls<Prod>(i)
          25 -> arrayOfNulls<ProdVo>(i)
          26 -> arrayOfNulls<SSTEventTrackingVo>(i)
          27 -> arrayOfNulls<Slot>(i)
          28 -> arrayOfNulls<SortGroup>(i)
          else -> arrayOfNulls<Target>(i)
      }
  }
}
