/*
 * Wires together the app's dependency graph with Dagger and Hilt. Builder takes an
 * ApplicationContextModule and creates SingletonCImpl. SingletonCImpl builds app-wide objects such
 * as the settings store, token holder, HTTP client, Retrofit, database and repositories lazily,
 * through providers that cache their first result and are selected by integer ids. From it,
 * builders open nested scopes in a fixed chain: activity-retained, then activity, then fragment
 * and view components, with service and ViewModel components branching off. Each nested component
 * keeps references to its parents so its providers can reach the shared singletons, while
 * ViewModel providers build a fresh ViewModel on every request.
 */
package com.talvalia.learn;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talvalia.learn.data.Di_AuthApiFactory;
import com.talvalia.learn.data.Di_AuthRepoFactory;
import com.talvalia.learn.data.Di_ContentFactory;
import com.talvalia.learn.data.Di_DaoFactory;
import com.talvalia.learn.data.Di_DbFactory;
import com.talvalia.learn.data.Di_JsonFactory;
import com.talvalia.learn.data.Di_LevelExamApiFactory;
import com.talvalia.learn.data.Di_OkHttpFactory;
import com.talvalia.learn.data.Di_PlacementApiFactory;
import com.talvalia.learn.data.Di_ProfileRepoFactory;
import com.talvalia.learn.data.Di_ProgressApiFactory;
import com.talvalia.learn.data.Di_ProgressRepoFactory;
import com.talvalia.learn.data.Di_PurchaseApiFactory;
import com.talvalia.learn.data.Di_QuotesApiFactory;
import com.talvalia.learn.data.Di_RetrofitFactory;
import com.talvalia.learn.data.Di_StatsApiFactory;
import com.talvalia.learn.data.Di_StreakRepoFactory;
import com.talvalia.learn.data.local.content.JsonContentLoader;
import com.talvalia.learn.data.local.content.PaidContentStore;
import com.talvalia.learn.data.local.datastore.SettingsDataStore;
import com.talvalia.learn.data.local.db.AppDatabase;
import com.talvalia.learn.data.local.db.ProgressDao;
import com.talvalia.learn.data.remote.AuthInterceptor;
import com.talvalia.learn.data.remote.TokenHolder;
import com.talvalia.learn.data.remote.api.AuthApi;
import com.talvalia.learn.data.remote.api.LevelExamApi;
import com.talvalia.learn.data.remote.api.PlacementApi;
import com.talvalia.learn.data.remote.api.ProgressApi;
import com.talvalia.learn.data.remote.api.PurchaseApi;
import com.talvalia.learn.data.remote.api.QuotesApi;
import com.talvalia.learn.data.remote.api.StatsApi;
import com.talvalia.learn.data.repository.AccessRepository;
import com.talvalia.learn.data.repository.AuthRepository;
import com.talvalia.learn.data.repository.ContentRepository;
import com.talvalia.learn.data.repository.ProfileRepository;
import com.talvalia.learn.data.repository.ProgressRepository;
import com.talvalia.learn.data.repository.QuotesRepository;
import com.talvalia.learn.data.repository.StreakRepository;
import com.talvalia.learn.data.repository.UserDataSync;
import com.talvalia.learn.domain.usecase.GetLevels;
import com.talvalia.learn.domain.usecase.SaveSectionAttempt;
import com.talvalia.learn.ui.auth.AuthViewModel;
import com.talvalia.learn.ui.auth.AuthViewModel_HiltModules;
import com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel;
import com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel_HiltModules;
import com.talvalia.learn.ui.components.RedeemCodeViewModel;
import com.talvalia.learn.ui.components.RedeemCodeViewModel_HiltModules;
import com.talvalia.learn.ui.exercise.ExerciseViewModel;
import com.talvalia.learn.ui.exercise.ExerciseViewModel_HiltModules;
import com.talvalia.learn.ui.home.HomeViewModel;
import com.talvalia.learn.ui.home.HomeViewModel_HiltModules;
import com.talvalia.learn.ui.hub.HubViewModel;
import com.talvalia.learn.ui.hub.HubViewModel_HiltModules;
import com.talvalia.learn.ui.lesson.LessonHubViewModel;
import com.talvalia.learn.ui.lesson.LessonHubViewModel_HiltModules;
import com.talvalia.learn.ui.lesson.LessonViewModel;
import com.talvalia.learn.ui.lesson.LessonViewModel_HiltModules;
import com.talvalia.learn.ui.levelmap.LevelMapViewModel;
import com.talvalia.learn.ui.levelmap.LevelMapViewModel_HiltModules;
import com.talvalia.learn.ui.placement.PlacementListViewModel;
import com.talvalia.learn.ui.placement.PlacementListViewModel_HiltModules;
import com.talvalia.learn.ui.placement.PlacementTestViewModel;
import com.talvalia.learn.ui.placement.PlacementTestViewModel_HiltModules;
import com.talvalia.learn.ui.profile.ProfileSetupViewModel;
import com.talvalia.learn.ui.profile.ProfileSetupViewModel_HiltModules;
import com.talvalia.learn.ui.profile.ProfileViewModel;
import com.talvalia.learn.ui.profile.ProfileViewModel_HiltModules;
import com.talvalia.learn.ui.reminder.ReminderViewModel;
import com.talvalia.learn.ui.reminder.ReminderViewModel_HiltModules;
import com.talvalia.learn.ui.settings.SettingsViewModel;
import com.talvalia.learn.ui.settings.SettingsViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Suppresses all warnings for the whole class, which covers the unchecked casts to T that every
 * switching provider performs.
 */
