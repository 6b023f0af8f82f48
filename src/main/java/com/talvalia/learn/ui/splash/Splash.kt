/*
 * Draws a full-screen splash: a vertical blue gradient behind the app logo, the title and a
 * subtitle, stacked in a centered column. It takes no parameters and holds no state, so it only
 * displays.
 */
package com.talvalia.learn.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talvalia.learn.R

@Composable
fun SplashScreen() {
    // The Box centers the column on both axes. The gradient passes through three blues, from the
    // lightest at the top to the darkest at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF1F6FEB), Color(0xFF1557C0), Color(0xFF0B3D91))
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The logo is fitted inside a 128dp square, keeping its aspect ratio, and its content
            // description repeats the title.
            Image(
                painter = painterResource(R.drawable.ic_klar_logo_clear),
                contentDescription = "Deutsch Klar",
                modifier = Modifier.size(128.dp),
                contentScale = ContentScale.Fit
            )
            // The 20dp gap separates the logo from the title, and the smaller 6dp gap below keeps
            // the subtitle close to the title.
            Spacer(Modifier.height(20.dp))
            Text("Deutsch Klar", color = Color.White, style = MaterialTheme.typography.headlineLarge)
            Spacer(Modifier.height(6.dp))
            // The subtitle is drawn in white at 88% alpha, a little softer than the fully white
            // title above it.
            Text("آلمانی شفاف، درس به درس", color = Color.White.copy(alpha = 0.88f),
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}
