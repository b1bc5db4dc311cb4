/*
 * Implements one (Any?) -> Any? function object whose behaviour is chosen by caseId. firstArg and
 * secondArg hold the two values each behaviour captures, and p0 is the value passed at call time.
 * invoke routes to one private case method, and each method casts the three values to the types it
 * expects. Nothing checks at construction that caseId and the arguments fit together, so the casts
 * inside the case methods are the only check. Twenty-three cases write Compose state, call a
 * captured callback or launch a coroutine and then return Unit, while the rest return a modifier,
 * a Boolean, a ViewModel, a nullable Pair or the result of their final call.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.home.data.ReviewRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import app.vo2.ActGiftGroupVo
import app.vo2.ActGiftVo
import app.vo2.RefundProdVo
import app.vo2.RefundVo
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ProductReviewDetailRoute
import tw.com.quavazo.app24h.navigation.SubscriptionDestination
import tw.com.quavazo.app24h.navigation.createDestination
import tw.com.quavazo.app24h.service.event.trackImpression
import tw.com.quavazo.app24h.service.requestBlocking
import tw.com.quavazo.app24h.service.setStringResource
import tw.com.quavazo.app24h.ui.categories.region.product.ClickTrackingAction
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.CustomerHomeViewModel
import tw.com.quavazo.app24h.ui.customer.FetchMySubscriptionContinuation
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.AddressFormState
import tw.com.quavazo.app24h.ui.customer.account.CVSEnum
import tw.com.quavazo.app24h.ui.customer.account.CVSType
import tw.com.quavazo.app24h.ui.customer.account.CustomerAccountComposeBlock
import tw.com.quavazo.app24h.ui.customer.account.CvsAddressVo
import tw.com.quavazo.app24h.ui.customer.account.CvsInfo
import tw.com.quavazo.app24h.ui.customer.account.CvsSelector
import tw.com.quavazo.app24h.ui.customer.account.InvoiceSubmitCoroutine
import tw.com.quavazo.app24h.ui.customer.account.MemberBrandProfileVo
import tw.com.quavazo.app24h.ui.customer.account.NormalAddress
import tw.com.quavazo.app24h.ui.customer.account.ReceiveAddrType
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.IdentityVo
import tw.com.quavazo.app24h.ui.customer.account.basic.validateIdentity
import tw.com.quavazo.app24h.ui.customer.coupon.CouponViewModel
import tw.com.quavazo.app24h.ui.customer.coupon.FilterItemVo
import tw.com.quavazo.app24h.ui.customer.coupon.product.BackPressCallback
import tw.com.quavazo.app24h.ui.customer.cs.ContactUsFormState
import tw.com.quavazo.app24h.ui.customer.order.AdditionalServiceType
import tw.com.quavazo.app24h.ui.customer.order.AdditionalServiceVo
import tw.com.quavazo.app24h.ui.customer.order.OrderMainVo
import tw.com.quavazo.app24h.ui.customer.order.navigateToWebPage
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.CommonAddressVo
import tw.com.quavazo.app24h.ui.customer.order.modifyShipping.ModifyShipFormVo
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.trackBannerClick
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.shared24h.client.CouponClient
import unnamed.ActGiftCheckableState
import unnamed.RfmIdAll

// Several lambda bodies merged into one class; caseId selects the body run by invoke.
class CaseLambda(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Any?) -> Any? {

    /**
     * Dispatch is by value only and has no bounds check, so caseId 29, 100 or -1 all run
     * caseLambda_29. A new case needs its own branch before else, or the default branch will take
     * its id.
     */
    override fun invoke(p0: Any?): Any? = when (caseId) {
        0 -> caseLambda_0(p0)
        1 -> caseLambda_1(p0)
        2 -> caseLambda_2(p0)
        3 -> caseLambda_3(p0)
        4 -> caseLambda_4(p0)
        5 -> caseLambda_5(p0)
        6 -> caseLambda_6(p0)
        7 -> caseLambda_7(p0)
        8 -> caseLambda_8(p0)
        9 -> caseLambda_9(p0)
        10 -> caseLambda_10(p0)
        11 -> caseLambda_11(p0)
        12 -> caseLambda_12(p0)
        13 -> caseLambda_13(p0)
        14 -> caseLambda_14(p0)
        15 -> caseLambda_15(p0)
        16 -> caseLambda_16(p0)
        17 -> caseLambda_17(p0)
        18 -> caseLambda_18(p0)
        19 -> caseLambda_19(p0)
        20 -> caseLambda_20(p0)
        21 -> caseLambda_21(p0)
        22 -> caseLambda_22(p0)
        23 -> caseLambda_23(p0)
        24 -> caseLambda_24(p0)
        25 -> caseLambda_25(p0)
        26 -> caseLambda_26(p0)
        27 -> caseLambda_27(p0)
        28 -> caseLambda_28(p0)
        else -> caseLambda_29(p0)
    }

    // case 0: adds impression tracking for a special-sale item
    // p0: the modifier being extended
    private fun caseLambda_0(p0: Any?): Any? {
        // firstArg supplies the id for the impression and secondArg the click action, which is
        // wrapped in ClickTrackingAction. The literals 5 and 14 are passed through as they are.
        val vo = firstArg as SpecialSaleVo
        val onProductClicked = secondArg as () -> Any?
        return (p0 as androidx.compose.ui.Modifier).trackImpression(
            vo.id,
            null,
            ClickTrackingAction(5, onProductClicked),
            14
        )
    }

    // case 1: places the content horizontally centred within the bounds
    // p0: placement scope
    private fun caseLambda_1(p0: Any?): Any? {
        val placeable = firstArg as androidx.compose.ui.layout.Placeable
        val layoutData = secondArg as androidx.compose.ui.geometry.Rect
        val scope = p0 as androidx.compose.ui.layout.Placeable.PlacementScope
        // x component packed in the upper 32 bits
        val originX = Float.fromBits((layoutData.e() shr 32).toInt())
        // Worked example: if right − left is 100, placeable.width is 40 and originX is 10, then offsetX is
        // (100 − 40) / 2 + 10 = 40. toInt() truncates toward zero, so 40.9 becomes 40.
        val offsetX = ((layoutData.right - layoutData.left - placeable.width) / 2 + originX).toInt()
        // The vertical position is the rect's bottom truncated to Int, so the content's top edge
        // sits on that line and is not centred vertically.
        val offsetY = layoutData.bottom.toInt()
        // place only exists inside a PlacementScope, hence the with block, and unlike
        // placeRelative it does not mirror the x offset for right-to-left layouts.
        with(scope) { placeable.place(offsetX, offsetY) }
        return Unit
    }

    // case 2: closes the review popup and opens the review detail
    // p0: Int (quality)
    private fun caseLambda_2(p0: Any?): Any? {
        val stateHolder = firstArg as ReviewPopupState
        val clickCallback = secondArg as (Any?) -> Any?
        val reviewId = p0 as Int
        // The comment text and the visibility are reset before navigating. reviewItem is not
        // cleared, so the destination still gets the current item, together with p0 under the
        // "quality" key.
        stateHolder.comment.value = ""
        stateHolder.isVisible.value = false
        clickCallback(
            ProductReviewDetailRoute.createDestination(
                mapOf("itemData" to stateHolder.reviewItem.value, "quality" to reviewId),
                null,
                null,
                false,
                30
            )
        )
        return Unit
    }

    // case 3: ViewModel initializer
    private fun caseLambda_3(p0: Any?): Any? {
        val repository = firstArg as ReviewRepository
        val analyticsService = secondArg as App24hApplication
        // A new CustomerHomeViewModel is built on every invoke and p0 is ignored.
        return CustomerHomeViewModel(repository, analyticsService)
    }

    // case 4: Google sign-in activity result callback
    // p0: ActivityResult
    private fun caseLambda_4(p0: Any?): Any? {
        val context = firstArg as Context
        val onSuccess = secondArg as (Any?) -> Any?
        val result = p0 as ActivityResult
        try {
            // Only a result code of -1 goes on to read the stored account. Any other code returns
            // Unit without calling onSuccess.
            if (result.resultCode == -1) {
                val storage = J3.i_2.N(context)
                // The account field is read while holding the storage object's monitor, and a null
                // value is allowed by the cast.
                val googleSignInAccount = synchronized(storage) {
                    storage.c as GoogleSignInAccount?
                }
                // A missing account skips the callback. When an account is present, onSuccess
                // receives its idToken, which the sign-in library may report as null.
                if (googleSignInAccount != null) {
                    onSuccess.invoke(googleSignInAccount.idToken)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the account or inside onSuccess is caught here,
            // and invoke still returns Unit.
            e.stackTraceToString()
        }
        return Unit
    }

    // case 5: launches the subscription coroutine
    // p0: Boolean
    private fun caseLambda_5(p0: Any?): Any? {
        val coroutineScope = firstArg as CoroutineScope
        val accountViewModel = secondArg as CustomerAccountViewModel
        val booleanValue = p0 as Boolean
        // launch returns at once and the fetch runs inside the captured scope, so cancelling that
        // scope cancels the work. The ViewModel and the flag go to the continuation, and the third
        // argument is null.
        coroutineScope.launch(block = FetchMySubscriptionContinuation(accountViewModel, booleanValue, null))
        return Unit
    }

    // case 6: launches the invoice submit coroutine
    // p0: String
    private fun caseLambda_6(p0: Any?): Any? {
        val coroutineScope = firstArg as CoroutineScope
        val accountViewModel = secondArg as AccountViewModel
        val invoiceTypeString = p0 as String
        // This follows the same pattern as case 5, with the invoice type string as the payload. It
        // returns before the submission has any result.
        coroutineScope.launch(block = InvoiceSubmitCoroutine(accountViewModel, invoiceTypeString, null))
        return Unit
    }

    // case 7: gender selection
    // p0: FormDropdownMenuItemVo (selected gender item)
    private fun caseLambda_7(p0: Any?): Any? {
        val state = firstArg as MemberBrandProfileVo
        val context = secondArg as Context
        val selectedId = (p0 as FormDropdownMenuItemVo).itemId
        // isBlank treats both empty and whitespace-only ids as no selection. In that case
        // setStringResource is given genderErrMsg as its target, and gender keeps its previous
        // value.
        if (selectedId.isBlank()) {
            setStringResource(context, R.string.gender_blank_alert, "getString(...)", state.genderErrMsg)
        } else {
            // A valid pick clears the error message first and then stores the id.
            state.genderErrMsg.value = ""
            state.gender.value = selectedId
        }
        return Unit
    }

    // case 8: address type switch, resets all fields
    // p0: FormDropdownMenuItemVo (selected address type)
    private fun caseLambda_8(p0: Any?): Any? {
        val cvsSelector = firstArg as CvsSelector
        val form = secondArg as AddressFormState
        val selectedType = (p0 as FormDropdownMenuItemVo).itemId
        // Switching the address type wipes the store selection and every form field, so values
        // entered for one type are never carried into the other.
        cvsSelector.storeId.value = ""
        cvsSelector.storeName.value = ""
        cvsSelector.storeAddress.value = ""
        cvsSelector.cvsType.value = CVSType.NONE
        form.name.value = ""
        form.address.value = ""
        form.county.value = ""
        form.township.value = ""
        form.postCode.value = ""
        form.email.value = ""
        form.mobile.value = ""
        form.birthYear.value = ""
        form.birthMonth.value = ""
        form.birthDay.value = ""
        form.passportId.value = ""
        // Any id that matches neither known type value falls back to Normal, the same result as an
        // explicit Normal pick.
        form.addrType.value =
            if (selectedType == ReceiveAddrType.Normal.typeValue)
                ReceiveAddrType.Normal
            else if (selectedType == ReceiveAddrType.Cvs.typeValue)
                ReceiveAddrType.Cvs
            else ReceiveAddrType.Normal
        return Unit
    }

    // case 9: CVS picker result callback
    // p0: CvsInfo (nullable)
    private fun caseLambda_9(p0: Any?): Any? {
        val cvsSelector = firstArg as CvsSelector
        val cvsEnumState = secondArg as MutableState<CVSEnum>
        val cvsInfo = p0 as CvsInfo?
        if (cvsInfo != null) {
            // The store brand is read from cvsEnumState, not from cvsInfo. EMPTY maps to NONE.
            cvsSelector.cvsType.value = when (cvsEnumState.value) {
                CVSEnum.SEVEN_ELEVEN -> CVSType.SEVEN
                CVSEnum.FAMILY_MART  -> CVSType.FAMI
                CVSEnum.HI_LIFE      -> CVSType.HILIFE
                CVSEnum.EMPTY        -> CVSType.NONE
            }
            cvsSelector.storeAddress.value = cvsInfo.address
            cvsSelector.storeId.value = cvsInfo.storeId
            cvsSelector.storeName.value = cvsInfo.storeName
        }
        // The reset to EMPTY happens for null and non-null results alike, so a later result maps
        // to a brand only once cvsEnumState has been set again.
        cvsEnumState.value = CVSEnum.EMPTY
        return Unit
    }

    // case 10: swipe to dismiss a CVS address
    // p0: SwipeToDismissBoxValue (swipe state)
    private fun caseLambda_10(p0: Any?): Any? {
        val onSwipeDelete = firstArg as (Any?) -> Any?
        val item = secondArg as CvsAddressVo
        val swipeState = p0 as SwipeToDismissBoxValue
        // Only an end-to-start swipe deletes the row. Returning true confirms the dismiss to the
        // swipe box, while false for StartToEnd or Settled keeps the row in place.
        if (swipeState == SwipeToDismissBoxValue.EndToStart) {
            onSwipeDelete.invoke(item)
            return true
        }
        return false
    }

    // case 11: swipe to dismiss a normal address
    // p0: SwipeToDismissBoxValue (swipe state)
    private fun caseLambda_11(p0: Any?): Any? {
        val onSwipeDelete = firstArg as (Any?) -> Any?
        val item = secondArg as NormalAddress
        val swipeState = p0 as SwipeToDismissBoxValue
        // The same rule as case 10 applies here to a NormalAddress. Both cases hand the whole
        // item, not an id, to onSwipeDelete.
        if (swipeState == SwipeToDismissBoxValue.EndToStart) {
            onSwipeDelete.invoke(item)
            return true
        }
        return false
    }

    // case 12: validates the identity id when p0 is false
    // p0: Boolean
    private fun caseLambda_12(p0: Any?): Any? {
        val context = firstArg as Context
        val state = secondArg as MutableState<IdentityVo>
        // Validation runs only when p0 is false. A true value leaves the existing error message as
        // it is.
        if (!(p0 as Boolean)) {
            // Whatever validateIdentity returns replaces the earlier message, and it is computed
            // from the identityId of the IdentityVo that the state holds at call time.
            state.value.identityIdErrMsg.value = validateIdentity(context, state.value.identityId)
        }
        return Unit
    }

    // case 13: coupon filter category toggle
    // p0: FilterItemVo
    private fun caseLambda_13(p0: Any?): Any? {
        val selectedCategory = firstArg as MutableState<CouponClient.CouponActGroup?>
        val couponViewModel = secondArg as CouponViewModel
        val filterVo = p0 as FilterItemVo
        val actGroup = filterVo.itemId
        // This toggles the category. For example, with A selected, tapping A yields null and
        // tapping B yields B.
        selectedCategory.value = if (actGroup == selectedCategory.value) null else actGroup
        val selected = selectedCategory.value
        // Tracking fires only when a category ends up selected, never when it is cleared. The name
        // uses the group's toString lowercased with Locale.ROOT, so the device locale cannot
        // change the event name; a group printing as ABC gives coupon_category_abc.
        if (selected != null) {
            couponViewModel.trackEvent("coupon_category_" + selected.toString().lowercase(Locale.ROOT), null, null)
        }
        return Unit
    }

    // case 14: registers the back-press callback
    // p0: DisposableEffect scope
    private fun caseLambda_14(p0: Any?): Any? {
        val onBackPressedDispatcher = firstArg as androidx.activity.OnBackPressedDispatcher?
        val callback = secondArg as BackPressCallback
        // A null dispatcher skips registration, and the final call still runs with the callback in
        // either case.
        if (onBackPressedDispatcher != null) {
            onBackPressedDispatcher.addCallback(callback)
        }
        return androidx.activity.compose.b_2(callback, 13)
    }

    // case 15: removes a photo from the contact form
    // p0: Int (photo index to remove)
    private fun caseLambda_15(p0: Any?): Any? {
        val formState = firstArg as ContactUsFormState
        val onSizeChanged = secondArg as () -> Any?
        val photoIdx = p0 as Int
        // A copy is edited and then a new list is assigned, so the state receives a changed value
        // instead of an in-place mutation it could not observe.
        val mutableList = formState.photoUris.value.toMutableList()
        // removeAt throws IndexOutOfBoundsException for an index outside 0 until size, and it does
        // so before the state or onSizeChanged are touched.
        mutableList.removeAt(photoIdx)
        formState.photoUris.value = mutableList
        onSizeChanged.invoke()
        return Unit
    }

    // case 16: stores the selected index and forwards it
    // p0: Int
    private fun caseLambda_16(p0: Any?): Any? {
        val onBoard = firstArg as (Any?) -> Any?
        val vm = secondArg as androidx.compose.runtime.MutableIntState
        val onboardedIdx = p0 as Int
        (vm as androidx.compose.runtime.MutableIntState).intValue = onboardedIdx
        onBoard.invoke(onboardedIdx)
        return Unit
    }

    // case 17: order item click
    // p0: String (unused)
    private fun caseLambda_17(p0: Any?): Any? {
        val onItemClick = firstArg as CustomerAccountComposeBlock
        val item = secondArg as OrderMainVo
        // p0 is ignored, so the order captured at creation is always the one passed on.
        onItemClick.invoke(item)
        return Unit
    }

    // case 18: additional service item click
    // p0: Int (unused)
    private fun caseLambda_18(p0: Any?): Any? {
        val item = firstArg as AdditionalServiceVo
        val navigate = secondArg as (Any?) -> Any?
        if (item.serviceType != AdditionalServiceType.Subscription) {
            navigate.invoke(navigateToWebPage(item.url, false))
        } else {
            navigate.invoke(SubscriptionDestination.createDestination(null, null, null, false, 31))
        }
        return Unit
    }

    // case 19: stores the captured title
    // p0: Int (unused)
    private fun caseLambda_19(p0: Any?): Any? {
        val title = firstArg as String
        val state = secondArg as MutableState<String>
        // p0 is ignored, and every call writes the same captured title.
        state.value = title
        return Unit
    }

    // case 20: refund product check changed
    // p0: Boolean
    private fun caseLambda_20(p0: Any?): Any? {
        val onCheckedChanged = firstArg as (Any?, Any?) -> Any?
        val prodVo = secondArg as RefundProdVo
        val checked = p0 as Boolean
        // The callback receives the product's ordNo together with the new checked state.
        onCheckedChanged.invoke(prodVo.ordNo, checked)
        return Unit
    }

    // case 21: refund item check changed
    // p0: Boolean
    private fun caseLambda_21(p0: Any?): Any? {
        val onChanged = firstArg as (Any?, Any?) -> Any?
        val refundVo = secondArg as RefundVo
        val checked = p0 as Boolean
        // The refund's rfmid is wrapped in RfmIdAll before it is passed, whereas case 20 passes a
        // bare ordNo.
        onChanged.invoke(RfmIdAll(refundVo.rfmid), checked)
        return Unit
    }

    // case 22: maps a product to its gift state, or null when it has no gift
    // p0: RefundProdVo
    private fun caseLambda_22(p0: Any?): Any? {
        val giftMap = firstArg as LinkedHashMap<String, ActGiftVo>
        val refundProdMap = secondArg as LinkedHashMap<String, RefundProdVo>
        val prodVo = p0 as RefundProdVo
        var obj: Pair<String, ActGiftCheckableState>? = null
        // A product with no gift entry under its ordNo yields null rather than an empty state.
        val giftVo = giftMap[prodVo.ordNo]
        if (giftVo != null) {
            val limit = giftVo.limit
            val giftList = giftVo.groupList as Iterable<ActGiftGroupVo>
            // Each group maps its ordNo to the per-unit gift amount times the refund quantity for
            // that ordNo, using integer arithmetic. For example, amount 100, qty 3 and refund qty
            // 2 give 100 / 3 = 33 and then 33 × 2 = 66.
            val result = giftList.associate { giftGroupVo ->
                val qty = giftGroupVo.qty
                val ordNo = giftGroupVo.ordNo
                // A qty of zero or less yields 0 instead of dividing by zero.
                val unitAmount = if (qty > 0) (giftGroupVo.amount / qty) else 0
                val refundProdVo = refundProdMap[ordNo]
                // A group whose ordNo has no refund product contributes 0. Groups that share an
                // ordNo keep the last group's value, as associate does.
                ordNo to unitAmount * (refundProdVo?.qty ?: 0)
            }
            // limit is passed as both of the last two constructor arguments.
            obj = prodVo.ordNo to ActGiftCheckableState(result, limit, limit)
        }
        return obj
    }

    // case 23: fills the shipping form from a selected address
    // p0: CommonAddressVo (selected address)
    private fun caseLambda_23(p0: Any?): Any? {
        val shipFormVo = firstArg as ModifyShipFormVo
        val triggerSelection = secondArg as MutableState<Boolean>
        val selectedAddr = p0 as CommonAddressVo
        // Text fields go through onTextInput, while the zip code and the record id are written
        // straight to their state.
        shipFormVo.county.onTextInput(selectedAddr.county)
        shipFormVo.township.onTextInput(selectedAddr.township)
        shipFormVo.address.onTextInput(selectedAddr.address)
        shipFormVo.name.onTextInput(selectedAddr.name)
        shipFormVo.mobile.onTextInput(selectedAddr.mobile)
        shipFormVo.tel.onTextInput(selectedAddr.tel)
        shipFormVo.zipCode.value = selectedAddr.zip
        shipFormVo.recId.value = selectedAddr.id
        // email is not filled from the address, but its autofill flag is cleared all the same.
        shipFormVo.email.isAutoFilled.value = false
        // The trigger is set back to false only after all fields hold the selected address.
        triggerSelection.value = false
        return Unit
    }

    // case 24: validates the e-mail when its field loses focus
    // p0: Boolean (hasFocus)
    private fun caseLambda_24(p0: Any?): Any? {
        val shipFormVo = firstArg as ModifyShipFormVo
        val context = secondArg as Context
        val hasFocus = p0 as Boolean
        val emailField = shipFormVo.email
        // The focus change is always forwarded first. Validation then runs only on focus loss with
        // non-blank text that is not flagged as autofilled; otherwise errorMsg keeps its current
        // value.
        emailField.onFocusChanged(hasFocus)
        if (!hasFocus && !(emailField.text.value as String).isBlank() && !(emailField.isAutoFilled.value as Boolean)) {
            emailField.errorMsg.value = run {
                val email = emailField.text.value as String
                // at most 128 chars, exactly one "@" with text on both sides, no "..",
                // and the local part starts and ends with a character matching the regex
                val stringResult = if (email.length <= 128) {
                    // For example, "a@b@c" splits into three parts and fails, "x@" has an empty
                    // domain and fails, and "a..b@c" fails the double-dot check, which scans the
                    // whole address including the domain.
                    val parts = email.split("@")
                    if (parts.size == 2 && parts[0].length != 0 && parts[1].length != 0) {
                        val localPart = parts[0]
                        if (!email.contains("..")) {
                            val regex = ModifyShipFormVo.alphanumericRegex
                            // first() and last() cannot throw here because the local part was
                            // checked to be non-empty. A one-character local part is tested twice
                            // against the same character.
                            if (regex.matches(localPart.first().toString())
                                && regex.matches(localPart.last().toString())
                            ) {
                                ""
                            } else {
                                context.getString(R.string.order_modify_shipping_email_format_error)
                            }
                        } else {
                            context.getString(R.string.order_modify_shipping_email_format_error)
                        }
                    } else {
                        context.getString(R.string.order_modify_shipping_email_format_error)
                    }
                } else {
                    context.getString(R.string.order_modify_shipping_email_format_error)
                }
                // Every branch yields a String, so errorMsg is overwritten on each check: "" for a
                // pass and the format error text otherwise.
                stringResult
            }
        }
        return Unit
    }

    // case 25: township dropdown changed
    // p0: FormDropdownMenuItemVo (selected dropdown item)
    private fun caseLambda_25(p0: Any?): Any? {
        val shipFormVo = firstArg as ModifyShipFormVo
        val zipCodeMap = secondArg as Map<String, String>
        val townshipItem = p0 as FormDropdownMenuItemVo
        val township = shipFormVo.township
        val address = shipFormVo.address
        val itemName = townshipItem.itemName
        // The township name, not its id, is both the input and the key into zipCodeMap. A name
        // missing from the map sets zipCode to an empty string.
        township.onManualInput(itemName)
        shipFormVo.zipCode.value = zipCodeMap[itemName] ?: ""
        // Only an autofilled address is cleared when the township changes. A manually typed
        // address is kept.
        if (address.isAutoFilled.value as Boolean) {
            address.onManualInput("")
        }
        return Unit
    }

    // case 26: sets the flag when a "click" annotation exists at the offset
    // p0: Int (offset)
    private fun caseLambda_26(p0: Any?): Any? {
        val groupByDeliverSet = firstArg as androidx.compose.ui.text.AnnotatedString
        val claimed = secondArg as MutableState<Boolean>
        val itemId = p0 as Int
        // Start and end are both the tapped offset, so only "click" annotations covering that
        // position count. This case only ever sets the flag to true and never resets it.
        if (groupByDeliverSet.getStringAnnotations("click", itemId, itemId).firstOrNull() != null) {
            claimed.value = true
        }
        return Unit
    }

    // case 27: stores the key and reloads the tracked products
    // p0: String (nullable)
    private fun caseLambda_27(p0: Any?): Any? {
        val vm = firstArg as HistoryViewModel
        val shouldTrack = secondArg as MutableState<Boolean>
        val cameraKey = p0 as String?
        if (cameraKey != null && !cameraKey.isBlank()) {
            shouldTrack.value = true
            vm.trackedKey = cameraKey
            // The key is set before the paging source is invalidated, so any reload triggered by
            // the invalidation can already read it.
            vm.trackedProductPagingSource.invalidate()
        }
        return Unit
    }

    // case 28: home banner click
    // p0: BannerVo (clicked banner)
    private fun caseLambda_28(p0: Any?): Any? {
        val data = firstArg as HomeBlockVo
        val navigate = secondArg as (Any?) -> Any?
        val vo = p0 as BannerVo
        // The banner click is tracked before the url is resolved with requestBlocking and handed
        // to navigate.
        trackBannerClick(data, vo, null, 22)
        navigate.invoke(requestBlocking(vo.bannerUrl, null, 6))
        return Unit
    }

    // default case: observes the process lifecycle while the effect is active
    // p0: DisposableEffect scope
    private fun caseLambda_29(p0: Any?): Any? {
        val owner = firstArg as HomeViewModel
        val triggerV2 = secondArg as MutableState<Boolean>
        val lifecycleOwnerWrapper = androidx.activity.g_2(1, owner, triggerV2)
        // The observer is attached to the process-wide lifecycle, not a screen's, so it follows
        // the whole app moving between foreground and background.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(lifecycleOwnerWrapper)
        return androidx.compose.animation.core.S_2(18, lifecycleOwner, lifecycleOwnerWrapper)
    }
}
