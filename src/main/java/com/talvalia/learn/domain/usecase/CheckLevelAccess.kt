/*
 * A level is accessible if it is free or its id is among the unlocked ids.
 */
package com.talvalia.learn.domain.usecase

import com.talvalia.learn.domain.model.Level
import javax.inject.Inject

class CheckLevelAccess @Inject constructor() {
    fun invoke(level: Level, unlocked: Set<String>): Boolean = level.isFree || unlocked.contains(level.levelId)
}
