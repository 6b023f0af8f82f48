package com.talvalia.learn

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application. No Hilt processor runs, so this holds the glue that Hilt's generated base would:
 * it builds the checked-in singleton component on first use and injects itself.
 */
@HiltAndroidApp
class TalvaLia : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerTalvaLia_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as TalvaLia_GeneratedInjector).injectTalvaLia(this)
        super.onCreate()
    }
}
