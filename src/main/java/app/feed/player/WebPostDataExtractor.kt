/*
 * Reads a WebPost's webPostData, either directly or by calling the object as a function value.
 */
package app.feed.player

object WebPostDataExtractor : (Post.WebPost) -> Post.WebPost.WebPostData {
    fun extractData(webPost: Post.WebPost): Post.WebPost.WebPostData = webPost.webPostData
    override fun invoke(input: Post.WebPost): Post.WebPost.WebPostData = extractData(input)
}
