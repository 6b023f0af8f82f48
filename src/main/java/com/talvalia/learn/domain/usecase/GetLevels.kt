/*
 * Returns the level list straight from the content repository, with no filtering or sorting
 * applied.
 */
package com.talvalia.learn.domain.usecase

import com.talvalia.learn.data.repository.ContentRepository
import com.talvalia.learn.domain.model.Level
import javax.inject.Inject

class GetLevels @Inject constructor(private val repo: ContentRepository) {
    operator fun invoke(): List<Level> = repo.levels()
}
