/*
 * Passes the progress repository's flow through unchanged, so collectors receive every list the
 * repository emits.
 */
package com.talvalia.learn.domain.usecase

import com.talvalia.learn.data.repository.ProgressRepository
import com.talvalia.learn.domain.model.Progress
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalProgress @Inject constructor(private val repo: ProgressRepository) {
    operator fun invoke(): Flow<List<Progress>> = repo.progress
}
