/*
 * Tests that progress in two registered passes survives a logout and a new login. Xp and a taken
 * reward are set for one player. Another player's login then logs the first one out and its data
 * file must exist. Logging back in must send both passes' stored progress to the client.
 */
package su.ixneren.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.DimensionManager;

import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.packets.s2c.C2STakeReward;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.component.ComponentHelper;

class ProgressStorageTest {

    @Test
    void progressOfTwoPassesIsSavedAtLogoutAndLoadedAtLogin() {
        BattlePassSettings summer = new BattlePassSettings();
        summer.xpPerLevel = 50;
        // A second pass at 50 xp a level, so 120 xp reaches level 2 and its free reward can be
        // taken.
        ComponentHelper.get(BattlePassService.class).register("summer_2", () -> summer);

        EntityPlayerMP player = TestGame.login("Keeper");
        TestGame.pass("default").getProgress(player).setXp(150);
        TestGame.pass("summer_2").getProgress(player).setXp(120);
        new C2STakeReward("summer_2", 2, false).sendToServer();
        assertEquals(120, TestGame.clientProgress("summer_2").getXp());
        assertTrue(TestGame.clientProgress("summer_2").isTakenReward(2, false));

        // Logging in another name logs Keeper out; the client now shows the new player's empty
        // progress.
        TestGame.login("Somebody");
        assertEquals(0, TestGame.clientProgress("summer_2").getXp());
        // The saved file lies under playerdata, named by player.func_110124_au().
        assertTrue(new File(DimensionManager.getCurrentSaveRootDirectory(), "playerdata/" + player.func_110124_au()).isFile());

        EntityPlayerMP again = TestGame.login("Keeper");
        // A new entity object shows the values come from storage, not from state kept on the old
        // player.
        assertNotSame(player, again);
        BattlePassProgress defaultProgress = TestGame.clientProgress("default");
        BattlePassProgress summerProgress = TestGame.clientProgress("summer_2");
        assertEquals(150, defaultProgress.getXp());
        assertEquals(120, summerProgress.getXp());
        assertTrue(summerProgress.isTakenReward(2, false));
        assertFalse(defaultProgress.isTakenReward(2, false));
        // The rolled tasks and their reset time come back as stored: six non-universal tasks and
        // the same reset time on server and client.
        assertEquals(6, summerProgress.getTasks().stream().filter(task -> !task.isUniversal()).count());
        assertEquals(TestGame.pass("summer_2").getProgress(again).getNextResetTasksTime(), summerProgress.getNextResetTasksTime());
    }
}
