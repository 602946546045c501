/*
 * Supplies the networking layer with C2STakeTaskXp as its packet class and ties it to the mod id
 * from Reference.MOD_ID.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import su.ixneren.battlepass.Reference;

@PacketProviderMark
public class C2STakeTaskXpProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return C2STakeTaskXp.class;
    }

    @Override
    public String modid() {
        return Reference.MOD_ID;
    }
}
