// Stand-in for the elegant networking library: a packet from the server to one player's client.
package hohserg.elegant.networking.api;

import hohserg.elegant.networking.impl.Loopback;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ServerToClientPacket extends IByteBufSerializable {
    /**
     * Handled at once in this JVM, and only when the local client's player is the one given.
     */
    default void sendToPlayer(EntityPlayerMP player) {
        Loopback.toPlayer(this, player);
    }

    void onReceive(Minecraft mc);
}
