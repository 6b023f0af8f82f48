/*
 * Renders a text button that opens the exam's link in an external app, but only after a weekly
 * quota check. A click trims the URL and stops with a toast if it is blank. Otherwise, a coroutine
 * on the given scope asks the view model whether this level may start another exam this week. If
 * it may, the code records the start, hides the info via showExamInfo, clears examBlockedMsg and
 * fires an ACTION_VIEW intent.
 */
package com.talvalia.learn.ui.levelmap

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.talvalia.learn.data.remote.api.LevelExamDto
import com.talvalia.learn.ui.components.ToastHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExamButtonContent(
    private val exam: LevelExamDto,
    private val toast: ToastHostState,
    private val scope: CoroutineScope,
    private val model: LevelMapViewModel,
    private val levelId: String,
    private val context: Context,
    private val examBlockedMsg: MutableState<String?>,
    private val showExamInfo: MutableState<Boolean>,
) {
    private fun onClick() {
        // A null examUrl becomes an empty string, so null, empty and whitespace-only links all
        // take the blank branch below.
        val url = exam.examUrl?.trim().orEmpty()
        if (url.isBlank()) {
            toast.show("لینک آزمون هنوز فعال نیست")
            return
        }
        scope.launch {
            // The exam may only be started a limited number of times per week
            val allowed = model.canStartExamThisWeek(levelId, exam.weeklyLimit)
            if (!allowed) {
                // Only the message is set here: the start is not recorded and showExamInfo is left
                // unchanged.
                examBlockedMsg.value = "این هفته سهمیه\u200cات تموم شده. هفته\u0654 بعد دوباره تلاش کن."
                return@launch
            }

            // The start is recorded and both states are reset before the intent, so they stay in
            // effect even when no app can open the link and the failure toast shows.
            model.markExamStarted(levelId)
            showExamInfo.value = false
            examBlockedMsg.value = null

            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure {
                toast.show("باز کردن لینک ممکن نشد")
            }
        }
    }

    @Composable
    fun Content() {
        // The click lambda is rebuilt only when one of these keys changes.
        val handleClick = remember(exam, toast, scope, model, levelId, context) { { onClick() } }
        TextButton(onClick = handleClick) { Text("فهمیدم، می‌رم به آزمون") }
    }
}
