/*
 * Declares level content access: an observable Int revision, level listing, paid-package checks
 * and a suspending paid download that reports progress as Float.
 */
package com.talvalia.learn.data.repository

import com.talvalia.learn.domain.model.Level
import kotlinx.coroutines.flow.StateFlow

interface ContentRepository {
    val revision: StateFlow<Int>
    fun levels(): List<Level>
    fun needsPaidDownload(levelId: String): Boolean
    fun hasPaidPackage(levelId: String): Boolean
    suspend fun downloadPaidLevel(levelId: String, onProgress: (Float) -> Unit = {})
}
