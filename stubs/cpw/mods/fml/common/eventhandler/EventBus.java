// Stand-in for FML 1.7.10 (host): an event bus.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class EventBus {
    private record Handler(Object target, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /** Subscribes the target's public @SubscribeEvent methods that take one event. */
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(target, method));
            }
        }
    }

    /** Calls every handler whose parameter type the event is an instance of; true when the event was canceled. */
    @SneakyThrows
    public boolean post(Event event) {
        // Every matching handler runs in registration order, even after a cancel, unlike FML,
        // which orders by priority and skips canceled events by default.
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        return event.isCanceled();
    }
}
