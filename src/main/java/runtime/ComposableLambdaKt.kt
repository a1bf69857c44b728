/*
 * Builds lambda wrappers keyed by an int, keeps a remembered wrapper current with the latest
 * block, compares two k3_2 values, and packs small per-slot values into bit groups.
 */
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import n1.k3_2
import n1.m3_2

fun composableLambda(
	key: Int,
	tracked: Boolean,
	block: Any?,
): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

/**
 * The wrapper is created once and kept by remember, while update(block) runs on every call, so it
 * holds the newest block.
 */
@Composable
fun rememberComposableLambda(
	key: Int,
	tracked: Boolean,
	block: Any?,
): ComposableLambda = remember { ComposableLambdaImpl(key, tracked, block) }
	.apply { update(block) }

internal fun isSameStructure(
	first: k3_2?,
	second: k3_2?,
): Boolean {
	// A null first matches anything, including a null second.
	if (first == null) {
		return true
	}
	if (first !is m3_2 || second !is m3_2) {
		return false
	}
	return when {
		// When first.u() is false the values match whatever second holds; otherwise identity or
		// equal h() results decide.
		!first.u() -> true
		else -> first == second || first.h() == second.h()
	}
}

private val sentinel: Any = Any()

internal fun bitsOfOne(
	slot: Int,
) = bitsForSlot(1, slot)

internal fun bitsOfTwo(
	slot: Int,
) = bitsForSlot(2, slot)

// Shifts the value into the three-bit group of the given slot, past the lowest bit.
fun bitsForSlot(
	parameter: Int,
	slot: Int,
): Int {
	// Slots wrap every ten; for example, slot 12 with value 2 gives 12 % 10 = 2, a shift of 2 * 3
	// + 1 = 7, and a result of 256.
	return parameter shl ((slot % 10) * 3 + 1)
}
