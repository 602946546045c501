// Stand-in for FML 1.7.10 (host): player login and logout events.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

import lombok.RequiredArgsConstructor;

import net.minecraft.entity.player.EntityPlayer;

@RequiredArgsConstructor
public class PlayerEvent extends Event {
    public final EntityPlayer player;

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(EntityPlayer player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(EntityPlayer player) {
            super(player);
        }
    }
}
