/*
 * Renders one answer as a clickable full-width Surface. Its fill and border colours come from the
 * judged state first and from the selection second.
 */
package com.talvalia.learn.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.DangerSoft
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.SuccessSoft

/** One answer choice; its colours tell selected, right and wrong apart. */
@Composable
fun ChoiceOption(text: String, selected: Boolean, state: OptionState, onClick: () -> Unit) {
    // Order matters: a judged state wins over selection, so a selected option marked Wrong shows
    // red, not blue. An unselected Idle option gets the plain white card with a soft border.
    val (background, border) = when {
        state == OptionState.Correct -> SuccessSoft to Success
        state == OptionState.Wrong -> DangerSoft to Danger
        selected -> BusuuBlueSoft to BusuuBlue
        else -> CardWhite to BorderSoft
    }
    // The border thickens to 2 dp when the option is selected or judged, so Correct and Wrong
    // highlights stand out even on options the user did not pick. Only unselected Idle options
    // keep the 1 dp border.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(14.dp),
        color = background,
        border = BorderStroke(if (selected || state != OptionState.Idle) 2.dp else 1.dp, border),
    ) {
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 14.dp), color = Ink, style = MaterialTheme.typography.bodyLarge)
    }
}
