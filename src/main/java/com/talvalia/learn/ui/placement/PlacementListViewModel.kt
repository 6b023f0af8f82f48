package com.talvalia.learn.ui.placement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvalia.learn.data.local.datastore.SavedPlacementResult
import com.talvalia.learn.data.local.datastore.SettingsDataStore
import com.talvalia.learn.data.remote.api.PlacementApi
import com.talvalia.learn.data.remote.api.PlacementLevelInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The server's placement levels, loaded once, and the last saved result of each. */
@HiltViewModel
class PlacementListViewModel @Inject constructor(
    private val api: PlacementApi,
    settings: SettingsDataStore,
) : ViewModel() {
    private val _levels = MutableStateFlow<List<PlacementLevelInfo>>(emptyList())
    val levels: StateFlow<List<PlacementLevelInfo>> = _levels.asStateFlow()

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    val lastResults: StateFlow<Map<String, SavedPlacementResult>> =
        settings.placementResultsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    init {
        viewModelScope.launch {
            runCatching { api.levels() }
                .onSuccess { _levels.value = it.levels }
                .onFailure { _error.value = "فهرست آزمون‌ها بارگذاری نشد. اینترنتت رو بررسی کن." }
            _loading.value = false
        }
    }
}
