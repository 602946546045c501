/*
 * Turns a C2SBuyLevel into bytes and back. The wire layout is the passId string, then level, then
 * price as ints. The public methods reach the Concretic methods through the Generic step.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SBuyLevel.class)
public class C2SBuyLevelSerializer implements ISerializer<C2SBuyLevel> {
    @Override
    public void serialize(C2SBuyLevel value, ByteBuf acc) {
        serialize_C2SBuyLevel_Generic(value, acc);
    }

    @Override
    public C2SBuyLevel unserialize(ByteBuf buf) {
        return unserialize_C2SBuyLevel_Generic(buf);
    }

    void serialize_C2SBuyLevel_Generic(C2SBuyLevel value, ByteBuf acc) {
        serialize_C2SBuyLevel_Concretic(value, acc);
    }

    C2SBuyLevel unserialize_C2SBuyLevel_Generic(ByteBuf buf) {
        return unserialize_C2SBuyLevel_Concretic(buf);
    }

    /**
     * The write order here fixes the wire layout. unserialize_C2SBuyLevel_Concretic must read the
     * fields in the same order.
     */
    void serialize_C2SBuyLevel_Concretic(C2SBuyLevel value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
        serialize_Int_Generic(value.getLevel(), acc);
        serialize_Int_Generic(value.getPrice(), acc);
    }

    C2SBuyLevel unserialize_C2SBuyLevel_Concretic(ByteBuf buf) {
        // Arguments are evaluated left to right, so the first int read is level and the second is
        // price. Swapping the two int fields in C2SBuyLevel would exchange the values without any
        // error.
        return new C2SBuyLevel(unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Int_Generic(buf));
    }
}
