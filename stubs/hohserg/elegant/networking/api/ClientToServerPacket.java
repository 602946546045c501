// Stand-in for the elegant networking library: a packet from the client to the server.
package hohserg.elegant.networking.api;

import hohserg.elegant.networking.impl.Loopback;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ClientToServerPacket extends IByteBufSerializable {
    /**
     * Delivers at once in this JVM through Loopback, not over a network channel.
     */
    default void sendToServer() {
        Loopback.toServer(this);
    }

    void onReceive(EntityPlayerMP sender);
}