@SuppressWarnings("ALL")
public final class DaggerTalvaLia_HiltComponents_SingletonC {
  /**
   * Private, so the outer class is never instantiated; it only groups the nested components and
   * the static builder() entry point.
   */
  private DaggerTalvaLia_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call; the caller must set applicationContextModule before
   * build(), or build() fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Innermost component, for a view attached inside a fragment. It stores its four parent
   * components and declares no methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends TalvaLia_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final SingletonCImpl singletonCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Receives its parents from ViewWithFragmentCBuilder, which got them from the FragmentCImpl
     * that created it, so all four references point into one chain of scopes.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.singletonCImpl = singletonCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the one required input, the View. The parent components are fixed when
   * FragmentCImpl.viewWithFragmentComponentBuilder() creates this builder.
   */
  private static final class ViewWithFragmentCBuilder implements TalvaLia_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once with a NullPointerException, so a bad argument is caught at the
      // setter rather than in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called. Each call creates a new component
      // from the same parents.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Component behind Hilt ViewModel creation. It holds one provider per ViewModel, 16 in all, each
   * a SwitchingProvider with its own id. None of these providers is wrapped in DoubleCheck, so
   * every get() builds a new ViewModel. Only the singleton dependencies handed to that ViewModel
   * are shared.
   */
  private static final class ViewModelCImpl extends TalvaLia_HiltComponents.ViewModelC {
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Each provider field below is assigned once in initialize() and exposed by class name through
     * getHiltViewModelMap().
     */
    private Provider<AppNavViewModel> appNavViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<ExerciseViewModel> exerciseViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<HubViewModel> hubViewModelProvider;

    private Provider<LessonHubViewModel> lessonHubViewModelProvider;

    private Provider<LessonViewModel> lessonViewModelProvider;

    private Provider<LevelMapViewModel> levelMapViewModelProvider;

    private Provider<PlacementListViewModel> placementListViewModelProvider;

    private Provider<PlacementTestViewModel> placementTestViewModelProvider;

    private Provider<ProfileAvatarButtonViewModel> profileAvatarButtonViewModelProvider;

    private Provider<ProfileSetupViewModel> profileSetupViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RedeemCodeViewModel> redeemCodeViewModelProvider;

    private Provider<ReminderViewModel> reminderViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * The parent fields must be assigned before initialize(), because the providers it creates
     * copy singletonCImpl and activityRetainedCImpl from those fields. Reversing the order would
     * store nulls, and the first get() would throw NullPointerException.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new GetLevels on each call around the shared ContentRepository. HomeViewModel and
     * LessonViewModel both come through here, so each gets its own use-case object over the same
     * repository.
     */
    private GetLevels getLevels() {
      return new GetLevels(singletonCImpl.contentProvider.get());
    }

    /**
     * Same pattern as getLevels(): a new SaveSectionAttempt around the singleton
     * ProgressRepository. Among the cases below, only LessonViewModel uses it.
     */
    private SaveSectionAttempt saveSectionAttempt() {
      return new SaveSectionAttempt(singletonCImpl.progressRepoProvider.get());
    }

