/*
 * A client request to claim one task's xp; on the server it finds the pass among the enabled ones
 * and hands the player and task id to takeTaskXp, which decides whether anything is paid.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;

/**
 * Пакет для получения опыта за задание
 *
 * @param passId Пасс айди
 * @param id Айди задания
 */
@ElegantPacket
@Value
public class C2STakeTaskXp implements ClientToServerPacket {
    String passId;
    String id;

    @Override
    public void onReceive(EntityPlayerMP player) {
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        // A disabled or unknown pass id gives null here, and the request is then ignored.
        if (pass != null) pass.takeTaskXp(player, id);
    }
}
