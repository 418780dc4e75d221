/*
 * Multiplies the fling's starting velocity before delegating to another FlingBehavior; for
 * example, a multiplier of 2f turns 1000 into 2000.
 */
package pro.runde.strangercycling.view.BottomNavigationView

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope

internal class FlingBehaviourMultiplier(
    private val multiplier: Float,
    private val baseFlingBehavior: FlingBehavior,
) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // The delegate runs on this same ScrollScope, and its leftover velocity is returned
        // unchanged.
        return baseFlingBehavior.run { performFling(initialVelocity * multiplier) }
    }
}