    /**
     * The ids 0 to 15 must match the case labels in SwitchingProvider.get(). An id with no case
     * makes get() throw AssertionError. An id pointing at the wrong case returns a different
     * ViewModel type behind an unchecked cast, which fails only when the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.appNavViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.exerciseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.hubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.lessonHubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.lessonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.levelMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.placementListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.placementTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.profileAvatarButtonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.profileSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.redeemCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.reminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    }

    /**
     * Maps each ViewModel class name to its provider. The 16 passed to newMapBuilder is the
     * expected size and matches the 16 put() calls. Keys are the name strings from
     * LazyClassKeyProvider, so a lookup by Class finds its entry through the class name. The raw
     * (Provider) casts are needed because Provider<HomeViewModel> is not a subtype of
     * Provider<ViewModel> under Java generics.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(16).put(LazyClassKeyProvider.com_talvalia_learn_AppNavViewModel, (Provider) appNavViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_auth_AuthViewModel, (Provider) authViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_exercise_ExerciseViewModel, (Provider) exerciseViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_home_HomeViewModel, (Provider) homeViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_hub_HubViewModel, (Provider) hubViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_lesson_LessonHubViewModel, (Provider) lessonHubViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_lesson_LessonViewModel, (Provider) lessonViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_levelmap_LevelMapViewModel, (Provider) levelMapViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_placement_PlacementListViewModel, (Provider) placementListViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_placement_PlacementTestViewModel, (Provider) placementTestViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_components_ProfileAvatarButtonViewModel, (Provider) profileAvatarButtonViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_profile_ProfileSetupViewModel, (Provider) profileSetupViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_profile_ProfileViewModel, (Provider) profileViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_components_RedeemCodeViewModel, (Provider) redeemCodeViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_reminder_ReminderViewModel, (Provider) reminderViewModelProvider).put(LazyClassKeyProvider.com_talvalia_learn_ui_settings_SettingsViewModel, (Provider) settingsViewModelProvider).build());
    }

    /**
     * No assisted factories are registered, so every ViewModel here must come from
     * getHiltViewModelMap().
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class serves all 16 ViewModel bindings. The id chosen at construction picks which
     * constructor get() runs, so no separate provider class is needed per binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; selects the case that get() runs.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Dependencies are resolved when get() runs, not when the provider is created. For example,
       * id 3 calls getLevels(), which makes a new GetLevels over the cached ContentRepository. It
       * then reads the profile, progress, streak, access and content singletons. The
       * ContentRepository passed last is the very object that GetLevels wraps.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.talvalia.learn.AppNavViewModel 
          // The Context comes from the same ApplicationContextModule that ReminderViewModel and
          // SettingsViewModel also read, not from any activity.
          return (T) new AppNavViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.profileRepoProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.accessRepositoryProvider.get(), singletonCImpl.tokenHolderProvider.get());

          case 1: // com.talvalia.learn.ui.auth.AuthViewModel 
          return (T) new AuthViewModel(singletonCImpl.authRepoProvider.get(), singletonCImpl.settingsDataStoreProvider.get());

          case 2: // com.talvalia.learn.ui.exercise.ExerciseViewModel 
          return (T) new ExerciseViewModel(singletonCImpl.contentProvider.get());

          case 3: // com.talvalia.learn.ui.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.getLevels(), singletonCImpl.profileRepoProvider.get(), singletonCImpl.progressRepoProvider.get(), singletonCImpl.streakRepoProvider.get(), singletonCImpl.accessRepositoryProvider.get(), singletonCImpl.contentProvider.get());

          case 4: // com.talvalia.learn.ui.hub.HubViewModel 
          // HubViewModel is the only ViewModel here that receives QuotesRepository.
          return (T) new HubViewModel(singletonCImpl.profileRepoProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.quotesRepositoryProvider.get());

          case 5: // com.talvalia.learn.ui.lesson.LessonHubViewModel 
          return (T) new LessonHubViewModel(singletonCImpl.contentProvider.get(), singletonCImpl.progressRepoProvider.get());

          case 6: // com.talvalia.learn.ui.lesson.LessonViewModel 
          // LessonViewModel is the only one built from both use cases, and each construction makes
          // fresh GetLevels and SaveSectionAttempt objects.
          return (T) new LessonViewModel(viewModelCImpl.getLevels(), viewModelCImpl.saveSectionAttempt(), singletonCImpl.settingsDataStoreProvider.get());

          case 7: // com.talvalia.learn.ui.levelmap.LevelMapViewModel 
          // levelExamApi() is not cached in the singleton component, so building each
          // LevelMapViewModel goes through its factory again with the shared Retrofit.
          return (T) new LevelMapViewModel(singletonCImpl.contentProvider.get(), singletonCImpl.progressRepoProvider.get(), singletonCImpl.accessRepositoryProvider.get(), singletonCImpl.levelExamApi(), singletonCImpl.settingsDataStoreProvider.get());

          case 8: // com.talvalia.learn.ui.placement.PlacementListViewModel 
          // PlacementListViewModel and PlacementTestViewModel each call placementApi() separately,
          // so the factory runs once per ViewModel built.
          return (T) new PlacementListViewModel(singletonCImpl.placementApi(), singletonCImpl.settingsDataStoreProvider.get());

          case 9: // com.talvalia.learn.ui.placement.PlacementTestViewModel 
          return (T) new PlacementTestViewModel(singletonCImpl.placementApi(), singletonCImpl.settingsDataStoreProvider.get());

          case 10: // com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel 
          return (T) new ProfileAvatarButtonViewModel(singletonCImpl.profileRepoProvider.get());

          case 11: // com.talvalia.learn.ui.profile.ProfileSetupViewModel 
          return (T) new ProfileSetupViewModel(singletonCImpl.profileRepoProvider.get());

          case 12: // com.talvalia.learn.ui.profile.ProfileViewModel 
          // Seven dependencies, among them a purchaseApi() obtained through the factory on each
          // construction and the shared AccessRepository that RedeemCodeViewModel also receives.
          return (T) new ProfileViewModel(singletonCImpl.profileRepoProvider.get(), singletonCImpl.progressRepoProvider.get(), singletonCImpl.streakRepoProvider.get(), singletonCImpl.contentProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.purchaseApi(), singletonCImpl.accessRepositoryProvider.get());

          case 13: // com.talvalia.learn.ui.components.RedeemCodeViewModel 
          return (T) new RedeemCodeViewModel(singletonCImpl.purchaseApi(), singletonCImpl.accessRepositoryProvider.get(), singletonCImpl.settingsDataStoreProvider.get());

          case 14: // com.talvalia.learn.ui.reminder.ReminderViewModel 
          return (T) new ReminderViewModel(singletonCImpl.settingsDataStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.talvalia.learn.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.accessRepositoryProvider.get(), singletonCImpl.authRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only for an id outside 0 to 15, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Holds the class-name strings used as keys in getHiltViewModelMap(). Each string must equal
     * the fully qualified name of its class, since the map matches by name. ActivityCImpl keeps a
     * second copy of these strings, and the two copies must stay identical.
     */
    private static final class LazyClassKeyProvider {
      static String com_talvalia_learn_ui_auth_AuthViewModel = "com.talvalia.learn.ui.auth.AuthViewModel";

