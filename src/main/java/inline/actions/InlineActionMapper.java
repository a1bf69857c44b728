/*
 * Converts action target data objects into inline Action values by testing the concrete type: URL,
 * mailto, store and feed targets each map to a matching action, and any other kind is logged and
 * yields null. Each private mapper reads fields from its data object and passes them straight to
 * the action's constructor.
 */
package inline.actions;

import logging.Logger;
import jalvero.starship.core.network.dataobject.ActionTargetDO;
import jalvero.starship.core.network.dataobject.MailtoActionDO;
import jalvero.starship.core.network.dataobject.OpenFeedActionDO;
import jalvero.starship.core.network.dataobject.OpenStoreActionDO;
import jalvero.starship.core.network.dataobject.OpenUrlActionDO;

/**
 * Maps action data objects to inline actions.
 */
public final class InlineActionMapper {

    private final OpenUrlAction mapOpenUrl(OpenUrlActionDO openUrlActionDO) {
        return new OpenUrlAction(openUrlActionDO.getUrl());
    }

    /**
     * A null subject becomes an empty string; the recipient list is passed on as received.
     */
    private final EmailAction mapMailto(MailtoActionDO mailtoActionDO) {
        java.util.List<String> to = mailtoActionDO.getTo();
        String subject = mailtoActionDO.getSubject();
        if (subject == null) {
            subject = "";
        }

        return new EmailAction(to, subject);
    }

    private final OpenStoreAction2 mapOpenStore(OpenStoreActionDO openStoreActionDO) {
        // Builds a Play Store details URL from the Android id, e.g. an id of com.example.app gives
        // ...details?id=com.example.app.
        return new OpenStoreAction2("https://play.google.com/store/apps/details?id=" + openStoreActionDO.getAndroid());
    }

    private final OpenFeedAction mapOpenFeed(OpenFeedActionDO openFeedActionDO) {
        return new OpenFeedAction(openFeedActionDO.getUrl(), openFeedActionDO.getTitle(), openFeedActionDO.getFeedId());
    }

    /**
     * Checks run in order and the first matching instanceof wins; a null argument matches none of
     * them, is logged and returns null, so callers must handle a null result.
     */
    public final Action map(ActionTargetDO actionTargetDO) {
        if (actionTargetDO instanceof OpenUrlActionDO) {
            return mapOpenUrl((OpenUrlActionDO) actionTargetDO);
        }

        if (actionTargetDO instanceof MailtoActionDO) {
            return mapMailto((MailtoActionDO) actionTargetDO);
        }

        if (actionTargetDO instanceof OpenStoreActionDO) {
            return mapOpenStore((OpenStoreActionDO) actionTargetDO);
        }

        if (actionTargetDO instanceof OpenFeedActionDO) {
            return mapOpenFeed((OpenFeedActionDO) actionTargetDO);
        }

        Logger.INSTANCE.d("Unknown inline actionSafe kind: " + actionTargetDO);
        return null;
    }

    public static final int DEFAULT_KIND = 0;
}
