package feed.presenter

/** Whether the tab container holding a feed is shown open or folded away. */
enum class ContainerTabState {
    EXPANDED,
    COLLAPSED,
}