      static String com_talvalia_learn_ui_settings_SettingsViewModel = "com.talvalia.learn.ui.settings.SettingsViewModel";

      static String com_talvalia_learn_ui_exercise_ExerciseViewModel = "com.talvalia.learn.ui.exercise.ExerciseViewModel";

      static String com_talvalia_learn_ui_hub_HubViewModel = "com.talvalia.learn.ui.hub.HubViewModel";

      static String com_talvalia_learn_ui_home_HomeViewModel = "com.talvalia.learn.ui.home.HomeViewModel";

      static String com_talvalia_learn_ui_levelmap_LevelMapViewModel = "com.talvalia.learn.ui.levelmap.LevelMapViewModel";

      static String com_talvalia_learn_ui_lesson_LessonViewModel = "com.talvalia.learn.ui.lesson.LessonViewModel";

      static String com_talvalia_learn_ui_components_RedeemCodeViewModel = "com.talvalia.learn.ui.components.RedeemCodeViewModel";

      static String com_talvalia_learn_ui_profile_ProfileViewModel = "com.talvalia.learn.ui.profile.ProfileViewModel";

      static String com_talvalia_learn_ui_placement_PlacementTestViewModel = "com.talvalia.learn.ui.placement.PlacementTestViewModel";

      static String com_talvalia_learn_ui_lesson_LessonHubViewModel = "com.talvalia.learn.ui.lesson.LessonHubViewModel";

      static String com_talvalia_learn_ui_profile_ProfileSetupViewModel = "com.talvalia.learn.ui.profile.ProfileSetupViewModel";

      static String com_talvalia_learn_ui_reminder_ReminderViewModel = "com.talvalia.learn.ui.reminder.ReminderViewModel";

      static String com_talvalia_learn_AppNavViewModel = "com.talvalia.learn.AppNavViewModel";

      static String com_talvalia_learn_ui_components_ProfileAvatarButtonViewModel = "com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel";

      static String com_talvalia_learn_ui_placement_PlacementListViewModel = "com.talvalia.learn.ui.placement.PlacementListViewModel";

      AuthViewModel authViewModel;

      SettingsViewModel settingsViewModel;

      ExerciseViewModel exerciseViewModel;

      HubViewModel hubViewModel;

      HomeViewModel homeViewModel;

      LevelMapViewModel levelMapViewModel;

      LessonViewModel lessonViewModel;

      RedeemCodeViewModel redeemCodeViewModel;

      ProfileViewModel profileViewModel;

      PlacementTestViewModel placementTestViewModel;

