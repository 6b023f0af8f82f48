/*
 * Builds the Compose placement-test flow: a home list of test levels, the question-by-question
 * test screen, and the result screen with score and per-skill breakdown. The screens hold no state
 * of their own. Each reads StateFlows from its Hilt view model with collectAsState and sends user
 * actions back as view-model calls. The home screen hands the chosen level id to the caller
 * through onStartLevel. The test screen starts its test from that id and swaps itself for the
 * result view once the view model publishes a result. The private composables below only draw the
 * values they are given.
 */
package com.talvalia.learn.ui.placement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvalia.learn.data.local.datastore.SavedPlacementResult
import com.talvalia.learn.data.remote.api.PlacementResultDto
import com.talvalia.learn.data.remote.api.PlacementSkillScore
import com.talvalia.learn.ui.components.ChoiceOption
import com.talvalia.learn.ui.components.GermanText
import com.talvalia.learn.ui.components.OptionState
import com.talvalia.learn.ui.components.SoftPrimaryButton
import com.talvalia.learn.ui.theme.BorderSoft
import com.talvalia.learn.ui.theme.BusuuBlue
import com.talvalia.learn.ui.theme.BusuuBlueSoft
import com.talvalia.learn.ui.theme.CardWhite
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.InkMuted
import com.talvalia.learn.ui.theme.SoftBg
import com.talvalia.learn.ui.theme.Success
import com.talvalia.learn.ui.theme.Teal
import com.talvalia.learn.ui.theme.TealSoft
import com.talvalia.learn.ui.theme.Warning
import com.talvalia.learn.ui.theme.WarningSoft

/**
 * Lists the placement levels from PlacementListViewModel as tappable cards, each with the last
 * saved result for that level if there is one. Tapping a card passes the level id back unchanged
 * through onStartLevel.
 */
