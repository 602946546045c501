/*
 * A reward that runs a server command as the player receives it, shown with its own name and icon;
 * its type id is "command".
 */
package su.ixneren.battlepass.common.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A server command; %username% and %uuid% stand for the player's name and UUID.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BattlePassItemCommand implements BattlePassItem {
    private String name;
    private String command;
    private String icon;

    @Override
    public String getTypeId() {
        return "command";
    }
}
