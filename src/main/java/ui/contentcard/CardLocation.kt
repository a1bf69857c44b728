package ui.contentcard

/** Where a content card shows, named by the card's location extra. */
enum class CardLocation(val value: String) {
    ANY("any"),
    CARD("card"),
}
