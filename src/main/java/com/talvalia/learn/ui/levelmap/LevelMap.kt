/*
 * Renders one level's lesson map. The level is looked up from the view model by id, and the
 * progress, unlocked-level and exam flows are collected into state. The body is a lazy list: a
 * header, one row per lesson, then the final exam card. Three dialogs (activate support, exam
 * info, content download) are driven by local flags that the rows, the card and an auto-open
 * effect set. Exam launching runs in a coroutine, and its result is turned into a toast, an inline
 * message or closing the dialog.
 */
package com.talvalia.learn.ui.levelmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.data.remote.api.LevelExamDto
import com.talvalia.learn.ui.components.ActivateLevelSupportDialog
import com.talvalia.learn.ui.components.AppCard
import com.talvalia.learn.ui.components.BackTopBar
import com.talvalia.learn.ui.components.DownloadContentDialog
import com.talvalia.learn.ui.components.DownloadUiState
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft
import kotlinx.coroutines.launch

@Composable
fun LevelMapScreen(
    levelId: String,
    onBack: () -> Unit,
    onLesson: (String, String) -> Unit,
    onPaywall: () -> Unit,
    model: LevelMapViewModel = hiltViewModel(),
) {
    // The revision counter is used only as a remember key, so the level lookup and the access
    // check are recomputed each time it changes.
    val rev by model.revision.collectAsState()

    // Null when no level has this id. That suppresses every dialog and makes the Scaffold show its
    // not-found body.
    val level = remember(levelId, rev) { model.levels().firstOrNull { it.levelId == levelId } }
    val progress by model.progress.collectAsState()

    val unlocked by model.unlockedLevels.collectAsState()
    val exam by model.exam.collectAsState()
    // The unlocked set is matched against the lowercased id, so an entry only counts if it is
    // stored in lowercase. Otherwise the model's own access check decides.
    val levelPaidOpen = remember(levelId, unlocked, rev) { unlocked.contains(levelId.lowercase()) || model.hasLevelAccess(levelId) }

    var showActivateSupport by remember { mutableStateOf(false) }
    var showExamInfo by remember { mutableStateOf(false) }
    var examBlocked by remember { mutableStateOf<String?>(null) }
    var showDownload by remember { mutableStateOf(false) }
    // Keyed on levelId, so a level the user backed out of does not keep the dialog suppressed for
    // a different level.
    var suppressDownload by remember(levelId) { mutableStateOf(false) }
    // The download dialog's state lives only in this composition. It is reset to Ready each time
    // the dialog is opened or closed.
    var downloadState by remember { mutableStateOf(DownloadUiState.Ready) }
    var downloadProgress by remember { mutableFloatStateOf(0f) }
    var downloadError by remember { mutableStateOf<String?>(null) }
    val toastHost = LocalToastHost.current
    val appContext = LocalContext.current
    val scope = rememberCoroutineScope()

    // Runs again only when levelId changes, not on every revision bump.
    LaunchedEffect(levelId) { model.loadExam(levelId) }

    // Auto-open the download modal when entering a paid level whose pack is missing.
    LaunchedEffect(levelPaidOpen, levelId, rev, suppressDownload) {
        // Opening also clears leftover progress and error from an earlier attempt, so the dialog
        // always starts in Ready.
        if (!suppressDownload && levelPaidOpen && model.needsDownload(levelId)) {
            showDownload = true
            downloadState = DownloadUiState.Ready
            downloadProgress = 0f
            downloadError = null
        } else if (!levelPaidOpen || !model.needsDownload(levelId)) {
            showDownload = false
        }
    }

    // Needs the looked-up level for its title, so it never shows while the level is null.
    if (showActivateSupport && level != null) {
        ActivateLevelSupportDialog(
            levelTitle = level.title,
            onDismiss = { showActivateSupport = false },
            onToast = { toastHost.show(it) },
            onPlans = onPaywall,
        )
    }

    // Copied into a local val because the delegated `exam` property cannot be smart-cast inside
    // the dialog lambdas.
    val examDto = exam
    if (showExamInfo && examDto != null) {
        AlertDialog(
            onDismissRequest = { showExamInfo = false },
            title = { Text(examDto.titleFa.ifBlank { "آزمون نهایی سطح" }) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        "قبل از شروع این‌ها رو بدون:",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        "• در هفته فقط ${examDto.weeklyLimit} بار می‌تونی این آزمون رو بدی.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        "• از لحظهٔ ورود، کلاً ${examDto.durationMin} دقیقه وقت داری آزمون رو تموم کنی.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        "• برای قبولی معمولاً بالای ۸۰٪ لازم است؛ بعدش بج و مدرک قابل دانلود می‌گیری.",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        "آزمون توی سایت جدا باز می‌شه. اونجا هم یک‌بار قوانین رو تأیید می‌کنی و بعد شروع می‌زنی.",
                        color = InkMuted,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // examBlocked is set only by a failed launch attempt. It is cleared on dismiss
                    // and when the card opens the dialog, so an old message does not carry over.
                    val msg = examBlocked
                    if (!msg.isNullOrBlank()) {
                        Text(msg, color = Danger, style = MaterialTheme.typography.bodySmall)
                    }
                }
            },
            confirmButton = {
                val eligible = examDto.enabled && !examDto.examUrl.isNullOrBlank()
                if (!eligible) {
                    // Same condition the card uses for its enabled flag. Without a URL or the
                    // enabled flag there is nothing to launch, so this button only closes the
                    // dialog.
                    TextButton(onClick = { showExamInfo = false }) { Text("باشه") }
                } else {
                    TextButton(
                        onClick = {
                            scope.launch {
                                // NEED_LOGIN only toasts and leaves the dialog open. NOT_READY and
                                // WEEKLY_FULL write the inline message shown under the rules. Only
                                // OPENED_EXTERNAL closes the dialog.
                                when (model.launchLevelExam(levelId, appContext)) {
                                    LaunchExamResult.NEED_LOGIN -> toastHost.show("اول وارد حساب کاربری شو")
                                    LaunchExamResult.NOT_READY -> examBlocked = "هنوز فعال نیست یا اول بقیهٔ درس‌ها رو تموم کن"
                                    LaunchExamResult.WEEKLY_FULL -> {
                                        examBlocked = "امسال بیشتر از ${examDto.weeklyLimit} بار نمی‌شه این‌جوری جلو رفت. شرایط رو دقیق بخون 🙏"
                                        toastHost.show("سقف هفتگی پر شده — سقف رو بخون لطفاً")
                                    }
                                    LaunchExamResult.OPENED_EXTERNAL -> showExamInfo = false
                                }
                            }
                        },
                    ) { Text("فهمیدم، می‌رم به آزمون") }
                }
            },
            dismissButton = {
                TextButton(onClick = { showExamInfo = false; examBlocked = null }) { Text("بستن") }
            },
        )
    }

    // `onContinue` only hides the dialog, and the effect above stays idle until one of its keys
    // changes. `onDismiss` (back) also sets the suppress flag and leaves the screen.
    if (showDownload && level != null) {
        // onDownload moves the state to Downloading and hands three callbacks to the model.
        // Progress is converted to Float. Done pins progress at 1f, and Error keeps the message
        // for the dialog to show.
        DownloadContentDialog(
            levelTitle = level.title,
            state = downloadState,
            progress = downloadProgress,
            errorMessage = downloadError,
            onDownload = {
                downloadState = DownloadUiState.Downloading
                downloadProgress = 0f
                downloadError = null
                model.download(
                    levelId = levelId,
                    onProgress = { downloadProgress = it.toFloat() },
                    onDone = {
                        downloadProgress = 1f
                        downloadState = DownloadUiState.Done
                        toastHost.show("محتوای ${level.title} با موفقیت دانلود شد ✓")
                    },
                    onError = { msg ->
                        downloadState = DownloadUiState.Error
                        downloadError = msg
                    },
                )
            },
            onContinue = {
                showDownload = false
                downloadState = DownloadUiState.Ready
            },
            onDismiss = {
                suppressDownload = true
                showDownload = false
                downloadState = DownloadUiState.Ready
                onBack()
            },
        )
    }

    // The top bar falls back to a generic title while the level is null.
    Scaffold(
        topBar = {
            BackTopBar(title = level?.title ?: "درس‌ها", onBack = onBack)
        },
        containerColor = SoftBg,
    ) { padding ->
        if (level == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("سطح پیدا نشد", color = InkMuted)
            }
            // Leaves only the content lambda, so the lesson list is skipped but the top bar stays.
            return@Scaffold
        }

        // Progress entries grouped by lesson id, so each lesson's sections are checked only
        // against its own entries.
        val byLesson = progress.groupBy { it.lessonId }
        // A lesson counts as done when it has at least one required section and every required
        // section has a completed entry. For example, with sections A (required) and B (optional),
        // a completed entry for A alone is enough. A lesson with only optional sections never
        // counts.
        val completedCount = level.lessons.count { lesson ->
            val requiredSections = lesson.sections.filterNot { it.optional }
            requiredSections.isNotEmpty() && requiredSections.all { sec ->
                byLesson[lesson.lessonId].orEmpty().any { it.sectionId == sec.sectionId && it.completed }
            }
        }
        // The isNotEmpty check matters because with zero lessons 0 >= 0 is true. Without it, an
        // empty level would unlock the exam.
        val allLessonsDone = completedCount >= level.lessons.size && level.lessons.isNotEmpty()

        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item {
                LessonsHeader(
                    level = level,
                    levelPaidOpen = levelPaidOpen,
                    model = model,
                    levelId = levelId,
                    completedCount = completedCount,
                )
            }

            // Rows get the whole list and their index, plus setters, so a row can open the support
            // or download dialog on this screen.
            items(level.lessons.size) { i ->
                LessonItem(
                    lessons = level.lessons,
                    i = i,
                    byLesson = byLesson,
                    levelPaidOpen = levelPaidOpen,
                    onLesson = onLesson,
                    levelId = levelId,
                    model = model,
                    setShowActivateSupport = { showActivateSupport = it },
                    setShowDownload = { showDownload = it },
                    downloadState = downloadState,
                )
            }

            // levelReady comes from allLessonsDone. Opening the card clears any earlier blocked
            // message before showing the exam dialog.
            item {
                LevelFinalExamCard(
                    levelId = levelId,
                    exam = exam,
                    levelReady = allLessonsDone,
                    onOpenInfo = {
                        examBlocked = null
                        showExamInfo = true
                    },
                )
            }
        }
    }
}

