/*
 * Collects eight unrelated callback bodies behind one four-argument function type. ComposeLambda
 * stores a captured value and an integer kind. Its invoke casts the captured value and the four
 * arguments to the types the chosen body expects, then calls that body. The bodies resolve a
 * typeface, bind SQL arguments before building a cursor, clamp a packed position into layout
 * bounds, emit three composable UI pieces, show a toast and scale a float state. No state is
 * shared between bodies; each works only on the objects it is handed.
 */
package ui.lambda

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.gestures.K_2
import androidx.compose.foundation.text.selection.D_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.layout.LayoutCoordinates as x_2
import androidx.compose.ui.text.font.F_2
import androidx.compose.ui.text.font.G_2
import androidx.compose.ui.text.font.i_2
import androidx.compose.ui.text.font.j_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.font.t_2
import androidx.room.driver.f
import androidx.compose.ui.unit.sp
import com.google.common.reflect.I_2
import dbquery.StatementQuery
import geometry.PackedOffset
import res.StringResources
import sqlite.SqlProgram
import sqlite.SqlQuery
import sqliteandroid.AndroidSqlProgram
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.cart.CartActionHandler
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.CustomerScreens

/**
 * Resolves a typeface through the font family resolver. An F_2 result is unwrapped directly; any
 * other result is first chained onto intrinsics.resolvedTypefaces before its value is read. Either
 * value must be a Typeface or the cast throws.
 */
fun composeLambda_0(intrinsics: ParagraphFontState, fontFamily: i_2?, fontWeight: t_2?, fontStyle: p_2, fontSynthesis: q_2): Typeface {
	val result: G_2 = (intrinsics.fontFamilyResolver as j_2).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a)
	val typeface: Typeface
	if (result !is F_2) {
		// Remember the mutable result so later changes to it can be tracked.
		val previous = intrinsics.resolvedTypefaces
		val holder = I_2(result, previous)
		intrinsics.resolvedTypefaces = holder
		val value = holder.e
		typeface = value as Typeface
	} else {
		val value = result.a
		typeface = value as Typeface
	}
	return typeface
}

/**
 * Binds the statement's recorded arguments onto a program wrapping sqLiteQuery, then returns a new
 * SQLiteCursor over that same query.
 */
fun composeLambda_1(query: SqlQuery, database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, sqLiteQuery: SQLiteQuery?): SQLiteCursor {
	// sqLiteQuery must be non-null; otherwise the !! throws before any argument is bound.
	val program: SqlProgram = AndroidSqlProgram(sqLiteQuery!!)
	val statement = (query as StatementQuery).statement as f
	// Starts at 1 because SQLite bind positions are 1-based, so slot 0 of the statement arrays is
	// never read. The size of the type array bounds the loop.
	var i = 1
	val size = statement.e.size
	// Bind every argument by its recorded type: 1 long, 2 double, 3 string, 4 blob, 5 null.
	while (i < size) {
		// A type code outside 1 to 5 leaves that position unbound and raises no error.
		when (statement.e[i]) {
			1 -> program.bindLong(i, statement.f[i])
			2 -> program.bindDouble(statement.p[i], i)
			3 -> {
				// A slot with code 3 or 4 must hold a value, or the !! throws; absent values are
				// expected to carry code 5 instead.
				val text = statement.v[i]
				program.bindString(i, text!!)
			}
			4 -> {
				val bytes = statement.w[i]
				program.bindBlob(bytes!!, i)
			}
			5 -> {
				program.bindNull(i)
			}
		}
		i++
	}
	return SQLiteCursor(driver, editTable, sqLiteQuery)
}

/**
 * Clamps a packed offset into the coordinates' size and passes the result to manager.b. Only when
 * the returned value passes the check below does it run a fixed sequence of updates on manager,
 * ending with u_2 set to true.
 */
