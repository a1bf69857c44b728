package garvonia

/**
 * Reading state of a post: not yet known, seen, in progress or completed, and whether tracking
 * it is enabled.
 */
enum class GarvoniaState {
    Default,
    None,
    Enabled,
    Disabled,
    Seen,
    InProgress,
    Completed,
    Cancelled,
    Success,
    Cached,
}
