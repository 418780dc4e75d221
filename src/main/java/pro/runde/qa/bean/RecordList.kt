/*
 * A mutable list of RecordListItem where every override only calls the ArrayList version, so it
 * behaves like a plain ArrayList.
 */
package pro.runde.qa.bean

class RecordList : ArrayList<RecordListItem>(){
    override fun contains(element: RecordListItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RecordListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecordListItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first item whose four fields all match, by data class equality, and returns
     * false when none does.
     */
    override fun remove(element: RecordListItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RecordListItem {
        return super.removeAt(index)
    }

    override val size
        get() = super.size
}
