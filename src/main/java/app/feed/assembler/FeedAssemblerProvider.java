/*
 * Exposes a FeedModelAssemblerConfiguration, the type that assembleFeedPayload takes as its second
 * argument.
 */
package app.feed.assembler;

public interface FeedAssemblerProvider {
    FeedModelAssemblerConfiguration getConfiguration();
}
