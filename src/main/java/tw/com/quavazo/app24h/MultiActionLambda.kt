/*
 * Implements a two-argument callable whose behaviour is picked by kind and which reads or writes
 * one shared MutableState. Some kinds render composable content and keep a remembered click
 * handler in the composer. Others apply drag deltas, store selection or style values, run a stored
 * navigation callback, or call a JavaScript function in a WebView. Each branch casts its arguments
 * and the state value to the types it expects, so pairing a kind with the wrong state or arguments
 * throws ClassCastException.
 */
package tw.com.quavazo.app24h

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.sp
import geometry.OffsetValue
import numbers.PixelUtils
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.TopBarStyleEnum
import tw.com.quavazo.app24h.ui.customer.order.OrderAnnouncementVo
import unit.PixelOffset
import unnamed.TextUtils2
import kotlin.Pair

/**
 * kind is fixed at construction, and the same state instance serves whichever branch that kind
 * selects on every call.
 */
public class MultiActionLambda(
  @JvmField val state: MutableState<Any?>,
  @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
      when (kind) {
        0 -> {
          val composer = p1 as androidx.compose.runtime.Composer
          val changed = p2 as Int
          // Skip the body when the composer reports nothing has changed
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // The handler is created once and reused on later compositions, because
            // rememberedValue returns Composer.Empty only until updateRememberedValue has stored a
            // value.
            var onClick = composer.rememberedValue()
            if (onClick === androidx.compose.runtime.Composer.Empty) {
              onClick = androidx.compose.foundation.lazy.l_2(state, 10)
              composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            WakeUpButton(onClick as () -> Any?, composer, 6)
          } else {
            composer.skipToGroupEnd()
          }
          return Unit
        }
        1 -> {
          val composer = p1 as androidx.compose.runtime.Composer
          val changed = p2 as Int
          // The first argument is false only when the low two bits of changed equal 2; for
          // example, changed 6 gives false and changed 3 gives true.
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            var onClick = composer.rememberedValue()
            if (onClick === androidx.compose.runtime.Composer.Empty) {
              onClick = androidx.compose.foundation.lazy.l_2(state, 9)
              composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            LogWakeUpButton(onClick as () -> Any?, composer, 6)
          } else {
            composer.skipToGroupEnd()
          }
          return Unit
        }
        2, 3 -> {
          val change = p1 as PointerInputChange
          val offset = p2 as OffsetValue
          // Consuming the change marks it as handled for other pointer handlers that see the same
          // event.
          change.consume()
          // Round the drag delta to whole pixels and pack it as (x << 32) | y
          val x = PixelUtils.roundToInt(Float.fromBits((offset.packedValue shr 32).toInt())).toLong()
          val y = PixelUtils.roundToInt(Float.fromBits((offset.packedValue and 0xffffffffL).toInt())).toLong()
          val sessionTag = AppScreen.sessionTag
          // y is masked to its low 32 bits so a negative y cannot sign-extend into the x half; for
          // example, x 1 and y -1 pack to 0x00000001FFFFFFFF. The packed delta is combined with
          // the current value through PixelOffset.add, so state must already hold a PixelOffset.
          state.value = PixelOffset(PixelOffset.add(((state.value as PixelOffset).packedValue), ((y and 4294967295L) or (x shl 32))))
          return Unit
        }
        4 -> {
          val category = p1 as String?
          val sdkVersion = p2 as String
          val strArr = arrayOfNulls<Any>(2)
          val loginToken = LoginManager.loginToken
          strArr[0] = loginToken
          strArr[1] = TextUtils2.concatFive("'", escapeJs(category), "', '", escapeJs(sdkVersion), "'")
          // The login token fills the first placeholder and the quoted, escaped category and SDK
          // version fill the second. When state holds no WebView, loadUrl is not called.
          val format: String = String.format("javascript:%s(%s)", *strArr.copyOf(strArr.size))
          (state.value as WebView?)?.loadUrl(format)
          return Unit
        }
        5 -> {
          val url = p1 as String
          val topBarConfig = p2 as TopBarStyleEnum
          state.value = url
          return Unit
        }
        6 -> {
          val composer = p1 as androidx.compose.runtime.Composer
          val changed = p2 as Int
          if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Unlike kinds 0 and 1, no handler is remembered here; the shared state itself is
            // handed to the list.
            WakeUpButtonList(state, composer)
          } else {
            composer.skipToGroupEnd()
          }
          return Unit
        }
        7 -> {
          val navVo = p1 as NavigationVo
          val handled = p2 as Boolean
          // The allowed flag is cleared before the stored callback runs, so the callback already
          // sees it as false. The caller's handled value is returned unchanged.
          AppSession.mutableAllowedState.value = false
          @Suppress("UNCHECKED_CAST")
          (state.value as (Any?) -> Any?).invoke(navVo)
          return handled
        }
        8, 9 -> {
          val integer = p1 as Int
          val text = p2 as String
          // Kinds 8 and 9 both store the number and the text together as one Pair.
          state.value = (Pair(integer, text))
          return Unit
        }
        10 -> {
          val url = p1 as String
          val topBarStyleEnum = p2 as TopBarStyleEnum
          // Only the style's enum name is stored, as a plain string.
          state.value = (topBarStyleEnum.name)
          return Unit
        }
        else -> { val strArr2 = arrayOfNulls<Any>(2); val category2 = p1 as String?; val sdkVersion2 = p2 as String; strArr2[0] = LoginManager.loginToken; strArr2[1] = TextUtils2.concatFive("'", escapeJs(category2), "', '", escapeJs(sdkVersion2), "'"); val format2: String = String.format("javascript:%s(%s)", *strArr2.copyOf(strArr2.size)); (state.value as WebView?)?.loadUrl(format2); return Unit }
      }
  }
}

// Escapes backslashes and single quotes so a value stays inside its quoted JavaScript argument
private fun escapeJs(value: String?): String? = value?.replace("\\", "\\\\")?.replace("'", "\\'")

/**
 * Renders one Text per entry in the announcement's content, each with the content text style, the
 * notice colour and a 21 sp line height. The state must hold an OrderAnnouncementVo.
 */
private fun WakeUpButtonList(item: MutableState<Any?>, composer: androidx.compose.runtime.Composer) {
  val announcement = item.value as OrderAnnouncementVo
  val dimens = announcement.content
  for (content in dimens) {
    val style = AppTextStyles.style(AppTextStyles.content)
    val lineHeight = 21.sp
    androidx.compose.material3.Text(content, null, AppColors.noticeText, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, style, composer, 384, 1572870, 64506)
  }
}
