/*
 * A PeriodicFragment whose tick asks the currently open Repository to refresh today's data.
 */
package app.settings2;

import app.ads.PeriodicFragment;
import app.sync2.Repository;

/**
 * Periodically update related logic.
 */
public class PeriodicUpdateTask extends PeriodicFragment {

    public PeriodicUpdateTask() {
        super(1000L);
    }

    @Override
    public void onTick() {
        Repository repository = Repository.instance;
        // With no open repository, a tick does nothing.
        if (repository != null) {
            repository.refreshToday();
        }
    }
}