@Composable
fun PlacementHomeScreen(
    onBack: () -> Unit,
    onStartLevel: (String) -> Unit,
    model: PlacementListViewModel = hiltViewModel(),
) {
    // Each delegate recomposes the screen whenever its StateFlow emits, so the list, spinner and
    // error text follow the view model.
    val levels by model.levels.collectAsState()
    val loading by model.loading.collectAsState()
    val error by model.error.collectAsState()
    val lastResults by model.lastResults.collectAsState()

    // Accent pairs of strong and soft colour, handed to cards in turn by list position.
    val accents = listOf(
        BusuuBlue to BusuuBlueSoft,
        Teal to TealSoft,
        Warning to WarningSoft,
        Color(0xFF7C3AED) to Color(0xFFEDE9FE),
    )

    Scaffold(
        containerColor = SoftBg,
        topBar = {
            TopAppBar(
                title = { Text("آزمون تعیین سطح") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = SoftBg),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text("ببین آلمانی\u200cت کجاست", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            Text(
                "یه آزمون کوتاه بده، نقاط قوت و ضعفت رو ببین، و با پیشنهاد درست مسیر یادگیری رو شروع کن.",
                color = InkMuted,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The error line sits above the list, and any levels already loaded still render under
            // it.
            error?.let { Text(it, color = Danger, style = MaterialTheme.typography.bodySmall) }
            // The spinner shows only while nothing is loaded yet, so a reload with levels already
            // present keeps the list visible.
            if (loading && levels.isEmpty()) {
                Box(Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = BusuuBlue)
                }
            }

            // The accent is picked by index modulo 4, so the fifth card (i = 4) reuses the first
            // pair and the sixth (i = 5) the second.
            levels.forEachIndexed { i, info ->
                val (accent, accentSoft) = accents[i % accents.size]
                // Drop the level-name prefix ("...:") from the teaser text
                val desc = info.teaserFa.replace(Regex("^(مقدماتی|میانی پایین|میانی|بالامیانی)\\s*:\\s*"), "")
                // The count shown is never below 20: a level reporting 12 questions shows 20, and
                // one reporting 25 shows 25.
                val qCount = info.questionCount.coerceAtLeast(20)
                // The lookup key is the lowercased id, so an id of "B1" finds a result stored
                // under "b1".
                val last = lastResults[info.levelId.lowercase()]

                PlacementLevelCard(
                    title = info.titleFa,
                    description = desc,
                    questionCount = qCount,
                    result = last,
                    accent = accent,
                    accentSoft = accentSoft,
                    onClick = { onStartLevel(info.levelId) },
                )
            }
        }
    }
}

/**
 * Draws one level card: an icon tile, then the title, description and question count, then an
 * optional last-result line, and finally a trailing action label. The label and the last-result
 * line both depend on whether a saved result is present.
 */
@Composable
private fun PlacementLevelCard(
    title: String,
    description: String,
    questionCount: Int,
    result: SavedPlacementResult?,
    accent: Color,
    accentSoft: Color,
    onClick: () -> Unit,
) {
    // The clip runs before background, border and clickable so all of them share the rounded
    // shape. The padding comes after clickable, so the whole card, padding included, reacts to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(CardWhite)
            .border(1.dp, accent.copy(alpha = 0.22f), RoundedCornerShape(22.dp))
            .clickable(onClick = onClick)
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(accentSoft),
            contentAlignment = Alignment.Center,
        ) {
            Text("🧭", fontSize = 26.sp)
        }
        Spacer(Modifier.width(14.dp))
        // Weight 1 gives the text column all width not used by the icon tile and the trailing
        // label, which keeps the label at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            Text(description, color = InkMuted, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(8.dp))
            Text(
                "$questionCount سؤال · نتیجه فوری",
                color = accent,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
            // The last-result line appears only for levels that have a saved result, and it shows
            // the recommended level id in upper case.
            if (result != null) {
                Spacer(Modifier.height(6.dp))
                Text(
                    "آخرین نتیجه: ${result.scorePercent}% · پیشنهاد ${result.recommendedLevelId.uppercase()}",
                    color = InkMuted,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // With a saved result the label offers a retake, otherwise a start; the tap action is the
        // same either way.
        Text(if (result != null) "دوباره →" else "شروع →", color = accent, fontWeight = FontWeight.Bold)
    }
}

/**
 * Runs one placement test for levelId. It shows a spinner while loading and an error with retry
 * when no test arrived. Otherwise it shows the current question and its options. Each confirm goes
 * to the view model, which moves index forward or publishes the result.
 */
@Composable
fun PlacementTestScreen(
    levelId: String,
    onBack: () -> Unit,
    onFinishedBack: () -> Unit,
    vm: PlacementTestViewModel = hiltViewModel(),
) {
    val test by vm.test.collectAsState()
    val index by vm.index.collectAsState()
    val selected by vm.selected.collectAsState()
    val loading by vm.loading.collectAsState()
    val submitting by vm.submitting.collectAsState()
    val error by vm.error.collectAsState()
    val result by vm.result.collectAsState()

    // start runs when the screen first enters composition and again only if levelId changes, not
    // on every recomposition.
    LaunchedEffect(levelId) { vm.start(levelId) }

    // Once a result exists, the result view replaces the whole Scaffold and the early return skips
    // the rest. It stays in place until vm.result goes back to null.
    result?.let { dto ->
        PlacementResultScreen(
            dto = dto,
            onBack = onFinishedBack,
            onRetry = { vm.start(levelId) },
        )
        return
    }

    Scaffold(
        containerColor = SoftBg,
        topBar = {
            TopAppBar(
                title = { Text(test?.titleFa ?: "آزمون تعیین سطح") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = SoftBg),
            )
        },
    ) { padding ->
        when {
            // Loading takes priority, so a test still held from an earlier load is hidden behind
            // the spinner until loading ends.
            loading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = BusuuBlue)
            }
            // No test after loading ends: the view model's error is shown if it set one, otherwise
            // a fixed message, along with a retry that calls start again.
            test == null -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error ?: "آزمون پیدا نشد", color = Danger)
                    Spacer(Modifier.height(12.dp))
                    SoftPrimaryButton("تلاش دوباره", { vm.start(levelId) })
                }
            }
            else -> {
                // Non-null here because the branch before it handles a null test.
                val t = test!!
                // This relies on the view model keeping index within 0 until questions.size. An
                // empty question list would throw here.
                val question = t.questions[index]
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(20.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            "سؤال ${index + 1} از ${t.questions.size}",
                            color = InkMuted,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Text(
                            question.skillFa,
                            color = BusuuBlue,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // Progress counts the current question as done: question 3 of 10 gives (2 + 1)
                    // / 10 = 0.3, and the last question fills the bar.
                    LinearProgressIndicator(
                        progress = { (index + 1) / t.questions.size.toFloat() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(50)),
                        color = BusuuBlue,
                        trackColor = BorderSoft,
                    )
                    Spacer(Modifier.height(18.dp))
                    Text(question.promptFa, color = Ink, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    // The German line appears only when promptDe is present and not blank.
                    question.promptDe?.takeIf { it.isNotBlank() }?.let { de ->
                        Spacer(Modifier.height(8.dp))
                        GermanText(text = de, style = MaterialTheme.typography.bodyLarge, color = InkMuted)
                    }
                    Spacer(Modifier.height(18.dp))
                    // Weight 1 lets the option list take the leftover height and scroll inside it,
                    // which keeps the confirm button pinned below.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Options always render as Idle, so no right or wrong colouring is shown
                        // during the test. Only the option whose index equals selected is
                        // highlighted.
                        question.options.forEachIndexed { i, opt ->
                            ChoiceOption(
                                text = opt,
                                selected = selected == i,
                                state = OptionState.Idle,
                                onClick = { vm.select(i) },
                            )
                        }
                    }
                    error?.let {
                        Text(it, color = Danger, style = MaterialTheme.typography.bodySmall)
                        Spacer(Modifier.height(8.dp))
                    }
                    // Enabled only once an option is chosen and no submission is running, which
                    // blocks double taps while the result is computed.
                    SoftPrimaryButton(
                        text = if (submitting) "در حال محاسبه…" else "ثبت و بعدی",
                        enabled = selected != null && !submitting,
                        onClick = { vm.confirmAnswer() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Shows a finished test's score, recommendation and skill lists, with buttons to retake or go
 * back. It has no Scaffold, so going back is only possible through the bottom text button.
 */
@Composable
private fun PlacementResultScreen(dto: PlacementResultDto, onBack: () -> Unit, onRetry: () -> Unit) {
    // Score bands: 80 and above gets Success, 55 to 79 the blue accent, below 55 Warning. So 80 is
    // Success, 79 is blue and 54 is Warning.
    val heroColor = when {
        dto.scorePercent >= 80 -> Success
        dto.scorePercent >= 55 -> BusuuBlue
        else -> Warning
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFFE8F1FF), SoftBg)))
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Spacer(Modifier.height(24.dp))
        Text("نتیجهٔ آزمون", color = InkMuted, style = MaterialTheme.typography.labelLarge)
        Text(dto.titleFa, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(28.dp))
                .background(Brush.linearGradient(listOf(heroColor, heroColor.copy(alpha = 0.75f))))
                .padding(24.dp),
        ) {
            Column {
                Text("امتیاز تو", color = Color.White.copy(alpha = 0.85f))
                Text(
                    "${dto.scorePercent}%",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall,
                )
                Text("${dto.correct} از ${dto.total} درست", color = Color.White.copy(alpha = 0.92f))
            }
        }

        ResultPanel(
            title = "پیشنهاد مسیر",
            message = dto.messageFa,
            accent = BusuuBlue,
            accentSoft = BusuuBlueSoft,
            level = dto.recommendedLevelId.uppercase(),
        )

        // Each skill block appears only when its list is non-empty, so a result without strengths
        // or weaknesses just leaves those sections out.
        if (dto.strengths.isNotEmpty()) {
            SkillBlock("نقاط قوت", dto.strengths, strong = true)
        }
        if (dto.weaknesses.isNotEmpty()) {
            SkillBlock("نقاط ضعف", dto.weaknesses, strong = false)
        }
        if (dto.skills.isNotEmpty()) {
            // Passing null lets each skill be coloured by its own percent instead of a fixed
            // colour.
            SkillBlock("جزئیات مهارت\u200cها", dto.skills, strong = null)
        }

        SoftPrimaryButton("شروع دوباره همین سطح", onClick = onRetry, modifier = Modifier.fillMaxWidth())
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
            Text("بازگشت به لیست آزمون‌ها")
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Card with a bold title and a pill-shaped level badge on one row, and the message below them.
 */
@Composable
private fun ResultPanel(title: String, message: String, accent: Color, accentSoft: Color, level: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(CardWhite)
            .border(1.dp, accent.copy(alpha = 0.2f), RoundedCornerShape(22.dp))
            .padding(18.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // A 999 dp corner radius is larger than any half-height here, so the badge always has
            // fully round ends.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(accentSoft)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                Text(level, color = accent, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.height(10.dp))
        Text(message, color = Ink, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Lists skills, each with its name, percent and a bar. The strong flag decides the colour: true
 * forces Success for every skill, false forces Danger, and null colours each skill by its own
 * percent.
 */
@Composable
private fun SkillBlock(title: String, skills: List<PlacementSkillScore>, strong: Boolean?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(CardWhite)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        skills.forEach { sk ->
            val color = when {
                strong == true -> Success
                strong == false -> Danger
                // When strong is null, 70 and above is Success and below 55 is Warning. Everything
                // from 55 to 69 falls to the blue accent, so 60 shows blue.
                sk.percent >= 70 -> Success
                sk.percent < 55 -> Warning
                else -> BusuuBlue
            }
            Column {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(sk.skillFa, style = MaterialTheme.typography.bodyMedium)
                    Text("${sk.percent}%", color = color, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(6.dp))
                // The percent is scaled to the bar's 0 to 1 range, so 85 becomes 0.85.
                LinearProgressIndicator(
                    progress = { sk.percent / 100f },
                    modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(50)),
                    color = color,
                    trackColor = BorderSoft,
                )
            }
        }
    }
}
