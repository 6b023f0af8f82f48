/*
 * Holds navigation route strings; braced segments such as {levelId} are argument placeholders
 * filled in when navigating.
 */
package com.talvalia.learn.ui.navigation

object Routes {
    const val AUTH = "auth"
    const val PROFILE_SETUP = "profile_setup"
    const val HOME = "home"
    const val SETTINGS = "settings"
    const val LEVEL = "level/{levelId}"
    const val HUB = "hub"
    const val LESSON = "lesson/{levelId}/{lessonId}"
    /**
     * Same prefix as LESSON, plus a third sectionId segment.
     */
    const val SECTION = "lesson/{levelId}/{lessonId}/{sectionId}"
    const val PLACEMENT_TEST = "placement/{levelId}"
    const val PLACEMENT = "placement"
    const val PROFILE = "profile"
    const val PAYWALL = "paywall"
}
