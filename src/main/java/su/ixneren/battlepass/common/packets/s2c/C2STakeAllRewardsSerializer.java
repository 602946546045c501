/*
 * Turns a C2STakeAllRewards into bytes and back. The passId string is its whole wire form. The
 * public methods reach the Concretic methods through the Generic step, using ISerializer's String
 * helpers.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2STakeAllRewards.class)
public class C2STakeAllRewardsSerializer implements ISerializer<C2STakeAllRewards> {
    @Override
    public void serialize(C2STakeAllRewards value, ByteBuf acc) {
        serialize_C2STakeAllRewards_Generic(value, acc);
    }

    @Override
    public C2STakeAllRewards unserialize(ByteBuf buf) {
        return unserialize_C2STakeAllRewards_Generic(buf);
    }

    void serialize_C2STakeAllRewards_Generic(C2STakeAllRewards value, ByteBuf acc) {
        serialize_C2STakeAllRewards_Concretic(value, acc);
    }

    C2STakeAllRewards unserialize_C2STakeAllRewards_Generic(ByteBuf buf) {
        return unserialize_C2STakeAllRewards_Concretic(buf);
    }

    void serialize_C2STakeAllRewards_Concretic(C2STakeAllRewards value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
    }

    C2STakeAllRewards unserialize_C2STakeAllRewards_Concretic(ByteBuf buf) {
        // Reads one string and builds the packet from it, mirroring the single write in
        // serialize_C2STakeAllRewards_Concretic.
        return new C2STakeAllRewards(unserialize_String_Generic(buf));
    }
}
