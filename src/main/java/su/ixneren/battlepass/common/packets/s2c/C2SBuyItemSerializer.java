/*
 * Turns a C2SBuyItem into bytes and back as two strings, passId followed by itemId. Calls pass
 * from the public methods through the Generic step to the Concretic step.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SBuyItem.class)
public class C2SBuyItemSerializer implements ISerializer<C2SBuyItem> {
    @Override
    public void serialize(C2SBuyItem value, ByteBuf acc) {
        serialize_C2SBuyItem_Generic(value, acc);
    }

    @Override
    public C2SBuyItem unserialize(ByteBuf buf) {
        return unserialize_C2SBuyItem_Generic(buf);
    }

    void serialize_C2SBuyItem_Generic(C2SBuyItem value, ByteBuf acc) {
        serialize_C2SBuyItem_Concretic(value, acc);
    }

    C2SBuyItem unserialize_C2SBuyItem_Generic(ByteBuf buf) {
        return unserialize_C2SBuyItem_Concretic(buf);
    }

    void serialize_C2SBuyItem_Concretic(C2SBuyItem value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
        serialize_String_Generic(value.getItemId(), acc);
    }

    C2SBuyItem unserialize_C2SBuyItem_Concretic(ByteBuf buf) {
        // Java evaluates arguments left to right, so the first string read becomes passId and the
        // second becomes itemId, matching the write order. Both fields are String, so reordering
        // them in C2SBuyItem would swap the values with no error.
        return new C2SBuyItem(unserialize_String_Generic(buf), unserialize_String_Generic(buf));
    }
}
