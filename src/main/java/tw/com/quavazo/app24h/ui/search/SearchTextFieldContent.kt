package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.quavazo.app24h.util.dpPadding

/**
 * Holds the search field's settings and callbacks; operator invoke lets an instance be called like
 * a composable lambda with the inner text field.
 */
class SearchTextFieldContent(
    val backgroundColor: Color,
    val spacing: Int,
    val context: Context,
    val onSearch: () -> Unit,
    val queryText: String,
    val onFocus: () -> Unit,
    val hint: String,
    val placeholder: String,
    val searchFilterState: C0.a0,
    val onTrailingClick: () -> Unit,
    val focusState: MutableState<Any?>
) {

    // Decoration box of the search text field; the inner text field slot is not placed here.
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        ConstraintLayout(
            modifier = Modifier
                .background(
                    color = backgroundColor, // 搜索框背景色
                    shape = k8.b_2.c
                )
                .padding(horizontal = dpPadding(8, spacing))
        ) {
            // All other fields are passed on in constructor order; backgroundColor only paints
            // this container.
            SearchTextFieldLayout(
                spacing,
                context,
                onSearch,
                queryText,
                onFocus,
                hint,
                placeholder,
                searchFilterState,
                onTrailingClick,
                focusState
            )
        }
    }
}
