/*
 * Contract for turning feed data objects (items, headers, payloads, generic feeds and next pages)
 * into Block models or lists.
 */
package app.feed.assembler;

import java.util.List;

import app.article.Block;
import app.article.FeedContainer;
import jalvero.starship.core.network.dataobject.FeedHeaderDO;
import jalvero.starship.core.network.dataobject.FeedItemDO;
import jalvero.starship.core.network.dataobject.FeedNextDO;
import jalvero.starship.core.network.dataobject.FeedPayloadDO;
import jalvero.starship.core.network.dataobject.GenericFeedDO;

public interface FeedAssembler {
    // Default-argument bridge: bit 0x20 of the mask selects the FEED container
    static Block assembleFeedItemModelDefault(FeedAssembler feedAssembler, int i, FeedItemDO feedItemDO, String str, String str2, int i2, FeedContainer container, int mask, Object superCall) {
        // Any non-null superCall is refused with UnsupportedOperationException; only null
        // proceeds.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: assembleFeedItemModel");
        }

        // The other arguments pass through unchanged. Example: mask 32 sends FEED whatever
        // container was given, while mask 0 or 16 sends the container as given, even when it is
        // null.
        return feedAssembler.assembleFeedItemModel(
                i,
                feedItemDO,
                str,
                str2,
                i2,
                (mask & 32) != 0 ? FeedContainer.FEED : container
        );
    }

    Block assembleFeedItemModel(int i, FeedItemDO feedItemDO, String str, String str2, int i2, FeedContainer container);

    Block assembleFeedHeader(int i, FeedHeaderDO feedHeaderDO);

    List assembleFeedPayload(FeedPayloadDO feedPayloadDO, FeedModelAssemblerConfiguration feedModelAssemblerConfiguration);

    List assembleGenericFeed(int i, GenericFeedDO genericFeedDO, String str, String str2, int i2);

    void appendNextItems(FeedNextDO feedNextDO, List list);

    List assembleGenericFeedPage(GenericFeedDO genericFeedDO, int i, String str, int i2, String str2, int i3, int i4);
}
