/*
 * Converts ProductSearchVo to and from any kotlinx.serialization format by listing its 49
 * properties as optional elements with fixed indices. The descriptor sets each element's name and
 * index, and childSerializers gives the serializer at the same index. Both deserialize and
 * serialize switch on those same numbers, so all four must change together. Reading records which
 * elements appeared in two bit masks, then fills a new ProductSearchVo and gives every absent
 * property a fixed default. Writing skips any property equal to that same default unless the
 * encoder asks for defaults, so an omitted element reads back as the value it had; isSelected is
 * not an element and is never written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Implements GeneratedSerializer, so besides serialize and deserialize it must supply
 * childSerializers and typeParametersSerializers. The descriptor uses childSerializers to describe
 * each element.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ProductSearchVoSerializer : GeneratedSerializer<ProductSearchVo> {
  /**
   * The serial name is the class's full name, and there are 49 elements, each marked optional so a
   * missing key is not an error and the default chosen in deserialize applies. The order of the
   * addElement calls sets each index: id is 0, isCartActive is 31, pCateId is 48. Inserting an
   * element mid-list shifts every later index and bit position used below. this is passed so the
   * descriptor can take element serializers from childSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.common.ProductSearchVo", this, 49).also {
    it.addElement("id", isOptional = true)
    it.addElement("regionId", isOptional = true)
    it.addElement("storeId", isOptional = true)
    it.addElement("fullProductId", isOptional = true)
    it.addElement("prodBu", isOptional = true)
    it.addElement("prodImg", isOptional = true)
    it.addElement("slogan", isOptional = true)
    it.addElement("featureTag", isOptional = true)
    it.addElement("prodName", isOptional = true)
    it.addElement("prodSalesName", isOptional = true)
    it.addElement("originPrice", isOptional = true)
    it.addElement("salePrice", isOptional = true)
    it.addElement("lowPrice", isOptional = true)
    it.addElement("primePrice", isOptional = true)
    it.addElement("mainPrice", isOptional = true)
    it.addElement("deletePrice", isOptional = true)
    it.addElement("priceType", isOptional = true)
    it.addElement("subPrice", isOptional = true)
    it.addElement("subCount", isOptional = true)
    it.addElement("moreDiscount", isOptional = true)
    it.addElement("orderDiscount", isOptional = true)
    it.addElement("priceDiscount", isOptional = true)
    it.addElement("isDirectPromotion", isOptional = true)
    it.addElement("deliverTags", isOptional = true)
    it.addElement("discountTagsForList", isOptional = true)
    it.addElement("discountTagsForGrid", isOptional = true)
    it.addElement("isTraceButtonVisible", isOptional = true)
    it.addElement("salesStatus", isOptional = true)
    it.addElement("isAdultProduct", isOptional = true)
    it.addElement("isSubProduct", isOptional = true)
    it.addElement("isBidProduct", isOptional = true)
    it.addElement("isCartActive", isOptional = true)
    it.addElement("isPickAndGo", isOptional = true)
    it.addElement("listSeq", isOptional = true)
    it.addElement("isUnavailable", isOptional = true)
    it.addElement("isTraceButtonActive", isOptional = true)
    it.addElement("needLowPriceTag", isOptional = true)
    it.addElement("isAdProduct", isOptional = true)
    it.addElement("adProdInQuery", isOptional = true)
    it.addElement("adProdIsShow", isOptional = true)
    it.addElement("adProdClick", isOptional = true)
    it.addElement("position", isOptional = true)
    it.addElement("categoryIds", isOptional = true)
    it.addElement("brand", isOptional = true)
    it.addElement("ratingValue", isOptional = true)
    it.addElement("reviewCount", isOptional = true)
    it.addElement("frameList", isOptional = true)
    it.addElement("isEbook", isOptional = true)
    it.addElement("pCateId", isOptional = true)
  }

  /**
   * Entry i is the serializer for element i, in descriptor order. Elements 23-25, 27, 38-40, 42
   * and 46 reuse ProductSearchVo.childSerializers at the same index. Of those, 27, 38-40 and 46
   * are wrapped with nullable because their properties are nullable, while 23-25 and 42 are not.
   * Elements 21, 28, 44 and 45 are nullable built-in types.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      String.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      String.serializer().nullable,
      Boolean.serializer(),
      ProductSearchVo.childSerializers[23].value,
      ProductSearchVo.childSerializers[24].value,
      ProductSearchVo.childSerializers[25].value,
      Boolean.serializer(),
      (ProductSearchVo.childSerializers[27].value as KSerializer<SalesStatus>).nullable,
      Boolean.serializer().nullable,
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      Int.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      Boolean.serializer(),
      (ProductSearchVo.childSerializers[38].value as KSerializer<ArrayList<HashMap<String, String>>>).nullable,
      (ProductSearchVo.childSerializers[39].value as KSerializer<ArrayList<HashMap<String, String>>>).nullable,
      (ProductSearchVo.childSerializers[40].value as KSerializer<ArrayList<HashMap<String, String>>>).nullable,
      Int.serializer(),
      ProductSearchVo.childSerializers[42].value,
      String.serializer(),
      Double.serializer().nullable,
      Int.serializer().nullable,
      (ProductSearchVo.childSerializers[46].value as KSerializer<ArrayList<HashMap<String, String>>>).nullable,
      Boolean.serializer(),
      String.serializer(),
  )

  /**
   * Pulls elements in whatever order the decoder reports them and stores each in a local while
   * setting its bit. After the structure ends, it picks for every property either the decoded
   * local or a fixed default, based on that bit. Those defaults match the values serialize treats
   * as skippable, which is what lets omitted elements round-trip.
   */
  override fun deserialize(decoder: Decoder): ProductSearchVo {
    // Every decode call below passes this descriptor together with the element index, and
    // endStructure after the loop must be given the same descriptor.
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    // Flags of the elements read from the input: elements 0-31 in bitMask0, 32-48 in bitMask1
    var bitMask0: Int = 0
    var bitMask1: Int = 0
    // These starting values of null, false or 0 are never copied into the result for absent
    // elements. The defaults are applied only after the loop, keyed on the bit masks.
    var id: String? = null
    var regionId: String? = null
    var storeId: String? = null
    var fullProductId: String? = null
    var prodBu: String? = null
    var prodImg: String? = null
    var slogan: String? = null
    var featureTag: String? = null
    var prodName: String? = null
    var prodSalesName: String? = null
    var originPrice: String? = null
    var salePrice: String? = null
    var lowPrice: String? = null
    var primePrice: String? = null
    var mainPrice: String? = null
    var deletePrice: String? = null
    var priceType: String? = null
    var subPrice: String? = null
    var subCount: String? = null
    var moreDiscount: Boolean = false
    var orderDiscount: Boolean = false
    var priceDiscount: String? = null
    var isDirectPromotion: Boolean = false
    var deliverTags: ArrayList<HashMap<String, String>>? = null
    var discountTagsForList: ArrayList<HashMap<String, String>>? = null
    var discountTagsForGrid: ArrayList<HashMap<String, String>>? = null
    var isTraceButtonVisible: Boolean = false
    var salesStatus: SalesStatus? = null
    var isAdultProduct: Boolean? = null
    var isSubProduct: Boolean = false
    var isBidProduct: Boolean = false
    var isCartActive: Boolean = false
    var isPickAndGo: Boolean = false
    var listSeq: Int = 0
    var isUnavailable: Boolean = false
    var isTraceButtonActive: Boolean = false
    var needLowPriceTag: Boolean = false
    var isAdProduct: Boolean = false
    var adProdInQuery: ArrayList<HashMap<String, String>>? = null
    var adProdIsShow: ArrayList<HashMap<String, String>>? = null
    var adProdClick: ArrayList<HashMap<String, String>>? = null
    var position: Int = 0
    var categoryIds: List<String>? = null
    var brand: String? = null
    var ratingValue: Double? = null
    var reviewCount: Int? = null
    var frameList: ArrayList<HashMap<String, String>>? = null
    var isEbook: Boolean = false
    var pCateId: String? = null
    // Holds the element number the decoder reports next. Its order follows the input, not the
    // descriptor, so any element may come first.
    var index: Int
    while (true) {
      index = input.decodeElementIndex(descriptor)
      // DECODE_DONE is the library's negative end marker, returned once the input has no more
      // elements for this structure.
      if (index == CompositeDecoder.DECODE_DONE) break
      when (index) {
        0 -> {
          // Each branch stores the value and sets bit 1 shl index in bitMask0. Here index 0 sets
          // 0x1; index 10 further down sets 0x400 and index 19 sets 0x80000.
          id = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          regionId = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          storeId = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x4
        }
        3 -> {
          fullProductId = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x8
        }
        4 -> {
          prodBu = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x10
        }
        5 -> {
          prodImg = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x20
        }
        6 -> {
          slogan = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x40
        }
        7 -> {
          featureTag = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x80
        }
        8 -> {
          prodName = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x100
        }
        9 -> {
          prodSalesName = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x200
        }
        10 -> {
          originPrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x400
        }
        11 -> {
          salePrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x800
        }
        12 -> {
          lowPrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x1000
        }
        13 -> {
          primePrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x2000
        }
        14 -> {
          mainPrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x4000
        }
        15 -> {
          deletePrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x8000
        }
        16 -> {
          priceType = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x10000
        }
        17 -> {
          subPrice = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x20000
        }
        18 -> {
          subCount = input.decodeStringElement(descriptor, index)
          bitMask0 = bitMask0 or 0x40000
        }
        19 -> {
          moreDiscount = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x80000
        }
        20 -> {
          orderDiscount = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x100000
        }
        21 -> {
          // An explicit null is allowed here: decodeNullableSerializableElement returns null and
          // the bit is still set, so the result keeps null. The absent case also yields null, so
          // both look the same afterwards.
          priceDiscount = input.decodeNullableSerializableElement(descriptor, index,
              String.serializer(), priceDiscount)
          bitMask0 = bitMask0 or 0x200000
        }
        22 -> {
          isDirectPromotion = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x400000
        }
        23 -> {
          // The list is decoded with ProductSearchVo.childSerializers[23], cast to the concrete
          // ArrayList type. The current local is passed as the previous value, which only matters
          // if the key appears twice.
          deliverTags =
              input.decodeSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[23].value as KSerializer<ArrayList<HashMap<String, String>>>, deliverTags)
          bitMask0 = bitMask0 or 0x800000
        }
        24 -> {
          discountTagsForList =
              input.decodeSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[24].value as KSerializer<ArrayList<HashMap<String, String>>>, discountTagsForList)
          bitMask0 = bitMask0 or 0x1000000
        }
        25 -> {
          discountTagsForGrid =
              input.decodeSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[25].value as KSerializer<ArrayList<HashMap<String, String>>>, discountTagsForGrid)
          bitMask0 = bitMask0 or 0x2000000
        }
        26 -> {
          isTraceButtonVisible = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x4000000
        }
        27 -> {
          // salesStatus uses the nullable wrapper listed in childSerializers at index 27, so a
          // null in the input decodes to null rather than to a SalesStatus.
          salesStatus =
              input.decodeNullableSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[27].value as KSerializer<SalesStatus>, salesStatus)
          bitMask0 = bitMask0 or 0x8000000
        }
        28 -> {
          // isAdultProduct is nullable. An explicit null and an absent key both end as null,
          // unlike the non-null Boolean elements, which fall back to false or true.
          isAdultProduct = input.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(),
              isAdultProduct)
          bitMask0 = bitMask0 or 0x10000000
        }
        29 -> {
          isSubProduct = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x20000000
        }
        30 -> {
          isBidProduct = input.decodeBooleanElement(descriptor, index)
          bitMask0 = bitMask0 or 0x40000000
        }
        31 -> {
          isCartActive = input.decodeBooleanElement(descriptor, index)
          // Bit 31 is the sign bit. 0x80000000 does not fit a Kotlin Int literal, so it is written
          // as -0x80000000, which is Int.MIN_VALUE with the same bit pattern; bitMask0 turns
          // negative once this element is read.
          bitMask0 = bitMask0 or -0x80000000
        }
        32 -> {
          isPickAndGo = input.decodeBooleanElement(descriptor, index)
          // From index 32 on, bits go into bitMask1 at position index minus 32. Index 32 sets 0x1,
          // index 40 sets 0x100 and index 48 sets 0x10000.
          bitMask1 = bitMask1 or 0x1
        }
        33 -> {
          // listSeq is read as a plain Int. Its bit matters because the default applied when it is
          // absent is 1, not the 0 this local starts with.
          listSeq = input.decodeIntElement(descriptor, index)
          bitMask1 = bitMask1 or 0x2
        }
        34 -> {
          isUnavailable = input.decodeBooleanElement(descriptor, index)
          bitMask1 = bitMask1 or 0x4
        }
        35 -> {
          isTraceButtonActive = input.decodeBooleanElement(descriptor, index)
          bitMask1 = bitMask1 or 0x8
        }
        36 -> {
          needLowPriceTag = input.decodeBooleanElement(descriptor, index)
          bitMask1 = bitMask1 or 0x10
        }
        37 -> {
          isAdProduct = input.decodeBooleanElement(descriptor, index)
          bitMask1 = bitMask1 or 0x20
        }
        38 -> {
          adProdInQuery =
              input.decodeNullableSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[38].value as KSerializer<ArrayList<HashMap<String, String>>>,
              adProdInQuery)
          bitMask1 = bitMask1 or 0x40
        }
        39 -> {
          adProdIsShow =
              input.decodeNullableSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[39].value as KSerializer<ArrayList<HashMap<String, String>>>,
              adProdIsShow)
          bitMask1 = bitMask1 or 0x80
        }
        40 -> {
          adProdClick =
              input.decodeNullableSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[40].value as KSerializer<ArrayList<HashMap<String, String>>>,
              adProdClick)
          bitMask1 = bitMask1 or 0x100
        }
        41 -> {
          position = input.decodeIntElement(descriptor, index)
          bitMask1 = bitMask1 or 0x200
        }
        42 -> {
          // categoryIds is not wrapped with nullable, unlike elements 38-40. A set bit therefore
          // means the local holds a List, which the !! below relies on.
          categoryIds = input.decodeSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[42].value as KSerializer<List<String>>, categoryIds)
          bitMask1 = bitMask1 or 0x400
        }
        43 -> {
          brand = input.decodeStringElement(descriptor, index)
          bitMask1 = bitMask1 or 0x800
        }
        44 -> {
          // A present null keeps ratingValue null, while an absent key later becomes 0.0. Callers
          // can therefore see null only when the input explicitly held null.
          ratingValue = input.decodeNullableSerializableElement(descriptor, index, Double.serializer(),
              ratingValue)
          bitMask1 = bitMask1 or 0x1000
        }
        45 -> {
          reviewCount = input.decodeNullableSerializableElement(descriptor, index, Int.serializer(), reviewCount)
          bitMask1 = bitMask1 or 0x2000
        }
        46 -> {
          frameList =
              input.decodeNullableSerializableElement(descriptor, index,
              ProductSearchVo.childSerializers[46].value as KSerializer<ArrayList<HashMap<String, String>>>,
              frameList)
          bitMask1 = bitMask1 or 0x4000
        }
        47 -> {
          isEbook = input.decodeBooleanElement(descriptor, index)
          bitMask1 = bitMask1 or 0x8000
        }
        // Index 48 is the last element. Any other number the decoder reports falls to the else
        // branch, which throws UnknownFieldException carrying that index.
        48 -> {
          pCateId = input.decodeStringElement(descriptor, index)
          bitMask1 = bitMask1 or 0x10000
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Ends the structure only after every reported element has been consumed, before any property
    // of the result is assigned.
    input.endStructure(descriptor)
    // The result is made with the no-argument constructor and then every property is assigned.
    // Whatever ProductSearchVo's own initializers set is replaced by the value chosen here, apart
    // from properties not listed.
    return ProductSearchVo().apply {
      // A clear bit means the element was absent, and the fixed default is used. A set bit means
      // the branch above stored the value from decodeStringElement, which returns a non-null
      // String, so the !! here never meets null.
      this.id = if (bitMask0 and 0x1 == 0) "" else id!!
      this.regionId = if (bitMask0 and 0x2 == 0) "" else regionId!!
      this.storeId = if (bitMask0 and 0x4 == 0) "" else storeId!!
      this.fullProductId = if (bitMask0 and 0x8 == 0) "" else fullProductId!!
      this.prodBu = if (bitMask0 and 0x10 == 0) "" else prodBu!!
      this.prodImg = if (bitMask0 and 0x20 == 0) "" else prodImg!!
      this.slogan = if (bitMask0 and 0x40 == 0) "" else slogan!!
      this.featureTag = if (bitMask0 and 0x80 == 0) "" else featureTag!!
      this.prodName = if (bitMask0 and 0x100 == 0) "" else prodName!!
      this.prodSalesName = if (bitMask0 and 0x200 == 0) "" else prodSalesName!!
      this.originPrice = if (bitMask0 and 0x400 == 0) "" else originPrice!!
      this.salePrice = if (bitMask0 and 0x800 == 0) "" else salePrice!!
      this.lowPrice = if (bitMask0 and 0x1000 == 0) "" else lowPrice!!
      this.primePrice = if (bitMask0 and 0x2000 == 0) "" else primePrice!!
      this.mainPrice = if (bitMask0 and 0x4000 == 0) "" else mainPrice!!
      this.deletePrice = if (bitMask0 and 0x8000 == 0) "" else deletePrice!!
      // priceType is the one string whose default is not empty. For example, input without
      // priceType leaves 0x10000 clear, so the property becomes "M", and serialize skips writing
      // "M" to match.
      this.priceType = if (bitMask0 and 0x10000 == 0) "M" else priceType!!
      this.subPrice = if (bitMask0 and 0x20000 == 0) "" else subPrice!!
      this.subCount = if (bitMask0 and 0x40000 == 0) "" else subCount!!
      this.moreDiscount = if (bitMask0 and 0x80000 == 0) false else moreDiscount
      this.orderDiscount = if (bitMask0 and 0x100000 == 0) false else orderDiscount
      this.priceDiscount = if (bitMask0 and 0x200000 == 0) null else priceDiscount
      this.isDirectPromotion = if (bitMask0 and 0x400000 == 0) false else isDirectPromotion
      // Absent collections get a new empty ArrayList rather than null. Elements 23-25 are decoded
      // without a nullable wrapper, so a set bit guarantees a list for the !!.
      this.deliverTags = if (bitMask0 and 0x800000 == 0) arrayListOf() else deliverTags!!
      this.discountTagsForList = if (bitMask0 and 0x1000000 == 0) arrayListOf() else discountTagsForList!!
      this.discountTagsForGrid = if (bitMask0 and 0x2000000 == 0) arrayListOf() else discountTagsForGrid!!
      // isTraceButtonVisible defaults to true when absent. Only an explicit false in the input
      // turns it off, and serialize writes it only when false.
      this.isTraceButtonVisible = if (bitMask0 and 0x4000000 == 0) true else isTraceButtonVisible
      this.salesStatus = if (bitMask0 and 0x8000000 == 0) null else salesStatus
      this.isAdultProduct = if (bitMask0 and 0x10000000 == 0) null else isAdultProduct
      this.isSubProduct = if (bitMask0 and 0x20000000 == 0) false else isSubProduct
      this.isBidProduct = if (bitMask0 and 0x40000000 == 0) false else isBidProduct
      // The test uses the same -0x80000000 sign-bit mask that was set for index 31. isCartActive
      // defaults to true when the key is missing.
      this.isCartActive = if (bitMask0 and -0x80000000 == 0) true else isCartActive
      this.isPickAndGo = if (bitMask1 and 0x1 == 0) false else isPickAndGo
      // An absent listSeq becomes 1. For example, bitMask1 equal to 0x0 gives listSeq 1, while 0x2
      // gives the decoded number, which may itself be 0.
      this.listSeq = if (bitMask1 and 0x2 == 0) 1 else listSeq
      this.isUnavailable = if (bitMask1 and 0x4 == 0) false else isUnavailable
      // isSelected is not an element of the descriptor. Every decoded object starts with a new
      // unselected state holder regardless of the input.
      this.isSelected = mutableStateOf(false)
      // isTraceButtonActive and needLowPriceTag both default to true when absent, like
      // isTraceButtonVisible.
      this.isTraceButtonActive = if (bitMask1 and 0x8 == 0) true else isTraceButtonActive
      this.needLowPriceTag = if (bitMask1 and 0x10 == 0) true else needLowPriceTag
      this.isAdProduct = if (bitMask1 and 0x20 == 0) false else isAdProduct
      // The three ad lists default to null when absent, not to empty lists as deliverTags and the
      // tag lists do. Callers must handle null for these.
      this.adProdInQuery = if (bitMask1 and 0x40 == 0) null else adProdInQuery
      this.adProdIsShow = if (bitMask1 and 0x80 == 0) null else adProdIsShow
      this.adProdClick = if (bitMask1 and 0x100 == 0) null else adProdClick
      this.position = if (bitMask1 and 0x200 == 0) 0 else position
      // An absent categoryIds becomes emptyList(), and the !! is reached only when the bit shows
      // the list was decoded.
      this.categoryIds = if (bitMask1 and 0x400 == 0) emptyList() else categoryIds!!
      this.brand = if (bitMask1 and 0x800 == 0) "" else brand!!
      // Absent ratingValue becomes 0.0 and absent reviewCount becomes 0. A present null still
      // passes through as null because these locals are nullable.
      this.ratingValue = if (bitMask1 and 0x1000 == 0) 0.0 else ratingValue
      this.reviewCount = if (bitMask1 and 0x2000 == 0) 0 else reviewCount
      this.frameList = if (bitMask1 and 0x4000 == 0) null else frameList
      this.isEbook = if (bitMask1 and 0x8000 == 0) false else isEbook
      this.pCateId = if (bitMask1 and 0x10000 == 0) "" else pCateId!!
    }
  }

  /**
   * Reads every property once, then writes elements in index order from 0 to 48. An element is
   * skipped when it equals the default that deserialize gives to an absent element, unless
   * shouldEncodeElementDefault returns true, as it does when a format such as Json is configured
   * to encode defaults.
   */
  override fun serialize(encoder: Encoder, `value`: ProductSearchVo) {
    val `output`: CompositeEncoder = encoder.beginStructure(descriptor)
    // All properties are copied into locals first, so each is read from value exactly once before
    // any element is written.
    val pCateId: String = `value`.pCateId
    val isEbook: Boolean = `value`.isEbook
    val frameList: ArrayList<HashMap<String, String>>? = `value`.frameList
    val reviewCount: Int? = `value`.reviewCount
    val ratingValue: Double? = `value`.ratingValue
    val brand: String = `value`.brand
    val categoryIds: List<String> = `value`.categoryIds
    val position: Int = `value`.position
    val adProdClick: ArrayList<HashMap<String, String>>? = `value`.adProdClick
    val adProdIsShow: ArrayList<HashMap<String, String>>? = `value`.adProdIsShow
    val adProdInQuery: ArrayList<HashMap<String, String>>? = `value`.adProdInQuery
    val isAdProduct: Boolean = `value`.isAdProduct
    val needLowPriceTag: Boolean = `value`.needLowPriceTag
    val isTraceButtonActive: Boolean = `value`.isTraceButtonActive
    val isUnavailable: Boolean = `value`.isUnavailable
    val listSeq: Int = `value`.listSeq
    val isPickAndGo: Boolean = `value`.isPickAndGo
    val isCartActive: Boolean = `value`.isCartActive
    val isBidProduct: Boolean = `value`.isBidProduct
    val isSubProduct: Boolean = `value`.isSubProduct
    val isAdultProduct: Boolean? = `value`.isAdultProduct
    val salesStatus: SalesStatus? = `value`.salesStatus
    val isTraceButtonVisible: Boolean = `value`.isTraceButtonVisible
    val discountTagsForGrid: ArrayList<HashMap<String, String>> = `value`.discountTagsForGrid
    val discountTagsForList: ArrayList<HashMap<String, String>> = `value`.discountTagsForList
    val deliverTags: ArrayList<HashMap<String, String>> = `value`.deliverTags
    val isDirectPromotion: Boolean = `value`.isDirectPromotion
    val priceDiscount: String? = `value`.priceDiscount
    val orderDiscount: Boolean = `value`.orderDiscount
    val moreDiscount: Boolean = `value`.moreDiscount
    val subCount: String = `value`.subCount
    val subPrice: String = `value`.subPrice
    val priceType: String = `value`.priceType
    val deletePrice: String = `value`.deletePrice
    val mainPrice: String = `value`.mainPrice
    val primePrice: String = `value`.primePrice
    val lowPrice: String = `value`.lowPrice
    val salePrice: String = `value`.salePrice
    val originPrice: String = `value`.originPrice
    val prodSalesName: String = `value`.prodSalesName
    val prodName: String = `value`.prodName
    val featureTag: String = `value`.featureTag
    val slogan: String = `value`.slogan
    val prodImg: String = `value`.prodImg
    val prodBu: String = `value`.prodBu
    val fullProductId: String = `value`.fullProductId
    val storeId: String = `value`.storeId
    val regionId: String = `value`.regionId
    val id: String = `value`.id
    // Here the pattern is: write if the encoder wants defaults or if the value differs from its
    // default. An empty id is skipped and decodes back to "".
    if (output.shouldEncodeElementDefault(descriptor, 0) || id != "") {
      output.encodeStringElement(descriptor, 0, id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || regionId != "") {
      output.encodeStringElement(descriptor, 1, regionId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || storeId != "") {
      output.encodeStringElement(descriptor, 2, storeId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || fullProductId != "") {
      output.encodeStringElement(descriptor, 3, fullProductId)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || prodBu != "") {
      output.encodeStringElement(descriptor, 4, prodBu)
    }
    if (output.shouldEncodeElementDefault(descriptor, 5) || prodImg != "") {
      output.encodeStringElement(descriptor, 5, prodImg)
    }
    if (output.shouldEncodeElementDefault(descriptor, 6) || slogan != "") {
      output.encodeStringElement(descriptor, 6, slogan)
    }
    if (output.shouldEncodeElementDefault(descriptor, 7) || featureTag != "") {
      output.encodeStringElement(descriptor, 7, featureTag)
    }
    if (output.shouldEncodeElementDefault(descriptor, 8) || prodName != "") {
      output.encodeStringElement(descriptor, 8, prodName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 9) || prodSalesName != "") {
      output.encodeStringElement(descriptor, 9, prodSalesName)
    }
    if (output.shouldEncodeElementDefault(descriptor, 10) || originPrice != "") {
      output.encodeStringElement(descriptor, 10, originPrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 11) || salePrice != "") {
      output.encodeStringElement(descriptor, 11, salePrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 12) || lowPrice != "") {
      output.encodeStringElement(descriptor, 12, lowPrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 13) || primePrice != "") {
      output.encodeStringElement(descriptor, 13, primePrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 14) || mainPrice != "") {
      output.encodeStringElement(descriptor, 14, mainPrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 15) || deletePrice != "") {
      output.encodeStringElement(descriptor, 15, deletePrice)
    }
    // The comparison is against "M", the same default that deserialize assigns. A priceType of "M"
    // is left out, and any other value, including "", is written.
    if (output.shouldEncodeElementDefault(descriptor, 16) || priceType != "M") {
      output.encodeStringElement(descriptor, 16, priceType)
    }
    if (output.shouldEncodeElementDefault(descriptor, 17) || subPrice != "") {
      output.encodeStringElement(descriptor, 17, subPrice)
    }
    if (output.shouldEncodeElementDefault(descriptor, 18) || subCount != "") {
      output.encodeStringElement(descriptor, 18, subCount)
    }
    // Booleans whose default is false are written only when true, so a false moreDiscount is
    // omitted and reads back as false.
    if (output.shouldEncodeElementDefault(descriptor, 19) || moreDiscount) {
      output.encodeBooleanElement(descriptor, 19, moreDiscount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 20) || orderDiscount) {
      output.encodeBooleanElement(descriptor, 20, orderDiscount)
    }
    // priceDiscount defaults to null, so null is skipped while any string, even "", is written.
    if (output.shouldEncodeElementDefault(descriptor, 21) || priceDiscount != null) {
      output.encodeNullableSerializableElement(descriptor, 21, String.serializer(), priceDiscount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 22) || isDirectPromotion) {
      output.encodeBooleanElement(descriptor, 22, isDirectPromotion)
    }
    // Compared by value with a new empty list. Any empty deliverTags is skipped and reads back as
    // an equal empty ArrayList, while a non-empty one is written through childSerializers[23].
    if (output.shouldEncodeElementDefault(descriptor, 23) || deliverTags != arrayListOf<HashMap<String, String>>()) {
      output.encodeSerializableElement(descriptor, 23, ProductSearchVo.childSerializers[23].value as KSerializer<ArrayList<HashMap<String, String>>>, deliverTags)
    }
    if (output.shouldEncodeElementDefault(descriptor, 24) || discountTagsForList != arrayListOf<HashMap<String, String>>()) {
      output.encodeSerializableElement(descriptor, 24, ProductSearchVo.childSerializers[24].value as KSerializer<ArrayList<HashMap<String, String>>>, discountTagsForList)
    }
    if (output.shouldEncodeElementDefault(descriptor, 25) || discountTagsForGrid != arrayListOf<HashMap<String, String>>()) {
      output.encodeSerializableElement(descriptor, 25, ProductSearchVo.childSerializers[25].value as KSerializer<ArrayList<HashMap<String, String>>>, discountTagsForGrid)
    }
    // The test is negated because the default is true. Only a false isTraceButtonVisible is
    // written, and a true one is left out.
    if (output.shouldEncodeElementDefault(descriptor, 26) || !isTraceButtonVisible) {
      output.encodeBooleanElement(descriptor, 26, isTraceButtonVisible)
    }
    if (output.shouldEncodeElementDefault(descriptor, 27) || salesStatus != null) {
      output.encodeNullableSerializableElement(descriptor, 27, ProductSearchVo.childSerializers[27].value as KSerializer<SalesStatus>, salesStatus)
    }
    if (output.shouldEncodeElementDefault(descriptor, 28) || isAdultProduct != null) {
      output.encodeNullableSerializableElement(descriptor, 28, Boolean.serializer(), isAdultProduct)
    }
    if (output.shouldEncodeElementDefault(descriptor, 29) || isSubProduct) {
      output.encodeBooleanElement(descriptor, 29, isSubProduct)
    }
    if (output.shouldEncodeElementDefault(descriptor, 30) || isBidProduct) {
      output.encodeBooleanElement(descriptor, 30, isBidProduct)
    }
    // isCartActive also defaults to true, so it is written only when false.
    if (output.shouldEncodeElementDefault(descriptor, 31) || !isCartActive) {
      output.encodeBooleanElement(descriptor, 31, isCartActive)
    }
    if (output.shouldEncodeElementDefault(descriptor, 32) || isPickAndGo) {
      output.encodeBooleanElement(descriptor, 32, isPickAndGo)
    }
    // listSeq is compared with 1, matching its absent default; a listSeq of 0 is written.
    if (output.shouldEncodeElementDefault(descriptor, 33) || listSeq != 1) {
      output.encodeIntElement(descriptor, 33, listSeq)
    }
    if (output.shouldEncodeElementDefault(descriptor, 34) || isUnavailable) {
      output.encodeBooleanElement(descriptor, 34, isUnavailable)
    }
    // isTraceButtonActive and needLowPriceTag are negated like the other true-by-default flags.
    if (output.shouldEncodeElementDefault(descriptor, 35) || !isTraceButtonActive) {
      output.encodeBooleanElement(descriptor, 35, isTraceButtonActive)
    }
    if (output.shouldEncodeElementDefault(descriptor, 36) || !needLowPriceTag) {
      output.encodeBooleanElement(descriptor, 36, needLowPriceTag)
    }
    if (output.shouldEncodeElementDefault(descriptor, 37) || isAdProduct) {
      output.encodeBooleanElement(descriptor, 37, isAdProduct)
    }
    if (output.shouldEncodeElementDefault(descriptor, 38) || adProdInQuery != null) {
      output.encodeNullableSerializableElement(descriptor, 38,
          ProductSearchVo.childSerializers[38].value as KSerializer<ArrayList<HashMap<String, String>>>, adProdInQuery)
    }
    if (output.shouldEncodeElementDefault(descriptor, 39) || adProdIsShow != null) {
      output.encodeNullableSerializableElement(descriptor, 39,
          ProductSearchVo.childSerializers[39].value as KSerializer<ArrayList<HashMap<String, String>>>, adProdIsShow)
    }
    if (output.shouldEncodeElementDefault(descriptor, 40) || adProdClick != null) {
      output.encodeNullableSerializableElement(descriptor, 40,
          ProductSearchVo.childSerializers[40].value as KSerializer<ArrayList<HashMap<String, String>>>, adProdClick)
    }
    if (output.shouldEncodeElementDefault(descriptor, 41) || position != 0) {
      output.encodeIntElement(descriptor, 41, position)
    }
    // An empty categoryIds equals emptyList() and is skipped. Any non-empty list is written with
    // childSerializers[42].
    if (output.shouldEncodeElementDefault(descriptor, 42) || categoryIds != emptyList<String>()) {
      output.encodeSerializableElement(descriptor, 42, ProductSearchVo.childSerializers[42].value as KSerializer<List<String>>, categoryIds)
    }
    if (output.shouldEncodeElementDefault(descriptor, 43) || brand != "") {
      output.encodeStringElement(descriptor, 43, brand)
    }
    // ratingValue is nullable, so null differs from 0.0 and is written as an explicit null. Only
    // exactly 0.0 is skipped, matching the absent default.
    if (output.shouldEncodeElementDefault(descriptor, 44) || ratingValue != 0.0) {
      output.encodeNullableSerializableElement(descriptor, 44, Double.serializer(), ratingValue)
    }
    // reviewCount is written when it is null or non-zero. For example, null is written as null, 0
    // is skipped, and 5 is written, so each reads back unchanged.
    if (output.shouldEncodeElementDefault(descriptor, 45) || reviewCount == null || reviewCount != 0) {
      output.encodeNullableSerializableElement(descriptor, 45, Int.serializer(), reviewCount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 46) || frameList != null) {
      output.encodeNullableSerializableElement(descriptor, 46,
          ProductSearchVo.childSerializers[46].value as KSerializer<ArrayList<HashMap<String, String>>>, frameList)
    }
    if (output.shouldEncodeElementDefault(descriptor, 47) || isEbook) {
      output.encodeBooleanElement(descriptor, 47, isEbook)
    }
    if (output.shouldEncodeElementDefault(descriptor, 48) || pCateId != "") {
      output.encodeStringElement(descriptor, 48, pCateId)
    }
    // Closes the structure opened at the start with the same descriptor, after element 48 has been
    // considered.
    output.endStructure(descriptor)
  }

  /**
   * ProductSearchVo takes no type parameters, so there are no parameter serializers to return.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
