package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import su.ixneren.lib.api.network.SyncablePacket;

/**
 * Пакет покупки предмета
 *
 * @param passId Пасс айди
 * @param itemId Предмет айди
 */
@ElegantPacket
@Value
public class C2SBuyItem extends SyncablePacket implements ClientToServerPacket {
    String passId, itemId;
}
