package tordeno.di;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the card views.
 */
public abstract class LayoutIds {
    public static final int aspect = R.layout.aspect;
    public static final int buttonPair = R.layout.button_pair;
    public static final int cardDetail = R.layout.card_detail;
    public static final int headerFooter = R.layout.header_footer;
    public static final int horizontalCard = R.layout.horizontal_card;
    public static final int item = R.layout.item;
    public static final int pager = R.layout.pager;
    public static final int postSpacer = R.layout.post_spacer;
    public static final int profile = R.layout.profile;
    public static final int twoView = R.layout.two_view;
    public static final int verticalCard = R.layout.vertical_card;
}
