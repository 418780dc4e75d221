/*
 * Subclasses java.util.ArrayList of CheckCodeLoginActivityLoginItem and adds no members of its
 * own.
 */
package pro.runde.qa.bean

import java.util.ArrayList

class CheckCodeLoginActivityLogin : ArrayList<CheckCodeLoginActivityLoginItem>()
