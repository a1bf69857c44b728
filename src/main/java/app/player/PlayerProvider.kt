package app.player

/** A feed row holding a player: the feed aligns it to the top instead of centring it. */
interface PlayerProvider
