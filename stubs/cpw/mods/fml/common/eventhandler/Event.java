// Stand-in for FML 1.7.10 (host): the base of bus events.
package cpw.mods.fml.common.eventhandler;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Event {
    /**
     * setCanceled here accepts any event, unlike FML, which throws IllegalArgumentException when
     * the event class is not cancelable.
     */
    private boolean canceled;
}
