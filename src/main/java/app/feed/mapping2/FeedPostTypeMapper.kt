package app.feed.mapping2

import app.feed.player.PostTypeDescriptor
import jalvero.tordeno.base.core.service.ServiceUrlProvider.PostType

/** Tells which kind of post row a feed post type is shown as; the others show as standard posts. */
class FeedPostTypeMapper {
    fun map(postType: PostType): PostTypeDescriptor = when (postType) {
        PostType.SIGNATURE_POST -> PostTypeDescriptor.SIGNATURE
        PostType.DOSSIER_POST -> PostTypeDescriptor.DOSSIER
        PostType.AUDIO_POST, PostType.AUDIO_POST_V2 -> PostTypeDescriptor.PODCAST
        PostType.OPINION_POST -> PostTypeDescriptor.OPINION_POST
        PostType.VIDEO_POST -> PostTypeDescriptor.VERTICAL_VIDEO
        else -> PostTypeDescriptor.STANDARD
    }
}