      LessonHubViewModel lessonHubViewModel;

      ProfileSetupViewModel profileSetupViewModel;

      ReminderViewModel reminderViewModel;

      AppNavViewModel appNavViewModel;

      ProfileAvatarButtonViewModel profileAvatarButtonViewModel;

      PlacementListViewModel placementListViewModel;
    }
  }

  /**
   * Collects the two required inputs for a ViewModel component. ActivityCImpl creates a new one in
   * both getHiltInternalFactoryFactory() and getViewModelComponentBuilder(), bound to that
   * activity's singleton and retained parents.
   */
  private static final class ViewModelCBuilder implements TalvaLia_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null fails here with NullPointerException; never calling this setter fails later, in
      // build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs must be set. The checks run in order, so if both are missing, the
     * IllegalStateException names SavedStateHandle first.
     */
    @Override
    public TalvaLia_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for a view attached directly to an activity rather than through a fragment. It keeps
   * its three parent references and declares no methods of its own.
   */
  private static final class ViewCImpl extends TalvaLia_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builder for ViewCImpl. The parents are fixed when ActivityCImpl.viewComponentBuilder() creates
   * it, and only the View comes from the caller.
   */
  private static final class ViewCBuilder implements TalvaLia_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Application-wide component. Each of its 17 provider fields wraps a SwitchingProvider in
   * DoubleCheck: the first get() builds the object, and every later get() on the same component
   * returns that instance. Objects such as SettingsDataStore and TokenHolder are therefore one
   * shared instance across the interceptor, the repositories and the ViewModels that receive them.
   */
  private static final class SingletonCImpl extends TalvaLia_HiltComponents.SingletonC {
    /**
     * Source of the application Context. Every case that needs a Context reads it through
     * ApplicationContextModule_ProvideContextFactory.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider and child builder, so they can reach the
     * provider fields below.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AccessRepository> accessRepositoryProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<AuthRepository> authRepoProvider;

    private Provider<ContentRepository> contentProvider;

    private Provider<AppDatabase> dbProvider;

    private Provider<JsonContentLoader> jsonContentLoaderProvider;

    private Provider<Json> jsonProvider;

    private Provider<OkHttpClient> okHttpProvider;

    private Provider<PaidContentStore> paidContentStoreProvider;

    private Provider<ProfileRepository> profileRepoProvider;

    private Provider<ProgressRepository> progressRepoProvider;

    private Provider<QuotesRepository> quotesRepositoryProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * The most widely used singleton: every repository built in this component takes it, as do 11
     * of the 16 ViewModels.
     */
    private Provider<SettingsDataStore> settingsDataStoreProvider;

    private Provider<StreakRepository> streakRepoProvider;

    /**
     * Shared by AuthInterceptor, four repositories (profile, access, auth, content), UserDataSync
     * and AppNavViewModel. There is one instance per singleton component.
     */
    private Provider<TokenHolder> tokenHolderProvider;

    private Provider<UserDataSync> userDataSyncProvider;

    /**
     * Stores the module before initialize(), so it is in place before any provider can run and
     * read it.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached here: each call hands the cached Retrofit to the factory, so whether callers
     * share one AuthApi depends on that factory. ProfileRepository, AccessRepository and
     * AuthRepository each call this separately.
     */
    private AuthApi authApi() {
      return Di_AuthApiFactory.authApi(retrofitProvider.get());
    }

    /**
     * Called when building AccessRepository, ProfileViewModel and RedeemCodeViewModel; like
     * authApi(), its result is not cached here.
     */
    private PurchaseApi purchaseApi() {
      return Di_PurchaseApiFactory.purchaseApi(retrofitProvider.get());
    }

    /**
     * progressApi() and statsApi() below are used only when building UserDataSync.
     */
    private ProgressApi progressApi() {
      return Di_ProgressApiFactory.progressApi(retrofitProvider.get());
    }

    private StatsApi statsApi() {
      return Di_StatsApiFactory.statsApi(retrofitProvider.get());
    }

    /**
     * Reads the cached AppDatabase on each call, so the first DAO request also creates the
     * database through dbProvider. UserDataSync, AuthRepository and ProgressRepository each call
     * this.
     */
    private ProgressDao progressDao() {
      return Di_DaoFactory.dao(dbProvider.get());
    }

    /**
     * Only QuotesRepository uses this.
     */
    private QuotesApi quotesApi() {
      return Di_QuotesApiFactory.quotesApi(retrofitProvider.get());
    }

    /**
     * levelExamApi() and placementApi() are reached only from ViewModel providers, so they run
     * again for each new ViewModel that needs them.
     */
    private LevelExamApi levelExamApi() {
      return Di_LevelExamApiFactory.levelExamApi(retrofitProvider.get());
    }

