/*
 * Array helpers for trie node buffers laid out as key-value pairs followed by child nodes. Each
 * public function delegates to a private copy routine that returns a new array and leaves the
 * receiver unchanged.
 */
package app.trie

fun Array<Any?>.insertPair(indexToInsert: Int, key: Any?, value: Any?): Array<Any?> = copyWithInsertedPair(indexToInsert, key, value)

fun Array<Any?>.removeEntry(pairToRemoveIndex: Int): Array<Any?> = copyWithoutPair(pairToRemoveIndex)

fun Array<Any?>.removeElement(elementToRemoveIndex: Int): Array<Any?> = copyWithoutElement(elementToRemoveIndex)

fun Array<Any?>.replaceWithNode(
    firstPairIndex: Int,
    nodeToReplaceIndex: Int,
    newNode: TrieNode<*>
): Array<Any?> = copyReplacingPairWithNode(firstPairIndex, nodeToReplaceIndex, newNode)

fun Array<Any?>.insertPairAtIndex(
    firstPairIndex: Int,
    pairInsertionIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> = copyWithInsertedPairAt(firstPairIndex, pairInsertionIndex, key, value)

/**
 * Extracts the 5-bit slice at shift, a value from 0 to 31; for example, 100 at shift 5 gives 100
 * shr 5 = 3, which masks to 3.
 */
fun Int.indexAtShift(shift: Int) = (this shr shift) and 0x1f


private fun Array<Any?>.copyWithInsertedPair(
    indexToInsert: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    // Inserting at 2 into [a,b,c,d] gives [a,b,key,value,c,d].
    val newArray = arrayOfNulls<Any?>(size + 2)
    copyInto(newArray, endIndex = indexToInsert)
    copyInto(newArray, indexToInsert + 2, indexToInsert, size)

    newArray[indexToInsert] = key
    newArray[indexToInsert + 1] = value
    return newArray
}

private fun Array<Any?>.copyWithoutPair(pairToRemoveIndex: Int): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(size - 2)
    copyInto(newArray, endIndex = pairToRemoveIndex)
    copyInto(newArray, pairToRemoveIndex, pairToRemoveIndex + 2, size)
    return newArray
}

private fun Array<Any?>.copyWithoutElement(elementToRemoveIndex: Int): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(size - 1)
    copyInto(newArray, endIndex = elementToRemoveIndex)
    copyInto(newArray, elementToRemoveIndex, elementToRemoveIndex + 1, size)
    return newArray
}

private fun Array<Any?>.copyReplacingPairWithNode(
    firstPairIndex: Int,
    nodeToReplaceIndex: Int,
    newNode: TrieNode<*>
): Array<Any?> {
    val newArray = arrayOfNulls<Any?>(size - 1)
    copyInto(newArray, endIndex = firstPairIndex)
    // Drops the pair at firstPairIndex and puts newNode two slots before nodeToReplaceIndex; for
    // example, [k0,v0,k1,v1,N0] with indexes 0 and 4 becomes [k1,v1,newNode,N0].
    copyInto(newArray, firstPairIndex, firstPairIndex + 2, nodeToReplaceIndex)
    newArray[nodeToReplaceIndex - 2] = newNode
    copyInto(newArray, nodeToReplaceIndex - 1, nodeToReplaceIndex, size)
    return newArray
}

private fun Array<Any?>.copyWithInsertedPairAt(
    firstPairIndex: Int,
    pairInsertionIndex: Int,
    key: Any?,
    value: Any?
): Array<Any?> {
    val newArray = copyOf(size + 1)

    // Both copies run inside newArray, tail first, so the second shift cannot overwrite a slot the
    // first still has to move; the element at firstPairIndex is dropped. With [k0,v0,N0,N1],
    // firstPairIndex 2 and pairInsertionIndex 0, the steps give [k0,v0,N0,N1,N1], then
    // [k0,v0,k0,v0,N1], then [key,value,k0,v0,N1].
    newArray.copyInto(newArray, firstPairIndex + 2, firstPairIndex + 1, size)
    newArray.copyInto(newArray, pairInsertionIndex + 2, pairInsertionIndex, firstPairIndex)

    newArray[pairInsertionIndex] = key
    newArray[pairInsertionIndex + 1] = value
    return newArray
}
