/*
 * Returns a copy of a WebPost with its webPostData replaced, either directly or by calling the
 * object as a two-argument function.
 */
package app.feed.player

object WebPostDataSetter : (Post.WebPost, Post.WebPost.WebPostData) -> Post.WebPost {
    fun withData(webPost: Post.WebPost, value: Post.WebPost.WebPostData): Post.WebPost = webPost.copy(webPostData = value)
    override fun invoke(input1: Post.WebPost, input2: Post.WebPost.WebPostData): Post.WebPost = withData(input1, input2)
}
