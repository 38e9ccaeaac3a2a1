// Stand-in for Fabric API's Event: a list of listeners behind one invoker that calls them all.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Calls every registered listener; rebuilt on each register. */
    public volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
