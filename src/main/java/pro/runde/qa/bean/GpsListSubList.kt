/*
 * Holds a growable list of Double values and passes every override straight to ArrayList, so it
 * adds no behaviour of its own.
 */
package pro.runde.qa.bean

class GpsListSubList : ArrayList<Double>() {
    /**
     * Values are compared with boxed Double equals, so NaN matches NaN but 0.0 does not match
     * -0.0.
     */
    override fun contains(element: Double): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: Double): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Double): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Double): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): Double {
        return super.removeAt(index)
    }
}
