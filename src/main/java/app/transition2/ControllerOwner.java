/*
 * Lets callers obtain a TransitionController from the implementer.
 */
package app.transition2;

import app.transition.TransitionController;

public interface ControllerOwner {
    TransitionController getController();
}
