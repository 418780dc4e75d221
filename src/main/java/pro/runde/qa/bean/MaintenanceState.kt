/*
 * Lists the maintenance states, each carrying a fixed integer code.
 */
package pro.runde.qa.bean

/**
 * Codes run from 0 to 5 in declaration order, so each code equals its ordinal.
 */
enum class MaintenanceState(val code: Int) {
    NO_SIGN(0),
    SIGNED(1),
    NO_CONFORM(2),
    REJECT(3),
    DONE(4),
    OVER_TIME_DONE(5);
}
