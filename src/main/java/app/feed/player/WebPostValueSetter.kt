package app.feed.player

/**
 * Returns a copy of a WebPostData with a new selfLink value.
 */
object WebPostValueSetter : (Post.WebPost.WebPostData, String) -> Post.WebPost.WebPostData {
    /**
     * Creates a copy of the WebPostData with the new selfLink value.
     */
    fun withValue(
        webPostData: Post.WebPost.WebPostData,
        value: String
    ): Post.WebPost.WebPostData = webPostData.copy(selflink = value)
    
    /**
     * Function form of withValue. It returns a copy with only selfLink replaced, and the given
     * data is not changed.
     */
    override fun invoke(
        input1: Post.WebPost.WebPostData,
        input2: String
    ): Post.WebPost.WebPostData = withValue(input1, input2)
}
