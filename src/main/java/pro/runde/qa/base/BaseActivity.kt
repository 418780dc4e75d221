/*
 * Gives every subclass activity the same Compose setup: the app theme, a themed surface, window
 * insets and system bar colours. Subclasses only supply build(), which runs inside a full-screen
 * box. The window is set not to fit system windows, so content draws edge to edge behind the bars.
 * Inside the composition, the status bar stays transparent and the navigation bar gets a dark
 * fill.
 */
package pro.runde.qa.base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import pro.runde.qa.ui.theme.BaseComposeCodeTheme

abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set to false, the content extends under the status and navigation bars.
        // ProvideWindowInsets below gives children the inset sizes they need to pad themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            BaseComposeCodeTheme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    ProvideWindowInsets {
                        val systemUiController = rememberSystemUiController()
                        systemUiController.setStatusBarColor(
                            color = Color.Transparent, darkIcons = false
                        )
                        // This call colours both bars. So the navigation colour must be set after
                        // it, or it would be reset to transparent.
                        systemUiController.setSystemBarsColor(
                            color = Color.Transparent,
                            darkIcons = false
                        )
                        systemUiController.setNavigationBarColor(
                            color = Color(0xFF01293C),
                            darkIcons = false
                        )
                        // The box fills the whole window and pins build()'s content to the
                        // top-start corner.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            build()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each subclass draws its screen here, inside the theme, surface and insets set up above.
     */
    @Composable
    abstract fun build()
}
