/*
 * Builds the body of a popup where the user types a coupon serial code and, when asked for, a
 * verification code read from an image loaded from the server. The caller owns every MutableState
 * it passes in, and the handler objects created here get those same holders. Each field's error
 * line is worked out on every recomposition from shared, alert and verifyError. The audio and
 * reload actions work beside the image, and verifyRefreshKey is what makes the image load again.
 * Cancel calls onCancel directly, while Add goes through CouponSubmitAction, which also gets
 * onConfirm.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import android.media.MediaPlayer
import android.webkit.CookieManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import theme.actionTextColor
import theme.appTypography
import theme.captionStyle
import theme.descriptionStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppState.isStageEnvironment as isStage
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.InputTextField
import tw.com.quavazo.app24h.ui.common.PrimaryButton
import tw.com.quavazo.app24h.ui.common.SecondaryButton
import tw.com.quavazo.app24h.ui.customer.coupon.CouponSubmitAction
import tw.com.quavazo.app24h.AppScreen.Companion.userAgent
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Every size goes through scaledDp with dpScale, so one value scales the whole layout. Which field
 * shows verifyError depends on alert: CODE puts it under the serial field and AUTH under the
 * verification field. shared being true makes a blank field show its own "empty" message.
 */
@Composable
fun ColumnScope.CouponSerialPopupContent(
    dpScale: Int,
    showVerifyCode: Boolean,
    couponCode: MutableState<String>,
    shared: MutableState<Boolean>,
    alert: MutableState<ResErrorEnum?>,
    verifyError: MutableState<String>,
    showTag: MutableState<String>,
    context: Context,
    couponSerialId: MutableState<Long>,
    verifyRefreshKey: MutableIntState,
    playTone: MediaPlayer,
    onCancel: () -> Unit,
    onConfirm: (String, String) -> ResStringVo
) {
    // Read once here and then used by every Text and button style below.
    val typography = appTypography
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the title, description and input fields, padded and spaced apart from the button
        // row under it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scaledDp(24, dpScale), vertical = scaledDp(32, dpScale)),
            verticalArrangement = Arrangement.spacedBy(scaledDp(8, dpScale)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title has ellipsis overflow, so a long translation is cut off instead of
            // wrapping without limit.
            Text(
                text = stringResource(R.string.enter_coupon_code),
                modifier = Modifier.testTag("mycoupon_popup_serialno_title"),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis,
                style = typography.body1
            )
            Text(
                text = stringResource(R.string.enter_coupon_code_desc),
                modifier = Modifier.testTag("mycoupon_popup_serialno_desc_text"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = typography.descriptionStyle
            )
            // The top padding adds to the column's 8-step spacing and gives the input more room
            // below the description.
            Box(modifier = Modifier.padding(top = scaledDp(8, dpScale))) {
                val codeValue = couponCode.value
                val codePlaceholder = stringResource(R.string.enter_coupon_code_placeholder)
                // The first matching branch wins, so a blank code with shared set shows the
                // empty-field text even when alert is CODE. For example, code "", shared true and
                // alert CODE shows the empty-field string. Code "AB", shared true and alert CODE
                // shows verifyError.value. Anything else gives an empty message.
                val emptyMessage = if (couponCode.value.isBlank() && shared.value) {
                    stringResource(R.string.enter_coupon_code_empty)
                } else if (alert.value == ResErrorEnum.CODE) {
                    verifyError.value
                } else {
                    ""
                }
                // Since remember has no keys, the handler is built once and keeps the first
                // shared, verifyError and couponCode holders it saw. A caller that swaps in new
                // holder objects later would not reach this handler. The verification field passes
                // 2 here where this one passes 3.
                val onCodeChange = remember { InputChangeHandler(shared, verifyError, couponCode, 3) }
                // Input is capped at 30 characters, and no counter is shown.
                InputTextField(
                    value = codeValue,
                    onValueChange = onCodeChange,
                    placeholder = codePlaceholder,
                    maxLength = 30,
                    showCharacterCount = false,
                    errorMessage = emptyMessage,
                    showClearButton = true,
                    testTag = "mycoupon_popup_serialno_input",
                    clearButtonTestTag = "mycoupon_popup_serialno_clear_btn"
                )
            }
            // The whole verification block, with its field, image and two actions, is left out of
            // composition when showVerifyCode is false.
            if (showVerifyCode) {
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, dpScale))) {
                    Box(modifier = Modifier.padding(top = scaledDp(8, dpScale))) {
                        val verifyValue = showTag.value
                        val verifyTag = stringResource(R.string.enter_coupon_auth_code_placeholder)
                        // This uses the same priority as the serial field, but it checks showTag
                        // and the AUTH alert. A blank verification code with shared set always
                        // shows the empty message ahead of verifyError.
                        val verifyMessage = if (showTag.value.isBlank() && shared.value) {
                            stringResource(R.string.enter_coupon_auth_code_empty)
                        } else if (alert.value == ResErrorEnum.AUTH) {
                            verifyError.value
                        } else {
                            ""
                        }
                        // This is also remembered with no keys, so it stays tied to the first
                        // showTag holder.
                        val onVerifyChange = remember { InputChangeHandler(shared, verifyError, showTag, 2) }
                        // The verification code is capped at 10 characters.
                        InputTextField(
                            value = verifyValue,
                            onValueChange = onVerifyChange,
                            placeholder = verifyTag,
                            maxLength = 10,
                            showCharacterCount = false,
                            errorMessage = verifyMessage,
                            showClearButton = true,
                            testTag = "mycoupon_popup_serialno_verifycode_input",
                            clearButtonTestTag = "mycoupon_popup_serialno_clear_btn"
                        )
                    }
                    // Alignment.End pushes the image and its action row to the right edge.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The base address ends in a query mark, and the serial id is added
                        // straight after it. For example, id 42 makes the URL end in "?42".
                        val endpoint = if (isStage()) {
                            "https://api-stg.store.example/marketing/coupon/v3/coupon/serial/authcode?"
                        } else {
                            "https://api.store.example/marketing/coupon/v3/coupon/serial/authcode?"
                        }
                        // getCookie can return null when no cookie exists, so the header then gets
                        // an empty string instead.
                        val cookie = CookieManager.getInstance().getCookie(".store.example") ?: ""
                        // The refresh key is part of the memory cache key, so changing it reloads the image
                        val request = ImageRequest.Builder(context)
                            .data(endpoint + couponSerialId.value)
                            .addHeader("Cookie", cookie)
                            .addHeader("User-Agent", userAgent)
                            .setParameter("retry_hash", verifyRefreshKey.value)
                            .build()
                        // The painter is remembered against the request, so a new serial id or
                        // refresh key gives a different request and the image loads again.
                        Image(
                            painter = rememberAsyncImagePainter(request),
                            contentDescription = null,
                            modifier = Modifier
                                .height(scaledDp(40, dpScale))
                                .widthIn(min = scaledDp(120, dpScale))
                                .testTag("mycoupon_popup_serialno_verifycode_image")
                        )
                        // The play action and the reload action sit side by side under the image.
                        Row {
                            // Together with indication = null below, no press feedback is drawn on
                            // the play row.
                            val playInteraction = remember { EmptyInteractionSource.INSTANCE }
                            // The state holder couponSerialId is passed, not its value, so it is
                            // not a remember key. The action is rebuilt only when the player or
                            // context changes.
                            val onPlayClick = remember(playTone, context) {
                                AuthCodeAudioAction(playTone, context, couponSerialId)
                            }
                            // The padding widens the area that can be tapped around the icon and
                            // label.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = scaledDp(8, dpScale), vertical = scaledDp(4, dpScale))
                                    .clickable(
                                        interactionSource = playInteraction,
                                        indication = null,
                                        onClick = onPlayClick
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, dpScale)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_graphic_megaphone),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaledDp(16, dpScale)),
                                    tint = actionTextColor
                                )
                                // The label uses the action color so it matches the tinted icon.
                                Text(
                                    text = stringResource(R.string.enter_coupon_auth_code_play),
                                    color = actionTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.sp,
                                    style = typography.captionStyle
                                )
                            }
                            // As with play, no press indication is shown for reload.
                            val reloadInteraction = remember { EmptyInteractionSource.INSTANCE }
                            // The action gets the same couponSerialId and verifyRefreshKey holders
                            // that the image request reads, so anything it writes to them reaches
                            // the image on the next recomposition.
                            val onReloadClick = remember { AuthCodeReloadAction(couponSerialId, verifyRefreshKey) }
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = scaledDp(8, dpScale), vertical = scaledDp(4, dpScale))
                                    .clickable(
                                        interactionSource = reloadInteraction,
                                        indication = null,
                                        onClick = onReloadClick
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(scaledDp(4, dpScale)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_reload),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaledDp(16, dpScale)),
                                    tint = actionTextColor
                                )
                                Text(
                                    text = stringResource(R.string.enter_coupon_auth_code_update),
                                    modifier = Modifier.testTag("mycoupon_popup_serialno_verifycode_clickabletext"),
                                    color = actionTextColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 18.sp,
                                    style = typography.captionStyle
                                )
                            }
                        }
                    }
                }
            }
        }
        // The button row sits outside the padded content column and has its own side and bottom
        // insets.
        Row(
            modifier = Modifier.padding(
                start = scaledDp(24, dpScale),
                end = scaledDp(24, dpScale),
                bottom = scaledDp(16, dpScale)
            ),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, dpScale))
        ) {
            // Both boxes have weight 1f, so Cancel and Add split the row width equally after the
            // spacing.
            Box(modifier = Modifier.weight(1f)) {
                SecondaryButton(
                    text = stringResource(R.string.btn_cancel),
                    textStyle = typography.body2,
                    testTag = "mycoupon_popup_serialno_cancel_btn",
                    onClick = onCancel
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                val addText = stringResource(R.string.btn_add)
                // The action is keyed on showVerifyCode and onConfirm, so switching the
                // verification field on or off, or passing a new onConfirm lambda, builds a new
                // action. A caller that makes a new lambda on every recomposition rebuilds it each
                // time. The other arguments are holders and stay the same objects.
                val onAddClick = remember(showVerifyCode, onConfirm) {
                    CouponSubmitAction(
                        showVerifyCode,
                        onConfirm,
                        shared,
                        couponCode,
                        showTag,
                        alert,
                        verifyError,
                        couponSerialId,
                        verifyRefreshKey
                    )
                }
                // Tapping Add runs the remembered CouponSubmitAction, not onConfirm directly.
                PrimaryButton(
                    text = addText,
                    textStyle = typography.body2,
                    testTag = "mycoupon_popup_serialno_confirm_btn",
                    onClick = onAddClick
                )
            }
        }
    }
}
