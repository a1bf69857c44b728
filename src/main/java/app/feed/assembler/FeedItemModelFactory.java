/*
 * Single-method contract that builds one Block from a FeedItemDO, with the same signature as
 * FeedAssembler.assembleFeedItemModel.
 */
package app.feed.assembler;

import app.article.Block;
import app.article.FeedContainer;
import jalvero.starship.core.network.dataobject.FeedItemDO;

public interface FeedItemModelFactory {
    Block assembleFeedItemModel(int i, FeedItemDO feedItemDO, String str, String str2, int i2, FeedContainer container);
}
