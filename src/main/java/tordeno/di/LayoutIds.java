/*
 * Holds the layout resource ids of the card views as static fields; each is an id to inflate, not
 * a view.
 */
package tordeno.di;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the card views.
 */
public abstract class LayoutIds {
    public static final int aspect = R.layout.card_aspect;
    public static final int buttonPair = R.layout.card_button_pair;
    public static final int cardDetail = R.layout.card_detail;
    public static final int headerFooter = R.layout.card_header_footer;
    /**
     * horizontalCard and verticalCard name layouts without the card_ prefix that the other fields'
     * layouts share.
     */
    public static final int horizontalCard = R.layout.horizontal_card;
    public static final int item = R.layout.card_item;
    public static final int pager = R.layout.card_pager;
    public static final int postSpacer = R.layout.card_post_spacer;
    public static final int profile = R.layout.card_profile;
    public static final int twoView = R.layout.card_two_view;
    public static final int verticalCard = R.layout.vertical_card;
}
