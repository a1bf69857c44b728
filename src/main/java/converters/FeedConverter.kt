package converters

/** The type converter FeedMessageDb hands to Room for its feed column; the DAO converts its own columns. */
class FeedConverter
