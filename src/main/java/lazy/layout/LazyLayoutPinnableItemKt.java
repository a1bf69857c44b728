/*
 * Composable wrapper that makes a lazy-layout item pinnable. It remembers a PinnedItem per key and
 * item owner and updates its index and parent container on each run. It ties the item's disposal
 * to a disposable effect and provides it as the local pinnable container, so pins from the content
 * go through it.
 */
package lazy.layout;

import runtime.ChangedBits;
import runtime.Composer;
import runtime.CompositionLocalFactory;
import runtime.ComposerTracing;
import runtime.ContentFlags;
import runtime.DisposableEffectResult;
import runtime.DisposableEffectScope;
import runtime.LaunchedEffect;
import runtime.ScopeUpdateScope;

import functions.EventFilter;
import functions.Function2;

import uilayout.PinnableContainer;
import uilayout.PinnableContainers;

import core.Unit;

public abstract class LazyLayoutPinnableItemKt {
    public static final void LazyLayoutPinnableItem(Object key, int index,
                                                    LazyLayoutItemOwner itemOwner, Function2 content, Composer parentComposer, int $changed) {
        Composer $composer = parentComposer.startRestartGroup(872548579);
        int $dirty;
        // Each parameter has two change bits in $changed. When neither is set the composer
        // compares the value itself, recording 4 (changed) or 2 (same) for key, and likewise 32/16
        // for index, 256/128 for itemOwner and 2048/1024 for content.
        if((($changed) & 6) == 0) {
            $dirty = ($composer.changed(key) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }

        if((($changed) & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }

        if((($changed) & 384) == 0) {
            $dirty |= $composer.changed(itemOwner) ? 256 : 128;
        }

        if((($changed) & 3072) == 0) {
            $dirty |= $composer.changed(content) ? 2048 : 1024;
        }

        // 1171 keeps each parameter's same bit plus bit 0. Only when all four parameters are the
        // same and bit 0 is clear does the masked value equal 2+16+128+1024 = 1170, which allows a
        // skip.
        if($composer.shouldExecute(($dirty & 1171) != 1170, ($dirty) & 1)) {
            if(ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(872548579, $dirty, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem (LazyLayoutPinnableItem.kt:50)");
            }

            // A new PinnedItem is made only when key or itemOwner is a different instance, so pin
            // counts survive changes of index or parent container.
            boolean $this$run = $composer.changedInstance(key) | $composer.changedInstance(itemOwner);
            Object pinnedItem$delegate$iv = $composer.rememberedValue();
            if($this$run || pinnedItem$delegate$iv == Composer.Companion.getEmpty()) {
                pinnedItem$delegate$iv = new PinnedItem(key, itemOwner);
                $composer.updateRememberedValue(pinnedItem$delegate$iv);
            }

            PinnedItem pinnedItem = (PinnedItem) (pinnedItem$delegate$iv);
            pinnedItem.setIndex(index);
            // Refreshed on every run, so a new parent container takes over any active pin.
            pinnedItem.updateHandle((PinnableContainer) $composer.consume(PinnableContainers.localPinnableContainer()));
            boolean invalid$iv = $composer.changedInstance(pinnedItem);
            Object it$iv = $composer.rememberedValue();
            if(invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                it$iv = (EventFilter) (it -> {
                    return createDisposable(pinnedItem, (DisposableEffectScope) (it));
                });
                $composer.updateRememberedValue(it$iv);
            }

            // Keyed on pinnedItem, so when it leaves composition or is replaced,
            // PinnedItemDisposable releases all pins of the old one.
            LaunchedEffect.DisposableEffect(pinnedItem, (EventFilter) it$iv, $composer, 0);
            // ($dirty >> 6) & 112 shifts content's bits from 1024/2048 down to 16/32, so they
            // travel with content as the second argument.
            CompositionLocalFactory.provide(PinnableContainers.localPinnableContainer().d(pinnedItem), content, $composer, (($dirty >> 6) & 112) | ContentFlags.Valid);
            if(ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope $composer$iv = $composer.endRestartGroup();
        if($composer$iv != null) {
            $composer$iv.updateScope((nextComposer, force) -> {
                return invokeContent(key, index, itemOwner, content, $changed, (Composer) nextComposer, ((Integer) force).intValue());
            });
        }
    }

    private static final DisposableEffectResult createDisposable(PinnedItem pinnedItem, DisposableEffectScope scope) {
        return new PinnedItemDisposable(pinnedItem);
    }

    private static final Unit invokeContent(Object key, int index, LazyLayoutItemOwner itemOwner,
                                            Function2 content, int $changed, Composer composer, int changed) {
        LazyLayoutPinnableItem(key, index, itemOwner, content, composer, ChangedBits.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