fun composeLambda_2(manager: k0_2, isStartHandle: Boolean, coordinates: x_2, offset: PackedOffset, adjustment: D_2?): Unit {
	val size = coordinates.s()
	// The size packs two 32-bit integers, with the width in the high half and the height in the
	// low half. The offset packs two float bit patterns in the same layout.
	var width = (size shr 32).toInt().toFloat()
	var height = (size and 0xFFFFFFFFL).toInt().toFloat()
	var position = offset.packedValue
	val x = Float.fromBits((position shr 32).toInt())
	val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
	// Clamp the position into the layout bounds when it falls outside them.
	if (!(0.0f <= x && x <= width && 0.0f <= y && y <= height)) {
		// width and height are reused to hold the clamped x and y. For example, a size of 100x50
		// with offset (120, -3) becomes (100, 0), while a point already inside is never reached
		// here and stays unchanged.
		width = if (x < 0.0f) 0.0f else if (!(x > width)) x else width
		height = if (y < 0.0f) 0.0f else if (!(y > height)) y else height
		// Repacks the clamped floats as raw bits, x high and y low, matching how the offset was
		// unpacked.
		position = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
	}
	val result = manager.b(coordinates, position)
	// The mask clears the top bit of each 32-bit half before comparing against the same constant
	// that is later passed to manager.o. When they match, nothing on manager is touched.
	if ((result and 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L) {
		manager.l(isStartHandle)
		manager.t = null
		manager.o(result, 9205357640488583168L, false, adjustment)
		androidx.compose.ui.focus.t_2.b(manager.h)
		manager.x = false
		manager.p()
		manager.u_2 = true
	}
    return
}

/**
 * Emits dropdown options: a default option first, then one option for each ProductSortState entry
 * except TOP. Each option is marked selected when it matches sortState.value and has a click
 * handler kept in the composer's remembered slots.
 */
@Suppress("UNCHECKED_CAST")
fun composeLambda_3(sortState: k1_2, rowScope: androidx.compose.foundation.layout.ColumnScope, collapse: () -> Unit, composer: n_2, changed: Int): Unit {
    var n = changed
    val impl = composer as s_2
    // When bits 0x30 of changed are unset, the composer is asked directly, and 32 (changed) or 16
    // (unchanged) is merged in. After this, the test (n and 0x70 == 32) below means collapse
    // changed.
    if (n and 0x30 == 0) {
        val i2: Int
        if (impl.changedInstance(collapse)) i2 = 32
        else i2 = 16
        n = n or i2
    }
    if (impl.shouldExecute(n and 0x91 != 0x90, n and 1)
    ) {
        // The default option counts as selected only while no sort is set.
        val it = sortState.value == null

        val stringResources = StringResources.getString(impl, R.string.sort_default)
        val g = impl.changed(sortState) or (n and 0x70 == 32)
        var obj = impl.rememberedValue()

        // The handler is rebuilt when sortState or collapse changed, or when the slot still holds
        // m_2.a. Otherwise the stored instance is reused, so DropdownOption receives the same
        // lambda across recompositions.
        if (g || obj === m_2.a) {
            val handler = CartActionHandler(collapse, sortState, 1)
            impl.updateRememberedValue(handler)
            obj = handler
        }

        CustomerScreens.DropdownOption(0, impl, obj as () -> Unit, stringResources, it)

        // TOP is filtered out, so it never gets its own option even when sortState holds it. The
        // other entries keep their declaration order.
        for(f in ArrayList<Any>().apply {
            ProductSortState.entries.forEach {
                if (it == ProductSortState.TOP) return@forEach
                add(it)
            }
        }) {
            val f = f as ProductSortState

            val xxxxxxxx = sortState.value == f
            val str = StringResources.getString(impl, f.stringRes)
            // Besides sortState and collapse, each option's handler is also keyed on its entry's
            // ordinal.
            val bap = impl.changed(sortState) or impl.changed(f.ordinal) or (n and 0x70 == 32)
            var obj = impl.rememberedValue()

            if (bap || obj === m_2.a) {
                val handler = K_2(f, collapse, sortState, 25)
                impl.updateRememberedValue(handler)
                obj = handler
            }

            CustomerScreens.DropdownOption(0, impl, obj as () -> Unit, str, xxxxxxxx)

        }
    } else impl.skipToGroupEnd()
    return
}

/**
 * Draws a toolbar titled with the account receive-address string and passes onNavBack through.
 * Nothing is drawn when shouldExecute returns false.
 */
fun composeLambda_4(onNavBack: () -> Unit, headerScope: androidx.compose.foundation.lazy.LazyItemScope, composer: n_2, changed: Int): Unit {
    val impl = composer as s_2
    if (impl.shouldExecute(changed and 0x81 != 0x80, changed and 1)
    ) {
        CommonComposables.Toolbar(
            null,
            0L,
            0L,
            true,
            StringResources.getString(impl, R.string.account_title_receive_address),
            onNavBack,
            null,
            null,
            null,
            null,
            impl,
            3072,
            967
        )
    } else impl.skipToGroupEnd()
    return
}

/**
 * Draws a label whose text follows expanded: true picks the collapse wording and false picks the
 * expand wording. It uses the button text style at 18 sp in the action colour.
 */
fun composeLambda_5(tagPrefix: String?, contentScope: androidx.compose.animation.u, expanded: Boolean, composer: n_2, changed: Int): Unit {
    val collapseWording = StringResources.getString(
        composer,
        if (expanded) R.string.order_detail_button_collapse_wording else R.string.order_detail_button_expand_wording
    )
    val g = AppTextStyles.toTextStyle(AppTextStyles.buttonText)
    val c = 18.sp
    val color = AppColors.actionText

    val landay = tagPrefix
    // The test tag pattern takes two arguments, tagPrefix and the fixed "o2o"; a null tagPrefix is
    // passed through as is.
    androidx.compose.material3.Text(
        collapseWording,
        ComposeUtilsKt.formatTestTag(
            arrayOf<Any?>(landay, "o2o"),
            2,
            "%s_%s_child_clickabletext",
            androidx.compose.ui.Modifier
        ),
        color,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        c,
        0,
        false,
        0,
        0,
        null,
        g,
        composer,
        384,
        1572870,
        64504
    )
    return
}

/**
 * Shows a toast with the given title, message, type and click action, adding a fixed null and 24
 * as the remaining arguments to ToastState.show.
 */
fun composeLambda_6(toastState: ToastState, title: String, message: String?, toastType: ToastType, onclick: () -> Unit): Unit {
	ToastState.show(toastState, title, message, toastType, null, onclick, 24)
	return
}

/**
 * Multiplies the scale state by factor, so 2.0 with factor 1.5 becomes 3.0. Repeated calls
 * compound: applying 1.5 twice gives 2.25 times the start.
 */
fun composeLambda_7(scale: MutableFloatState, position: PackedOffset?, offset: PackedOffset?, factor: Float, secondFactor: Float): Unit {
    val scaleTemp: Float = scale.value * factor
    scale.floatValue = scaleTemp
    return
}

/**
 * Four-argument lambda whose body is chosen by [kind]; [captured] is the value it closes over.
 */
class ComposeLambda (
    val captured: Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * kind selects the body, and any value other than 0 to 6 falls through to the scale body. A
     * captured value or argument of the wrong type throws ClassCastException at its cast. Body 4
     * ignores p2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
        0 -> composeLambda_0(captured as ParagraphFontState, p1 as i_2?, p2 as t_2?, p3 as p_2, p4 as q_2)
        1 -> composeLambda_1(captured as SqlQuery, p1 as SQLiteDatabase?, p2 as SQLiteCursorDriver?, p3 as String?, p4 as SQLiteQuery?)
        2 -> composeLambda_2(captured as k0_2, p1 as Boolean, p2 as x_2, p3 as PackedOffset, p4 as D_2?)
        3 -> composeLambda_3(captured as k1_2, p1 as androidx.compose.foundation.layout.ColumnScope, p2 as () -> Unit, p3 as n_2, p4 as Int)
        4 -> composeLambda_4(captured as () -> Unit, p1 as androidx.compose.foundation.lazy.LazyItemScope, p3 as n_2, p4 as Int)
        5 -> composeLambda_5(captured as String?, p1 as androidx.compose.animation.u, p2 as Boolean, p3 as n_2, p4 as Int)
        6 -> composeLambda_6(captured as ToastState, p1 as String, p2 as String?, p3 as ToastType, p4 as () -> Unit)
        else -> composeLambda_7(captured as MutableFloatState, p1 as PackedOffset?, p2 as PackedOffset?, p3 as Float, p4 as Float)
    }
}
