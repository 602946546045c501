/*
 * Marks a reward payload; getTypeId supplies the "type" tag written on serialization.
 */
package su.ixneren.battlepass.common.data;

public interface BattlePassItem {
    String getTypeId();
}
