/*
 * Renders a close button that hides the exam info and clears any quota message left in
 * examBlockedMsg.
 */
package com.talvalia.learn.ui.levelmap

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ExamInfoDismissButtonContent(
    private val showExamInfo: MutableState<Boolean>,
    private val examBlockedMsg: MutableState<String?>,
) {
    @Composable
    fun Content() {
        // Remembered without keys, so the lambda built on the first composition, holding the two
        // state holders it saw then, is reused on every recomposition.
        val onClick = remember {
            {
                showExamInfo.value = false
                examBlockedMsg.value = null
            }
        }
        TextButton(onClick = onClick) { Text("بستن") }
    }
}
