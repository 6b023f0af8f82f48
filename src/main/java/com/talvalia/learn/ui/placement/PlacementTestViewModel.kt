/*
 * Runs a placement test for one level as a step-by-step quiz whose state is exposed as flows.
 * start fetches the test and clears earlier answers. select stores the pending option, and
 * confirmAnswer hands it to advance, which records it for the current question and then either
 * moves the index on or, after the last question, calls submit. submit sends the collected answers
 * for the level last passed to start, publishes the result and saves it to settings. Once a result
 * exists or a submission is running, selecting and advancing do nothing.
 */
package com.talvalia.learn.ui.placement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.PlacementAnswerBody
import com.talvalia.learn.data.remote.api.PlacementApi
import com.talvalia.learn.data.remote.api.PlacementResultDto
import com.talvalia.learn.data.remote.api.PlacementSubmitBody
import com.talvalia.learn.data.remote.api.PlacementTestDto
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

// One answer as it is submitted: the chosen option, or none when the question timed out.
private data class LocalAnswer(val questionId: String, val selectedIndex: Int?, val timedOut: Boolean)

@HiltViewModel
class PlacementTestViewModel @Inject constructor(
    private val api: PlacementApi,
    private val settings: SettingsDataStore,
) : ViewModel() {


    private val _test = MutableStateFlow<PlacementTestDto?>(null)
    val test: StateFlow<PlacementTestDto?> = _test.asStateFlow()

    private val _index = MutableStateFlow(0)
    val index: StateFlow<Int> = _index.asStateFlow()

    private val _selected = MutableStateFlow<Int?>(null)
    val selected: StateFlow<Int?> = _selected.asStateFlow()

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _result = MutableStateFlow<PlacementResultDto?>(null)
    val result: StateFlow<PlacementResultDto?> = _result.asStateFlow()

    /**
     * Keyed by question id and kept in insertion order, so a repeated answer for a question
     * replaces the earlier one without changing its place in the submitted list.
     */
    private val answers = LinkedHashMap<String, LocalAnswer>()
    /**
     * Overwritten by start, so submit always targets the level started most recently.
     */
    private var levelId = "a1"

    /**
     * Set while advance records an answer, so a re-entrant call returns early.
     */
    private var advancing = false

    fun start(levelId: String) {
        this.levelId = levelId
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            _result.value = null
            // Cleared before the request so answers from an earlier attempt are not sent with the
            // new test.
            answers.clear()
            runCatching { api.test(levelId) }
                .onSuccess { dto ->
                    _test.value = dto
                    // Index and selection reset only on success; on failure the previous test and
                    // position stay as they were.
                    _index.value = 0
                    _selected.value = null
                }
                .onFailure { e ->
                    _error.value = e.message ?: "آزمون بارگذاری نشد"
                }
            // Reached after either outcome, since runCatching absorbs the exception.
            _loading.value = false
        }
    }

    fun select(optionIndex: Int) {
        if (_result.value != null || _submitting.value) return
        _selected.value = optionIndex
    }

    fun confirmAnswer() {
        // Nothing happens until an option has been chosen.
        val choice = _selected.value ?: return
        advance(choice)
    }

    private fun advance(selected: Int? = null) {
        if (advancing || _result.value != null || _submitting.value) return
        val test = _test.value ?: return
        val i = _index.value
        // Returns when there is no question at this index, for example when the question list is
        // empty.
        val q = test.questions.getOrNull(i) ?: return
        advancing = true
        answers[q.id] = LocalAnswer(q.id, selected, false)

        // With 3 questions lastIndex is 2: answers at index 0 and 1 move on to 1 and 2, and the
        // answer at 2 triggers submit.
        if (i >= test.questions.lastIndex) {
            advancing = false
            submit()
        } else {
            _index.value = i + 1
            // Each new question starts with no option chosen.
            _selected.value = null
            advancing = false
        }
    }

    private fun submit() {
        viewModelScope.launch {
            _submitting.value = true
            _error.value = null
            val body = PlacementSubmitBody(
                answers = answers.values.map {
                    PlacementAnswerBody(
                        questionId = it.questionId,
                        selectedIndex = it.selectedIndex,
                        timedOut = it.timedOut,
                    )
                },
            )
            // The request uses the level id from start, while the saved result uses the level id
            // the server returns.
            runCatching { api.submit(levelId, body) }
                .onSuccess { res ->
                    _result.value = res
                    // Failure to persist locally is ignored; the result is already shown.
                    runCatching {
                        settings.savePlacementResult(
                            levelId = res.levelId,
                            scorePercent = res.scorePercent,
                            recommendedLevelId = res.recommendedLevelId,
                            recommendedTitleFa = res.recommendedTitleFa,
                            messageFa = res.messageFa,
                        )
                    }
                }
                .onFailure { e ->
                    _error.value = e.message ?: "ثبت نتیجه نشد"
                }
            // Reset after both success and failure; after a failure the index and selection are
            // unchanged, so calling confirmAnswer again resends the answers.
            _submitting.value = false
        }
    }
}