@Composable
internal fun LevelFinalExamCard(
    levelId: String,
    exam: LevelExamDto?,
    levelReady: Boolean,
    onOpenInfo: () -> Unit,
) {
    // Falls back to a title built from levelId when the exam is missing or its title is blank.
    val title = exam?.titleFa?.takeIf { it.isNotBlank() } ?: "آزمون نهایی $levelId"
    // The exam can only be started when it is enabled and has a link.
    val enabled = exam != null && exam.enabled && !exam.examUrl.isNullOrBlank()

    AppCard {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // The pill badge is shown whenever the exam is missing, disabled or has no link.
            if (!enabled) {
                Box(
                    Modifier
                        .clip(RoundedCornerShape(999.dp))
                        .background(WarningSoft)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) {
                    Text(
                        "به‌زودی",
                        color = Warning,
                        style = MaterialTheme.typography.labelMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            "بعد این آزمون، مدرک این سطح از اپ نمونه بهت تعلق می‌گیره.",
            color = InkMuted,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(12.dp))
        // Availability is checked before readiness. For example, an enabled exam with 3 of 4
        // lessons done shows the disabled finish-lessons-first button, while a disabled exam shows
        // the disabled start button whatever the progress.
        if (!enabled) {
            SoftPrimaryButton("شروع آزمون نهایی", onClick = {}, enabled = false)
        } else if (!levelReady) {
            SoftPrimaryButton("اول همهٔ درس‌ها را تمام کن", onClick = {}, enabled = false)
        } else {
            // The only branch that calls onOpenInfo, so the exam dialog opens from here only when
            // the exam has a link and all lessons are done.
            SoftPrimaryButton("شروع آزمون نهایی", onClick = onOpenInfo)
        }
    }
}
