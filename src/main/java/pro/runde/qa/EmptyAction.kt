/*
 * Shared no-op callback, usable wherever a () -> Unit is expected.
 */
package pro.runde.qa

object EmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
