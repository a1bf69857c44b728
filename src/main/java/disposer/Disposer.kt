package disposer

import rx.bridge.SubscribeBridge

/**
 * Subscriptions kept until dispose(), shared through delegation ("Disposer by disposer").
 */
typealias Disposer = SubscribeBridge
