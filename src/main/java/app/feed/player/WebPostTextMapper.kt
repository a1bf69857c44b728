package app.feed.player

/**
 * Reads the selfLink value from a WebPostData.
 */
object WebPostTextMapper : (Post.WebPost.WebPostData) -> String {
    /**
     * Returns the selfLink value of the given WebPostData.
     */
    fun extractText(webPostData: Post.WebPost.WebPostData): String = webPostData.selflink
    
    /**
     * Lets the object be passed wherever a (WebPostData) -> String function is expected.
     */
    override fun invoke(input: Post.WebPost.WebPostData): String = extractText(input)
}
