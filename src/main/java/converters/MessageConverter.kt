package converters

/** The type converter FeedMessageDb hands to Room for its message column; the DAO converts its own columns. */
class MessageConverter
