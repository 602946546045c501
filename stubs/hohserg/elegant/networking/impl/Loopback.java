// Stand-in for the elegant networking library: delivers packets inside the one JVM that holds client and server.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.api.ServerToClientPacket;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public final class Loopback {
    private Loopback() {
    }

    /**
     * Unlike the library, which sends over the network, this runs onReceive at once on the calling
     * thread, for the server player whose UUID matches the local client's; with no client player
     * or no match, the packet is dropped without error.
     */
    public static void toServer(ClientToServerPacket packet) {
        ClientToServerPacket received = roundTrip(packet);
        EntityClientPlayerMP client = Minecraft.func_71410_x().field_71439_g;
        if (client == null)
            return;
        for (EntityPlayerMP player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            if (player.func_110124_au().equals(client.func_110124_au())) {
                received.onReceive(player);
                return;
            }
        }
    }

    public static void toPlayer(ServerToClientPacket packet, EntityPlayerMP player) {
        ServerToClientPacket received = roundTrip(packet);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au()))
            received.onReceive(mc);
    }

    // Writes the packet with its own serializer into a ByteBuf and reads a copy back from it.
    @SuppressWarnings("unchecked")
    private static <T extends IByteBufSerializable> T roundTrip(T packet) {
        Class<?> packetClass = packet.getClass();
        String prefix = packetClass.getPackage().getName() + "." + packetClass.getSimpleName();

        Object provider = create(prefix + "Provider", packetClass);
        if (!provider.getClass().isAnnotationPresent(PacketProviderMark.class)
                || !(provider instanceof IPacketProvider p) || p.getPacketClass() != packetClass)
            throw new IllegalStateException(prefix + "Provider is not a @PacketProviderMark provider of " + packetClass.getName());

        Object serializer = create(prefix + "Serializer", packetClass);
        SerializerMark mark = serializer.getClass().getAnnotation(SerializerMark.class);
        if (mark == null || mark.packetClass() != packetClass || !(serializer instanceof ISerializer))
            throw new IllegalStateException(prefix + "Serializer is not a @SerializerMark serializer of " + packetClass.getName());

        ISerializer<T> s = (ISerializer<T>) serializer;
        // The packet still goes through its serializer into bytes and back, so onReceive gets a
        // copy and never the sent object itself.
        ByteBuf buf = Unpooled.buffer();
        try {
            s.serialize(packet, buf);
            return s.unserialize(buf);
        } finally {
            buf.release();
        }
    }

    private static Object create(String className, Class<?> packetClass) {
        try {
            return Class.forName(className, true, packetClass.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No usable " + className + " for " + packetClass.getName(), e);
        }
    }
}
