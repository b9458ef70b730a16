/* Stand-in for the host app runtime's event dispatcher: hands each event to the handler the host registered. */
package com.e4a.runtime.events;

import com.e4a.runtime.components.Component;

public final class EventDispatcher {
    /** What the host registers to receive the components' events. */
    public interface EventHandler {
        void dispatchEvent(Component component, String eventName, Object[] args);
    }

    private static volatile EventHandler handler;

    public static void registerEventHandler(EventHandler eventHandler) {
        handler = eventHandler;
    }

    /** Does nothing while no handler is registered. */
    public static void dispatchEvent(Component component, String eventName, Object... args) {
        EventHandler current = handler;
        if (current != null) {
            current.dispatchEvent(component, eventName, args);
        }
    }
}
