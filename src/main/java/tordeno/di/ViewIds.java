/*
 * Holds the view ids of the card layouts as static fields. An id from R.id is one value for every
 * layout that uses it, so a lookup by id returns the first match under the view it starts from.
 */
package tordeno.di;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the card layouts.
 */
public abstract class ViewIds {
    public static final int actionCompose = R.id.action_compose;
    public static final int aspectLayout = R.id.aspect_layout;
    public static final int backgroundFill = R.id.background_fill;
    public static final int badge = R.id.badge;
    public static final int buttonLayout = R.id.button_layout;
    public static final int cardIcon = R.id.card_icon;
    public static final int cardImage = R.id.card_image;
    /**
     * cardVerticalRecyclerView and verticalRecyclerView are separate ids.
     */
    public static final int cardVerticalRecyclerView = R.id.card_vertical_recycler_view;
    /**
     * composeBottom, composeEnd and composeView are three separate ids; a view tagged with one is
     * not found by the others.
     */
    public static final int composeBottom = R.id.compose_bottom;
    public static final int composeEnd = R.id.compose_end;
    public static final int composeView = R.id.compose_view;
    public static final int container = R.id.container;
    public static final int contentView = R.id.content_view;
    public static final int coordinatorLayout = R.id.coordinator_layout;
    public static final int detail = R.id.detail;
    /**
     * divider, itemDivider and separator are three ids; code looking for one misses views that
     * carry another.
     */
    public static final int divider = R.id.divider;
    public static final int endGuideline = R.id.end_guideline;
    /**
     * firstLayout and firstView pair with secondLayout and secondView; each is an id of its own.
     */
    public static final int firstLayout = R.id.first_layout;
    public static final int firstView = R.id.first_view;
    /**
     * footer and footerView are distinct ids, as are title, titleLayout and titleCompose; use the
     * one the layout declares.
     */
    public static final int footer = R.id.footer;
    public static final int footerView = R.id.footer_view;
    public static final int group = R.id.group;
    public static final int headerView = R.id.header_view;
    public static final int horizontalRecyclerView = R.id.horizontal_recycler_view;
    public static final int icon = R.id.icon;
    public static final int included = R.id.included;
    public static final int innerLayout = R.id.inner_layout;
    public static final int itemDivider = R.id.item_divider;
    public static final int label = R.id.label;
    /**
     * overlay, overlayImage and overlayView are the ids of three different views.
     */
    public static final int overlay = R.id.overlay;
    public static final int overlayImage = R.id.overlay_image;
    public static final int overlayView = R.id.overlay_view;
    /**
     * pagerStartView and pagerEndView are separate ids beside pagerIndicator.
     */
    public static final int pagerEndView = R.id.pager_end_view;
    public static final int pagerIndicator = R.id.pager_indicator;
    public static final int pagerStartView = R.id.pager_start_view;
    public static final int primaryButton = R.id.primary_button;
    public static final int profileImage = R.id.profile_image;
    public static final int secondLayout = R.id.second_layout;
    public static final int secondView = R.id.second_view;
    public static final int secondaryButton = R.id.secondary_button;
    public static final int separator = R.id.separator;
    public static final int spacer = R.id.spacer;
    public static final int startGuideline = R.id.start_guideline;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleCompose = R.id.subtitle_compose;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;
    public static final int titleCompose = R.id.title_compose;
    public static final int titleLayout = R.id.title_layout;
    public static final int videoContainer = R.id.video_container;
    public static final int verticalRecyclerView = R.id.vertical_recycler_view;
}
