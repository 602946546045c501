package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

/**
 * Клиентский пакет открытия баттл пасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2SOpenBattlePass implements ClientToServerPacket {
    /**
     * Unlike the buy packets, this packet does not extend SyncablePacket.
     */
    String passId;
}
