// Stand-in for Forge's event bus (not Forge's code); a class here, an interface in Forge.
// register takes a class, whose static @SubscribeEvent methods listen, or an object, whose instance ones do;
// post calls each listener whose parameter type takes the event, in the order they were registered.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private record Listener(Method method, Object target) {}
    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1
                    && Modifier.isStatic(m.getModifiers()) == isClass)
                listeners.add(new Listener(m, isClass ? null : target));
    }

    public boolean post(Event event) {
        // Keeps calling listeners after a cancel; Forge skips those not set to receive canceled
        // events.
        for (Listener l : listeners) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(l.method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
