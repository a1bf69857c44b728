/*
 * Maps a network message into its stored entity, keeping the whole message as JSON and the current
 * time as creation date.
 */
package feed.message

import com.google.gson.Gson
import jalvero.tordeno.base.service.TimeService
import jalvero.starship.core.network.dataobject.MessageDO

class FeedMessageMapper(
    private val jsonConverter: Gson,
    private val timeService: TimeService
) {

    /**
     * Null id and published values become empty strings.
     */
    fun toEntity(messageDO: MessageDO): FeedMessageEntity {
        return FeedMessageEntity(
            messageId = messageDO.id ?: "",
            json = jsonConverter.toJson(messageDO),
            published = messageDO.published.orEmpty(),
            createdDate = timeService.now(),
            alreadyDisplayed = true
        )
    }

}