    private PlacementApi placementApi() {
      return Di_PlacementApiFactory.placementApi(retrofitProvider.get());
    }

    /**
     * Only creates providers; nothing is built yet. Each SwitchingProvider reads its dependencies
     * through singletonCImpl's fields when get() runs, so the assignment order here need not
     * follow the dependency order, as long as every field is set before the first get(). The ids
     * also do not follow line order: settingsDataStoreProvider is id 1 while profileRepoProvider
     * is id 0.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.settingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<SettingsDataStore>(singletonCImpl, 1));
      this.tokenHolderProvider = DoubleCheck.provider(new SwitchingProvider<TokenHolder>(singletonCImpl, 5));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 4));
      this.okHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.jsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 6));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.profileRepoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(singletonCImpl, 0));
      this.paidContentStoreProvider = DoubleCheck.provider(new SwitchingProvider<PaidContentStore>(singletonCImpl, 8));
      this.accessRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccessRepository>(singletonCImpl, 7));
      this.dbProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 11));
      this.userDataSyncProvider = DoubleCheck.provider(new SwitchingProvider<UserDataSync>(singletonCImpl, 10));
      this.authRepoProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 9));
      this.jsonContentLoaderProvider = DoubleCheck.provider(new SwitchingProvider<JsonContentLoader>(singletonCImpl, 13));
      this.contentProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonCImpl, 12));
      this.progressRepoProvider = DoubleCheck.provider(new SwitchingProvider<ProgressRepository>(singletonCImpl, 14));
      this.streakRepoProvider = DoubleCheck.provider(new SwitchingProvider<StreakRepository>(singletonCImpl, 15));
      this.quotesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuotesRepository>(singletonCImpl, 16));
    }

    /**
     * TalvaLia has no injected members, so there is nothing to do.
     */
    @Override
    public void injectTalvaLia(TalvaLia talvaLia) {
    }

