/*
 * Names a mutable ArrayList of FeedbackListItem that adds no members of its own.
 */
package pro.runde.qa.bean

class FeedbackList : ArrayList<FeedbackListItem>()
