/*
 * Supplies a BookmarkFeedContract from GamesFeedModule.createOptionalDelegate for Dagger. Unlike
 * the other factories in this package it applies no null check, so a null from the module reaches
 * the caller of get() unchanged.
 */
package app.feed.di;

import app.feed.presenter.BookmarkFeedContract;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<BookmarkFeedContract> {
    private final GamesFeedModule module;

    private NavigatorFactory(GamesFeedModule module) {
        this.module = module;
    }

    public static NavigatorFactory create(GamesFeedModule module) {
        return new NavigatorFactory(module);
    }

    public static BookmarkFeedContract provideNavigator(GamesFeedModule instance) {
        return instance.createOptionalDelegate();
    }

    @Override
    public BookmarkFeedContract get() {
        return provideNavigator(module);
    }
}
