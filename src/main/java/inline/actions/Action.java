package inline.actions;

/**
 * A target an inline link, a button or a web module opens: a URL, an e-mail, a store page or a feed.
 */
public interface Action {
}
