/*
 * Builds LessonViewModel instances for Dagger from providers for the levels use case, the
 * section-attempt saving use case and the settings data store. The providers are stored once, by
 * the constructor or create. Every get() call reads all three and passes them through newInstance
 * into the LessonViewModel constructor, giving a new view model on each call.
 */
package com.talvalia.learn.ui.lesson;

import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.domain.usecase.GetLevels;
import com.talvalia.learn.domain.usecase.SaveSectionAttempt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonViewModel_Factory implements Factory<LessonViewModel> {
  private final Provider<GetLevels> getLevelsProvider;

  private final Provider<SaveSectionAttempt> saveAttemptProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public LessonViewModel_Factory(Provider<GetLevels> getLevelsProvider,
      Provider<SaveSectionAttempt> saveAttemptProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.getLevelsProvider = getLevelsProvider;
    this.saveAttemptProvider = saveAttemptProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LessonViewModel get() {
    // The order here (levels, save attempt, settings) must match the newInstance parameter list,
    // or the call will not compile.
    return newInstance(getLevelsProvider.get(), saveAttemptProvider.get(), settingsProvider.get());
  }

  public static LessonViewModel_Factory create(Provider<GetLevels> getLevelsProvider,
      Provider<SaveSectionAttempt> saveAttemptProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new LessonViewModel_Factory(getLevelsProvider, saveAttemptProvider, settingsProvider);
  }

  /**
   * Static path for building the view model from dependencies the caller already holds, without
   * going through providers.
   */
  public static LessonViewModel newInstance(GetLevels getLevels, SaveSectionAttempt saveAttempt,
      SettingsDataStore settings) {
    return new LessonViewModel(getLevels, saveAttempt, settings);
  }
}
