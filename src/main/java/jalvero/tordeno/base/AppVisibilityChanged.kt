package jalvero.tordeno.base

/**
 * A visibility state of application changed.
 */
public interface AppVisibilityChanged : GlobalEvent
