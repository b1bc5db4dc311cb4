/*
 * Draws a white rounded popup with a bold title above a row of three text actions: cancel, take a
 * picture and pick from the gallery. Every action calls onDismiss first. Cancel then calls
 * onConfirm, the picture action starts the camera launcher with the Uri from photoUri, and the
 * gallery action starts the content launcher filtered to images. Results come back through the
 * callbacks the caller registered on the launchers it passes in. All sizes go through
 * scaleWidthFactor with the given scale.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun ContactUsPopupContent(
    scale: Int,
    photoUri: () -> Uri,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    color: Color,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    galleryLauncher: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri?>?>,
    permissionLauncher: ActivityResultLauncher<String>
) {
    // The 60-unit vertical spacing is what separates the title from the action row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.popup)
            .background(Color.White)
            .padding(16.scaleWidthFactor(scale)),
        verticalArrangement = Arrangement.spacedBy(60.scaleWidthFactor(scale)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.contact_us_popup_title),
            fontWeight = FontWeight.Bold,
            style = AppTextStyles.titleLarge
        )
        // Cancel carries weight 1f, so it takes the free width and pushes the two photo actions to
        // the row's end.
        Row(
            modifier = Modifier.padding(horizontal = 4.scaleWidthFactor(scale))
        ) {
            // Each action clicks through the shared EmptyInteractionSource with indication set to
            // null, so a tap shows no ripple or pressed highlight.
            Text(
                text = AnnotatedString(stringResource(R.string.btn_cancel)),
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource.INSTANCE },
                        indication = null,
                        onClick = remember(onDismiss, onConfirm) {
                            {
                                // The popup is dismissed before onConfirm runs; remembering the
                                // lambda on both callbacks rebuilds it only when one of them
                                // changes.
                                onDismiss()
                                onConfirm()
                            }
                        }
                    ),
                color = color,
                style = AppTextStyles.body
            )
            // This action and the gallery action sit side by side, with 24 scaled units of start
            // padding on the gallery text keeping them apart.
            Text(
                stringResource(R.string.contact_us_popup_picture),
                modifier = Modifier.clickable(
                    interactionSource = remember { EmptyInteractionSource.INSTANCE },
                    indication = null,
                    onClick = remember(context, cameraLauncher, onDismiss) {
                        {
                            onDismiss()
                            // photoUri is called at tap time rather than during composition, so
                            // the camera receives the Uri the caller supplies at that moment; the
                            // launcher reports a Boolean result.
                            cameraLauncher.launch(photoUri())
                        }
                    }
                ),
                color = color,
                style = AppTextStyles.body
            )
            Text(
                text = AnnotatedString(stringResource(R.string.contact_us_popup_gallery)),
                modifier = Modifier
                    .padding(start = 24.scaleWidthFactor(scale))
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource.INSTANCE },
                        indication = null,
                        onClick = remember(galleryLauncher, permissionLauncher, onDismiss) {
                            {
                                onDismiss()
                                galleryLauncher.launch("image/*")
                            }
                        }
                    ),
                color = color,
                style = AppTextStyles.body
            )
        }
    }
}
