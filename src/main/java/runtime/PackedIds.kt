package runtime

internal object PackedIds {
    /**
     * Generation zero with a count of zero.
     */
    fun newIdSet(): IdSet = IdSet(0x0000_0000)

    fun packIds(set: IdSet, id: Int, nestedId: Int): Int {
        return packIdsImpl(set, id, nestedId)
    }

    // The id takes the four bits from bit 27 up, the nested id the low 27 bits.
    private inline fun packIdsImpl(set: IdSet, id: Int, nestedId: Int): Int {
        // Example: id 3 with nested 5 gives 0x1800_0005. Id 16 wraps to 0.
        return ((id and 0xF) shl 27) or (nestedId and 0x7FF_FFFF)
    }
}
