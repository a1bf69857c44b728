package jalvero.starship.core.ui.module.web

/**
 * A web row as its page sees it: the load position, which the page's height report
 * sets back to 0 when the page has collapsed, so the next attach loads it again.
 */
interface Bindable {
    var loadPosition: Int
}
