/*
 * Holds one instance of each collector and of the launch event handler, all created eagerly when
 * the registry is constructed. Counters and timers are each built in five kinds, 0 through 4, one
 * field per kind.
 */
package analytics.session;

public final class ModuleRegistry {
    /**
     * This class never assigns this static field, so it stays null until something outside it
     * does.
     */
    public static ModuleRegistry instance;

    // The constructor argument selects the kind of each counter and timer.
    public final CounterCollector counterKind0 = new CounterCollector(0);
    public final CounterCollector counterKind3 = new CounterCollector(3);
    public final CounterCollector counterKind1 = new CounterCollector(1);
    public final ValueCollector valueCollector = new ValueCollector();
    public final LaunchEventHandler launchEventHandler = new LaunchEventHandler();
    public final TimerCollector timerKind1 = new TimerCollector(1);
    public final CounterCollector counterKind2 = new CounterCollector(2);
    public final InfoCollector infoCollector = new InfoCollector();
    public final StateCollector stateCollector = new StateCollector();
    public final TimerCollector timerKind3 = new TimerCollector(3);
    public final TimerCollector timerKind4 = new TimerCollector(4);
    public final TimerCollector timerKind0 = new TimerCollector(0);
    public final CounterCollector counterKind4 = new CounterCollector(4);
    public final TimerCollector timerKind2 = new TimerCollector(2);
    public final EventCollector eventCollector = new EventCollector();
}
