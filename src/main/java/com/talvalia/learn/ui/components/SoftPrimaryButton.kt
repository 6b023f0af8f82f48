/*
 * A full-width Material3 button at least 52 dp high with 16 dp corners. It defaults to BusuuBlue
 * with white text and switches to LockedGray with white text when disabled.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.LockedGray

/** The app's main full-width button; its label is SoftPrimaryButtonContent. */
@Composable
fun SoftPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = BusuuBlue,
    contentColor: Color = Color.White,
) {
    // The label lambda comes from SoftPrimaryButtonContent. It is given contentColor while enabled
    // and white while disabled, which matches disabledContentColor, so the label colour follows
    // the enabled state explicitly.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth().heightIn(min = 52.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = LockedGray,
            disabledContentColor = Color.White,
        ),
        content = SoftPrimaryButtonContent(text, if (enabled) contentColor else Color.White),
    )
}
