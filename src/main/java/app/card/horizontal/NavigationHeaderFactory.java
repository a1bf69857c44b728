/*
 * Turns a header data object into a horizontal card presenter.
 */
package app.card.horizontal;

import jalvero.starship.core.network.dataobject.NavigationHeaderDO;

public interface NavigationHeaderFactory {
  CardHorizontalPresenter createHeaderPresenter(NavigationHeaderDO navigationHeaderDO);
}