    /**
     * Returns an empty set, so no value for this Hilt option is supplied.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a new builder bound to this singleton, and each retained component built
     * from it gets its own lifecycle provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get a component whose only parent is this singleton, with no activity scope in
     * between.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class for all 17 singleton bindings, with the id picking the construction. The
     * DoubleCheck wrapping in initialize(), not this class, is what limits each id to one build.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The first access to retrofitProvider runs case 2. Case 2 asks okHttpProvider (case 3),
       * which asks authInterceptorProvider (case 4), which asks settingsDataStoreProvider (case 1)
       * and tokenHolderProvider (case 5); case 2 then asks jsonProvider (case 6). Six objects are
       * built on that first call, and a later authApi() call reuses them all. A new case whose
       * chain led back to its own provider would recurse into the same DoubleCheck.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.talvalia.learn.data.repository.ProfileRepository 
          // ProfileRepository receives the same TokenHolder instance that AuthInterceptor holds,
          // so both work with one shared object.
          return (T) Di_ProfileRepoFactory.profileRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.authApi(), singletonCImpl.tokenHolderProvider.get());

          case 1: // com.talvalia.learn.data.local.datastore.SettingsDataStore 
          return (T) new SettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // retrofit2.Retrofit 
          return (T) Di_RetrofitFactory.retrofit(singletonCImpl.okHttpProvider.get(), singletonCImpl.jsonProvider.get());

          case 3: // okhttp3.OkHttpClient 
          return (T) Di_OkHttpFactory.okHttp(singletonCImpl.authInterceptorProvider.get());

          case 4: // com.talvalia.learn.data.remote.AuthInterceptor 
          // The interceptor is given the singleton SettingsDataStore and TokenHolder that the
          // repositories also receive, not copies of its own.
          return (T) new AuthInterceptor(singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.tokenHolderProvider.get());

          case 5: // com.talvalia.learn.data.remote.TokenHolder 
          // TokenHolder has no dependencies, so requesting it builds nothing else.
          return (T) new TokenHolder();

          case 6: // kotlinx.serialization.json.Json 
          return (T) Di_JsonFactory.json();

          case 7: // com.talvalia.learn.data.repository.AccessRepository 
          // Building AccessRepository also builds PaidContentStore (case 8) and, through
          // purchaseApi() and authApi(), the whole Retrofit chain if it does not exist yet.
          return (T) new AccessRepository(singletonCImpl.purchaseApi(), singletonCImpl.authApi(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.tokenHolderProvider.get(), singletonCImpl.paidContentStoreProvider.get());

          case 8: // com.talvalia.learn.data.local.content.PaidContentStore 
          return (T) new PaidContentStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.talvalia.learn.data.repository.AuthRepository 
          // AuthRepository has the deepest graph here. It pulls in UserDataSync (case 10), the DAO
          // and therefore AppDatabase (case 11), and AccessRepository (case 7), all of which are
          // shared with other singletons.
          return (T) Di_AuthRepoFactory.authRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.authApi(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.tokenHolderProvider.get(), singletonCImpl.userDataSyncProvider.get(), singletonCImpl.progressDao(), singletonCImpl.accessRepositoryProvider.get());

          case 10: // com.talvalia.learn.data.repository.UserDataSync 
          // UserDataSync is also passed to ProgressRepository, so both repositories work with one
          // sync object.
          return (T) new UserDataSync(singletonCImpl.progressApi(), singletonCImpl.statsApi(), singletonCImpl.progressDao(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.tokenHolderProvider.get());

          case 11: // com.talvalia.learn.data.local.db.AppDatabase 
          // Created at most once per singleton component, so every DAO from progressDao() comes
          // from this one database.
          return (T) Di_DbFactory.db(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.talvalia.learn.data.repository.ContentRepository 
          // ContentRepository receives the same OkHttpClient that Retrofit is built on, alongside
          // the shared access repository and token holder.
          return (T) Di_ContentFactory.content(singletonCImpl.jsonContentLoaderProvider.get(), singletonCImpl.paidContentStoreProvider.get(), singletonCImpl.okHttpProvider.get(), singletonCImpl.tokenHolderProvider.get(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.accessRepositoryProvider.get());

          case 13: // com.talvalia.learn.data.local.content.JsonContentLoader 
          return (T) new JsonContentLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.talvalia.learn.data.repository.ProgressRepository 
          return (T) Di_ProgressRepoFactory.progressRepo(singletonCImpl.progressDao(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.userDataSyncProvider.get());

          case 15: // com.talvalia.learn.data.repository.StreakRepository 
          return (T) Di_StreakRepoFactory.streakRepo(singletonCImpl.settingsDataStoreProvider.get());

          case 16: // com.talvalia.learn.data.repository.QuotesRepository 
          // QuotesRepository reuses the shared Json instance that Retrofit was built with.
          return (T) new QuotesRepository(singletonCImpl.quotesApi(), singletonCImpl.settingsDataStoreProvider.get(), singletonCImpl.jsonProvider.get());

          // Reached only for an id outside 0 to 16, which initialize() never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for an Android Service. It holds only the singleton parent and declares no methods
   * of its own.
   */
  private static final class ServiceCImpl extends TalvaLia_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * The singleton reference comes from the ServiceCBuilder that
     * SingletonCImpl.serviceComponentBuilder() created.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Builder for ServiceCImpl; the caller must supply the Service before build().
   */
  private static final class ServiceCBuilder implements TalvaLia_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called; each build() returns a new
      // component over the same singleton.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a fragment inside an activity. It keeps all three parent references and passes
   * them down to view-with-fragment components.
   */
  private static final class FragmentCImpl extends TalvaLia_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final SingletonCImpl singletonCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's Hilt ViewModels use the same key map and the same
     * singleton and retained parents as its host activity. Each call still creates a new factory
     * object through the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes itself as the fragment parent, so views built from here belong to this fragment's
     * chain.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builder for FragmentCImpl. The parents are fixed by ActivityCImpl.fragmentComponentBuilder(),
   * and only the Fragment comes from the caller.
   */
  private static final class FragmentCBuilder implements TalvaLia_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Each build() creates a separate SingletonCImpl with its own cached objects, so two builds
   * would hold two databases, two token holders, and so on.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here with NullPointerException.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public TalvaLia_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Activity-retained component. It caches one ActivityRetainedLifecycle through DoubleCheck and
   * creates activity components that share its singleton parent.
   */
  private static final class ActivityRetainedCImpl extends TalvaLia_HiltComponents.ActivityRetainedC {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * Assigned in initialize() and wrapped in DoubleCheck, so there is one lifecycle object per
     * retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the same lifecycle object on every call for this retained component.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case switching provider; id 0 is the only value with a case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a SavedStateHandleHolder before build(); each retainedComponentBuilder() call on the
   * singleton yields a fresh builder.
   */
  private static final class ActivityRetainedCBuilder implements TalvaLia_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component for an activity. Besides creating fragment, view and ViewModel builders, it supplies
   * the key map that tells Hilt's default ViewModel factories which of the 16 ViewModels it can
   * create.
   */
  private static final class ActivityCImpl extends TalvaLia_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SingletonCImpl singletonCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: no members are set on MainActivity during injection.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    /**
     * Pairs a freshly built key map with a new ViewModelCBuilder bound to this activity's
     * singleton and retained parents.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Maps the same 16 class names as ViewModelCImpl.getHiltViewModelMap() to the Boolean that
     * each KeyModule.provide() returns. Both maps must list the same names; otherwise a ViewModel
     * would be recognised on one side with no matching entry on the other. The map is rebuilt on
     * every call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(16).put(LazyClassKeyProvider.com_talvalia_learn_AppNavViewModel, AppNavViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_auth_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_exercise_ExerciseViewModel, ExerciseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_hub_HubViewModel, HubViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_lesson_LessonHubViewModel, LessonHubViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_lesson_LessonViewModel, LessonViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_levelmap_LevelMapViewModel, LevelMapViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_placement_PlacementListViewModel, PlacementListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_placement_PlacementTestViewModel, PlacementTestViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_components_ProfileAvatarButtonViewModel, ProfileAvatarButtonViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_profile_ProfileSetupViewModel, ProfileSetupViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_components_RedeemCodeViewModel, RedeemCodeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_reminder_ReminderViewModel, ReminderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_talvalia_learn_ui_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Second copy of the class-name key strings, used by getViewModelKeys(); its strings must stay
     * identical to those in ViewModelCImpl.LazyClassKeyProvider.
     */
    private static final class LazyClassKeyProvider {
      static String com_talvalia_learn_ui_auth_AuthViewModel = "com.talvalia.learn.ui.auth.AuthViewModel";

