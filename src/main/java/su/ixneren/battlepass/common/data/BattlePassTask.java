/*
 * Describes one task by its type, text, target amount, optional data, visual multiplier and xp
 * reward; category is marked @NonSerializable.
 */
package su.ixneren.battlepass.common.data;

import hohserg.elegant.networking.api.NonSerializable;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class BattlePassTask {
    public String type;
    @NonSerializable
    public String category;
    public String text;
    public int amount;
    public String data;
    public float visualMultiplier;
    public int xp;

    public String getId() {
        // Type "kill", amount 10 and data "zombie" give "kill_10_zombie"; null or empty data gives
        // "kill_10".
        String id = type + "_" + amount;
        if (data != null && !data.isEmpty()) {
            id += "_" + data;
        }
        return id;
    }
}
