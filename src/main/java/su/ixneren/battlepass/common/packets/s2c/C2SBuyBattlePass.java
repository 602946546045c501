package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import su.ixneren.lib.api.network.SyncablePacket;

/**
 * Пакет покупки пасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2SBuyBattlePass extends SyncablePacket implements ClientToServerPacket {
    /**
     * The only field sent; its serializer writes and reads it as a single string.
     */
    String passId;
}
