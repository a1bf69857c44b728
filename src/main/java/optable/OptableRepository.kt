package optable

import ads.targeting.IdentifierType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the targeting identifiers published for Optable. The last published map is replayed to a
 * new collector.
 */
class OptableRepository {

    private val identifiers = MutableSharedFlow<Map<IdentifierType, String?>>(replay = 1)

    fun consentFlow(): MutableSharedFlow<Map<IdentifierType, String?>> = identifiers
}
