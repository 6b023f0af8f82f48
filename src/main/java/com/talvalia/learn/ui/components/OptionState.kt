package com.talvalia.learn.ui.components

/** How a choice shows: not judged yet, the right answer, or the wrong pick. */
enum class OptionState { Idle, Correct, Wrong }
