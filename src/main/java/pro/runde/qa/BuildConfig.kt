/*
 * Holds the build flavor as a compile-time constant, "production".
 */
package pro.runde.qa

object BuildConfig {
    const val FLAVOR = "production"
}
