package analytics.session;

/**
 * Keeps the cached active and state values of the stats provider current.
 */

public final class SessionStateUpdater extends WorkerTask {
    public final SessionStatsProvider target;

    public SessionStateUpdater(SessionStatsProvider source) {
        this.target = source;
    }

    /**
     * Broadcasts session stats if the state or active value has changed or an update is pending.
     */
    @Override
    public final void execute() {
        SessionStatsProvider provider = this.target;
        boolean active = provider.isActive();
        int flags = SessionStatsProvider.currentState();

        // Don't broadcast if active and state are unchanged and no update is pending
        if (provider.active == active && provider.state == flags && !provider.updatePending) {
            return;
        }

        // Update cached values
        provider.active = active;
        provider.state = flags;
        provider.updatePending = false;

        provider.broadcast(new SessionStats(flags, provider.active, provider.info, provider.details,
                provider.metadata, provider.properties, provider.attributes, provider.extras, provider.context));
    }
}