      static String com_talvalia_learn_ui_settings_SettingsViewModel = "com.talvalia.learn.ui.settings.SettingsViewModel";

      static String com_talvalia_learn_ui_exercise_ExerciseViewModel = "com.talvalia.learn.ui.exercise.ExerciseViewModel";

      static String com_talvalia_learn_ui_hub_HubViewModel = "com.talvalia.learn.ui.hub.HubViewModel";

      static String com_talvalia_learn_ui_home_HomeViewModel = "com.talvalia.learn.ui.home.HomeViewModel";

      static String com_talvalia_learn_ui_levelmap_LevelMapViewModel = "com.talvalia.learn.ui.levelmap.LevelMapViewModel";

      static String com_talvalia_learn_ui_lesson_LessonViewModel = "com.talvalia.learn.ui.lesson.LessonViewModel";

      static String com_talvalia_learn_ui_components_RedeemCodeViewModel = "com.talvalia.learn.ui.components.RedeemCodeViewModel";

      static String com_talvalia_learn_ui_profile_ProfileViewModel = "com.talvalia.learn.ui.profile.ProfileViewModel";

      static String com_talvalia_learn_ui_placement_PlacementTestViewModel = "com.talvalia.learn.ui.placement.PlacementTestViewModel";

      static String com_talvalia_learn_ui_lesson_LessonHubViewModel = "com.talvalia.learn.ui.lesson.LessonHubViewModel";

      static String com_talvalia_learn_ui_profile_ProfileSetupViewModel = "com.talvalia.learn.ui.profile.ProfileSetupViewModel";

      static String com_talvalia_learn_ui_reminder_ReminderViewModel = "com.talvalia.learn.ui.reminder.ReminderViewModel";

      static String com_talvalia_learn_AppNavViewModel = "com.talvalia.learn.AppNavViewModel";

      static String com_talvalia_learn_ui_components_ProfileAvatarButtonViewModel = "com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel";

      static String com_talvalia_learn_ui_placement_PlacementListViewModel = "com.talvalia.learn.ui.placement.PlacementListViewModel";

      AuthViewModel authViewModel;

      SettingsViewModel settingsViewModel;

      ExerciseViewModel exerciseViewModel;

      HubViewModel hubViewModel;

      HomeViewModel homeViewModel;

      LevelMapViewModel levelMapViewModel;

      LessonViewModel lessonViewModel;

      RedeemCodeViewModel redeemCodeViewModel;

      ProfileViewModel profileViewModel;

      PlacementTestViewModel placementTestViewModel;

      LessonHubViewModel lessonHubViewModel;

      ProfileSetupViewModel profileSetupViewModel;

      ReminderViewModel reminderViewModel;

      AppNavViewModel appNavViewModel;

      ProfileAvatarButtonViewModel profileAvatarButtonViewModel;

      PlacementListViewModel placementListViewModel;
    }
  }

  /**
   * Builder for ActivityCImpl. The retained parent is fixed by
   * ActivityRetainedCImpl.activityComponentBuilder(), and the caller supplies the Activity.
   */
  private static final class ActivityCBuilder implements TalvaLia_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TalvaLia_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called; each build() returns a new
      // ActivityCImpl sharing the same retained and singleton parents.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
