package a.a.a;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for an event bus; hands on to greenrobot EventBus 2.4.0. Each instance wraps its own
 * EventBus, the default one wraps EventBus.getDefault().
 */
public class c_2 {
    private static final c_2 DEFAULT = new c_2(EventBus.getDefault());

    private final EventBus bus;

    public c_2() {
        this(new EventBus());
    }

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus. */
    public static c_2 a() {
        return DEFAULT;
    }

    /** Registers the subscriber's onEvent methods (EventBus 2.4.0 only knows the "onEvent" prefix). */
    public void a(Object subscriber, String methodName) {
        bus.register(subscriber);
    }

    /** Unregisters the subscriber. */
    public void a(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** Posts the event. */
    public void b(Object event) {
        bus.post(event);
    }
}
