package ui.contentcard

/** The look of a content card, named by the card's style extra. */
enum class CardStyle(val value: String) {
    DEFAULT("default"),
    LOGIN("login"),
    NOTIFICATION("notification"),
    CONTRIBUTION("contribution"),
}
