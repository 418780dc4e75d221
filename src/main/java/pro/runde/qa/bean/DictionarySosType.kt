/*
 * A list of DictionarySosTypeItem entries whose overrides all just call ArrayList, so it behaves
 * exactly like a plain ArrayList.
 */
package pro.runde.qa.bean

class DictionarySosType : ArrayList<DictionarySosTypeItem>() {
    override fun contains(element: DictionarySosTypeItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: DictionarySosTypeItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: DictionarySosTypeItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item and returns false when none matches.
     */
    override fun remove(element: DictionarySosTypeItem): Boolean {
        return super.remove(element)
    }

    /**
     * Later items shift down one index, and an index outside 0 until size throws.
     */
    override fun removeAt(index: Int): DictionarySosTypeItem {
        return super.removeAt(index)
    }
}
