/*
 * Holds one fixed Function1 as both an ActionListener and an ActionProvider.
 */
package app.progress;

import n9.Function1;

public final class ActionHolder implements ActionListener, ActionProvider {
    public final Function1 action;

    public ActionHolder(Function1 action) {
        this.action = action;
    }
}
