/*
 * Converts a subclass into an Observable; subclasses supply subscribe(Callback) and inherit
 * wrap().
 */
package async.wrap;

import callbacks.Callback;

import operators.ObservableWrapper;
import operators.ObserverWrapper;
import operators.SubscribableWrapper;

import hooks.RxPlugins;

import reactive.Observable;

public abstract class Wrapper extends Observable {
    private Wrapper unwrap() {
        // A SubscribableWrapper's inner subscribable is rewrapped in ObserverWrapper and passed
        // through RxPlugins; any other instance is returned as is.
        return !(this instanceof SubscribableWrapper) ? this : RxPlugins.wrapSubscribable(new ObserverWrapper(((SubscribableWrapper) this).getSubscribable()));
    }

    public abstract void subscribe(Callback callback);

    public Observable wrap() {
        return RxPlugins.wrapObservable(new ObservableWrapper(unwrap()));
    }
}
