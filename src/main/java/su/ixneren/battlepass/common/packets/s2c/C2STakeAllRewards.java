package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

/**
 * Пакет для взятия всех наград баттлпасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2STakeAllRewards implements ClientToServerPacket {
    /**
     * Not a SyncablePacket, so the only data it carries is this pass id.
     */
    String passId;
}
