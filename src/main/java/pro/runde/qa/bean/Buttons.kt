/*
 * Declares Buttons as an empty class with no members.
 */
package pro.runde.qa.bean

class Buttons
