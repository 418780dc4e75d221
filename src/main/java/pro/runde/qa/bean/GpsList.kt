/*
 * Holds a growable list of GpsListSubList entries, each itself a list of Double values, so the
 * data forms a list of number sequences. Every override only passes through to ArrayList, so
 * behaviour matches a plain ArrayList.
 */
package pro.runde.qa.bean

class GpsList : ArrayList<GpsListSubList>() {
    /**
     * Lookups compare entries by content, because GpsListSubList keeps ArrayList's
     * element-by-element equals.
     */
    override fun contains(element: GpsListSubList): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: GpsListSubList): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GpsListSubList): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: GpsListSubList): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): GpsListSubList {
        return super.removeAt(index)
    }
}
