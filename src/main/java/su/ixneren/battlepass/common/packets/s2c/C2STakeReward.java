package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

/**
 * Пакет для взятия награды баттл пасса
 *
 * @param passId Пасс айди
 * @param level Уровень
 * @param prem Это премиум?
 */
@ElegantPacket
@Value
public class C2STakeReward implements ClientToServerPacket {
    String passId;
    int level;
    /**
     * The order passId, level, prem sets the constructor order that the serializer reads into.
     */
    boolean prem;
}
