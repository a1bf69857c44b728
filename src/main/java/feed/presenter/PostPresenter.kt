package feed.presenter

import app.article.Article
import app.either.Either

/**
 * A post row's tag section, as the post modules show it above the title.
 */
object PostPresenter {

    // The first that applies: the byline header when it has a count, then a non-blank tag, then
    // the section, which is always the fallback.
    fun tagSectionData(post: Article): Either = when {
        post.byline?.count != null -> Either.Left(post.byline)
        post.tag.hasText() -> Either.Right(post.tag)
        else -> Either.Right(post.section)
    }
}
