/*
 * Declares the Dagger component tree. SingletonC is the root, with ActivityRetainedC and ServiceC
 * below it. ActivityRetainedC parents ActivityC and ViewModelC, and ActivityC parents FragmentC
 * and ViewC, with ViewWithFragmentC under FragmentC. A parent reaches each child through a small
 * builder module that names the child in subcomponents and binds the child's Builder to Hilt's
 * matching builder interface. View-model registration is split: key flags live in
 * ActivityRetainedC and instance bindings in ViewModelC, so a new view model needs its KeyModule
 * and BindsModule added to both lists.
 */
package com.talvalia.learn;

import com.talvalia.learn.data.Di;
import com.talvalia.learn.ui.auth.AuthViewModel_HiltModules;
import com.talvalia.learn.ui.components.ProfileAvatarButtonViewModel_HiltModules;
import com.talvalia.learn.ui.components.RedeemCodeViewModel_HiltModules;
import com.talvalia.learn.ui.exercise.ExerciseViewModel_HiltModules;
import com.talvalia.learn.ui.home.HomeViewModel_HiltModules;
import com.talvalia.learn.ui.hub.HubViewModel_HiltModules;
import com.talvalia.learn.ui.lesson.LessonHubViewModel_HiltModules;
import com.talvalia.learn.ui.lesson.LessonViewModel_HiltModules;
import com.talvalia.learn.ui.levelmap.LevelMapViewModel_HiltModules;
import com.talvalia.learn.ui.placement.PlacementListViewModel_HiltModules;
import com.talvalia.learn.ui.placement.PlacementTestViewModel_HiltModules;
import com.talvalia.learn.ui.profile.ProfileSetupViewModel_HiltModules;
import com.talvalia.learn.ui.profile.ProfileViewModel_HiltModules;
import com.talvalia.learn.ui.reminder.ReminderViewModel_HiltModules;
import com.talvalia.learn.ui.settings.SettingsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class TalvaLia_HiltComponents {
  /**
   * The private constructor keeps this holder from being instantiated; it only namespaces the
   * nested modules and components.
   */
  private TalvaLia_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same pattern, installed in SingletonC, whose retained-component builder entry point hands out
   * this binding to build ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes ActivityC its child. ActivityRetainedC's
   * ActivityComponentBuilderEntryPoint exposes this builder.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not below it.
   * View models can see retained-level and singleton bindings, but nothing from ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sits below the activity. It is reached through ActivityC's
   * ViewComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC. The builder is exposed through the FragmentComponentBuilderEntryPoint
   * that ActivityC implements.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC can see fragment bindings, which ViewC cannot.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component with no modules of its own; every dependency resolves from FragmentC and its
   * ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Besides hosting the ViewWithFragmentC builder module, FragmentC implements the fragment entry
   * point of DefaultViewModelFactories, so fragments obtain their default view-model factory here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules; it resolves everything from ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one view model to the class-keyed ViewModel map. ViewModelC exposes that
   * map through ViewModelFactoriesEntryPoint, and Hilt's view-model factory uses it to construct a
   * view model by class. A view model left out of this list has no instance binding even if its
   * key is present.
   */
  @Subcomponent(
      modules = {
          AppNavViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          ExerciseViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HubViewModel_HiltModules.BindsModule.class,
          LessonHubViewModel_HiltModules.BindsModule.class,
          LessonViewModel_HiltModules.BindsModule.class,
          LevelMapViewModel_HiltModules.BindsModule.class,
          PlacementListViewModel_HiltModules.BindsModule.class,
          PlacementTestViewModel_HiltModules.BindsModule.class,
          ProfileAvatarButtonViewModel_HiltModules.BindsModule.class,
          ProfileSetupViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RedeemCodeViewModel_HiltModules.BindsModule.class,
          ReminderViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * ActivityRetainedC collects every KeyModule's true flag under the same lazy class key as the
   * matching BindsModule. The sixteen KeyModules listed here pair one-to-one with the sixteen
   * BindsModules in ViewModelC. This module list also adds the lifecycle and SavedStateHandle
   * wrapper modules, and it installs the builder modules for ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          AppNavViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          ExerciseViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HubViewModel_HiltModules.KeyModule.class,
          LessonHubViewModel_HiltModules.KeyModule.class,
          LessonViewModel_HiltModules.KeyModule.class,
          LevelMapViewModel_HiltModules.KeyModule.class,
          PlacementListViewModel_HiltModules.KeyModule.class,
          PlacementTestViewModel_HiltModules.KeyModule.class,
          ProfileAvatarButtonViewModel_HiltModules.KeyModule.class,
          ProfileSetupViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RedeemCodeViewModel_HiltModules.KeyModule.class,
          ReminderViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ActivityC installs the default view-model-factory activity module and implements the activity
   * creator entry point, through which activities obtain Hilt's view-model factory.
   * ViewModelComponentBuilder is bound in the parent ActivityRetainedC, so ActivityC can see it.
   * Implementing MainActivity_GeneratedInjector is how MainActivity receives its injected fields.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Leaf component with no modules. Its builder module is installed at the root, so it sees only
   * SingletonC bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. ApplicationContextModule makes the application Context injectable, and Di is
   * installed here, so its bindings are visible to every component below. The two builder modules
   * attach ActivityRetainedC and ServiceC as children.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          Di.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TalvaLia_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
