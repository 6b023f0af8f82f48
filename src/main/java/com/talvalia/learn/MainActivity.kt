/*
 * Hosts the whole UI in one activity. onCreate first injects the activity through the component
 * that componentManager supplies, then sets Compose content. That content wraps everything in
 * GermanTheme, provides a single ToastHostState through LocalToastHost, and draws AppNav with a
 * toast banner on top. Any code that sets a message on that shared state makes the banner appear
 * at the bottom of the screen, and the banner clears itself after three and a half seconds.
 */
package com.talvalia.learn

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.talvalia.learn.ui.components.LocalToastHost
import com.talvalia.learn.ui.components.ToastHostState
import com.talvalia.learn.ui.theme.Danger
import com.talvalia.learn.ui.theme.Ink
import com.talvalia.learn.ui.theme.GermanTheme
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.delay

/**
 * The only activity. Written with the glue of Hilt's generated base: it takes its component through
 * Hilt's activity component manager, injects itself and answers Hilt's view-model factory, so every
 * hiltViewModel() is served by the checked-in component. It shows AppNav with the toast host.
 */
@AndroidEntryPoint
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the manager is only built on first access, which happens from generatedComponent()
     * at the start of onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hilt's activity factory wraps the default factory as its fallback, so view models asked for
     * by hiltViewModel() in the Compose tree are built from the component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        setContent {
            GermanTheme {
                // remember keeps one ToastHostState across recompositions only; a recreated
                // activity starts with a fresh one and no message.
                val toast = remember { ToastHostState() }
                CompositionLocalProvider(LocalToastHost provides toast) {
                    Box(Modifier.fillMaxSize()) {
                        AppNav()
                        // Copied into a local so the null check below applies to a stable value.
                        val message = toast.message
                        if (message != null) {
                            // Each message stays for a few seconds; a newer one restarts the wait.
                            LaunchedEffect(message) { delay(3_500); toast.clear() }
                            // The banner is drawn after AppNav inside the Box, so it sits over the
                            // current screen. The outer 24dp padding comes before the clip and
                            // background, which makes it a margin; the inner 14dp pads the text.
                            // The background is Ink when toast.success is true and Danger
                            // otherwise.
                            Text(
                                message,
                                color = Color.White,
                                modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp).fillMaxWidth()
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(if (toast.success) Ink else Danger).padding(14.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
