/*
 * Decides what the app shows at the top level, then hosts the in-app navigation graph once the
 * user is past the entry gates. A one-time startup effect waits, asks the view model for the
 * stored onboarding, setup and session flags, and copies them into local Compose state. A priority
 * `when` reads that state: splash, then onboarding, then sign-in, then the graph. Callbacks from
 * the screens change the same flags, so finishing onboarding, signing in or logging out switches
 * the branch without navigation. Inside the graph, routes carry level, lesson and section ids as
 * path arguments.
 */
package com.talvalia.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.talvalia.learn.ui.auth.AuthScreen
import com.talvalia.learn.ui.hub.HubScreen
import com.talvalia.learn.ui.home.HomeScreen
import com.talvalia.learn.ui.levelmap.LevelMapScreen
import com.talvalia.learn.ui.lesson.FlashcardScreen
import com.talvalia.learn.ui.lesson.LessonHubScreen
import com.talvalia.learn.ui.lesson.LessonViewModel
import com.talvalia.learn.ui.lesson.SectionPlayerScreen
import com.talvalia.learn.ui.navigation.Routes
import com.talvalia.learn.ui.onboarding.OnboardingScreen
import com.talvalia.learn.ui.paywall.PaywallScreen
import com.talvalia.learn.ui.placement.PlacementHomeScreen
import com.talvalia.learn.ui.placement.PlacementTestScreen
import com.talvalia.learn.ui.profile.ProfileScreen
import com.talvalia.learn.ui.profile.ProfileSetupScreen
import com.talvalia.learn.ui.settings.SettingsScreen
import com.talvalia.learn.ui.splash.SplashScreen

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AppNav(model: AppNavViewModel = hiltViewModel()) {
    // Remembered at the top of AppNav, not inside the graph branch, so one controller is kept
    // whichever branch is showing.
    val controller = rememberNavController()
    val scope = rememberCoroutineScope()
    var showSplash by remember { mutableStateOf(true) }
    // Stays false until the bootstrap results are copied below, so the later branches never act on
    // these false defaults.
    var ready by remember { mutableStateOf(false) }
    var onboarded by remember { mutableStateOf(false) }
    var setupDone by remember { mutableStateOf(false) }
    var hasSession by remember { mutableStateOf(false) }
    // Keeps the splash on screen while the post-sign-in refresh runs.
    var authBusy by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once while AppNav stays composed. The splash lasts at least 2
    // seconds plus however long bootstrap suspends.
    LaunchedEffect(Unit) {
        delay(2_000)
        val state = model.bootstrap()
        onboarded = state.onboarded
        setupDone = state.setupDone
        hasSession = state.hasSession
        // Cleared only after all three flags are assigned, so the first frame past the splash
        // already sees the stored values.
        showSplash = false
        ready = true
    }

    when {
        // Branch order sets priority: a pending bootstrap or refresh beats everything, and a
        // missing onboarding beats a missing session.
        showSplash || !ready || authBusy -> SplashScreen()
        // The flag flips only when markOnboarded invokes its callback, not when the button is
        // pressed.
        !onboarded -> OnboardingScreen(onStart = { model.markOnboarded { onboarded = true } })
        !hasSession -> AuthScreen(
            onAuthed = {
                // Re-read setup_done once a session exists.
                authBusy = true
                scope.launch {
                    // Assigned before hasSession so the graph is created with the refreshed value.
                    // For example, a refresh returning false makes the start route PROFILE_SETUP.
                    setupDone = model.refreshSetupDone()
                    hasSession = true
                    authBusy = false
                }
            },
            onBack = {},
        )
        else -> {
            // startDestination is taken when the NavHost is built here, so a returning user with
            // setup done starts at HUB.
            val start = if (setupDone) Routes.HUB else Routes.PROFILE_SETUP
            NavHost(controller, startDestination = start) {
                composable(Routes.PROFILE_SETUP) {
                    ProfileSetupScreen(onDone = {
                        setupDone = true
                        controller.navigate(Routes.HUB) {
                            // Removing the setup entry means Back from the hub cannot return to
                            // setup.
                            popUpTo(Routes.PROFILE_SETUP) { inclusive = true }
                        }
                    })
                }
                // Reached from the hub's sign-in action while the graph is already showing. It
                // refreshes setup_done itself and replaces the auth entry with the matching
                // screen.
                composable(Routes.AUTH) {
                    AuthScreen(
                        onAuthed = {
                            scope.launch {
                                setupDone = model.refreshSetupDone()
                                if (setupDone) {
                                    controller.navigate(Routes.HUB) { popUpTo(Routes.AUTH) { inclusive = true } }
                                } else {
                                    controller.navigate(Routes.PROFILE_SETUP) { popUpTo(Routes.AUTH) { inclusive = true } }
                                }
                            }
                        },
                        onBack = { controller.popBackStack() },
                    )
                }
                composable(Routes.HUB) {
                    HubScreen(
                        onLearn = { controller.navigate(Routes.HOME) },
                        onPlacement = { controller.navigate(Routes.PLACEMENT) },
                        onProfile = { controller.navigate(Routes.PROFILE) },
                        onSignIn = { controller.navigate(Routes.AUTH) },
                    )
                }
                composable(Routes.PLACEMENT) {
                    PlacementHomeScreen(
                        onBack = { controller.popBackStack() },
                        onStartLevel = { levelId -> controller.navigate("placement/$levelId") },
                    )
                }
                // A missing levelId argument falls back to "a1".
                composable(Routes.PLACEMENT_TEST) { back ->
                    val levelId = back.arguments?.getString("levelId") ?: "a1"
                    // onFinishedBack pops back to the placement list, keeping that entry (inclusive =
                    // false) and dropping the test.
                    PlacementTestScreen(
                        levelId = levelId,
                        onBack = { controller.popBackStack() },
                        onFinishedBack = {
                            controller.popBackStack(Routes.PLACEMENT, inclusive = false)
                        },
                    )
                }
                composable(Routes.HOME) {
                    HomeScreen(
                        onOpenLevel = { levelId -> controller.navigate("level/$levelId") },
                        onProfile = { controller.navigate(Routes.PROFILE) },
                        onHub = { controller.popBackStack() },
                    )
                }
                composable(Routes.LEVEL) { back ->
                    val levelId = back.arguments?.getString("levelId") ?: "a1"
                    LevelMapScreen(
                        levelId = levelId,
                        onBack = { controller.popBackStack() },
                        onLesson = { l, id -> controller.navigate("lesson/$l/$id") },
                        onPaywall = { controller.navigate(Routes.PAYWALL) },
                    )
                }
                // Three-segment route; it must stay distinct from the two-segment lesson hub
                // route, which builds this path in onSection.
                composable(Routes.SECTION) { back ->
                    val levelId = back.arguments?.getString("levelId") ?: "a1"
                    // Missing arguments fall back to "a1", "a1-l0" and "vocab", which gives the
                    // lookup below a defined key.
                    val lessonId = back.arguments?.getString("lessonId") ?: "a1-l0"
                    val sectionId = back.arguments?.getString("sectionId") ?: "vocab"
                    // Pick the screen by the section's type.
                    val lessonViewModel: LessonViewModel = hiltViewModel()
                    // Walks level, lesson, then section by id. Any id with no match makes the
                    // result null, so an unknown section opens SectionPlayerScreen rather than the
                    // flashcards.
                    val sectionType = lessonViewModel.levels
                        .find { it.levelId == levelId }
                        ?.lessons?.find { it.lessonId == lessonId }
                        ?.sections?.find { it.sectionId == sectionId }
                        ?.type
                    // Only the exact type string "flashcard" selects FlashcardScreen; every other
                    // type, and null, goes to the player.
                    if (sectionType == "flashcard") {
                        FlashcardScreen(
                            levelId = levelId,
                            lessonId = lessonId,
                            sectionId = sectionId,
                            onClose = { controller.popBackStack() },
                            onLesson = { controller.popBackStack() },
                        )
                    } else {
                        SectionPlayerScreen(
                            levelId = levelId,
                            lessonId = lessonId,
                            sectionId = sectionId,
                            onBack = { controller.popBackStack() },
                            onFinished = { controller.popBackStack() },
                        )
                    }
                }
                composable(Routes.LESSON) { back ->
                    val levelId = back.arguments?.getString("levelId") ?: "a1"
                    val lessonId = back.arguments?.getString("lessonId") ?: "a1-l0"
                    // onSection appends the section id to this route's own ids, so the section
                    // always belongs to the lesson being shown.
                    LessonHubScreen(
                        levelId = levelId,
                        lessonId = lessonId,
                        onBack = { controller.popBackStack() },
                        onSection = { sectionId ->
                            controller.navigate("lesson/$levelId/$lessonId/$sectionId")
                        },
                    )
                }
                composable(Routes.PROFILE) {
                    ProfileScreen(
                        onBack = { controller.popBackStack() },
                        onSettings = { controller.navigate(Routes.SETTINGS) },
                    )
                }
                composable(Routes.SETTINGS) {
                    SettingsScreen(
                        onBack = { controller.popBackStack() },
                        onLoggedOut = { hasSession = false },
                    )
                }
                composable(Routes.PAYWALL) {
                    // Opened from the level map's onPaywall; Back returns to that map.
                    PaywallScreen(onBack = { controller.popBackStack() })
                }
            }
        }
    }
}
