/*
 * A reward holding an item stack as strings plus an amount, so it can be written to and read from
 * config; getStack rebuilds the Minecraft stack from them, and the type id is "stack".
 */
package su.ixneren.battlepass.common.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import net.minecraft.item.ItemStack;

import su.ixneren.battlepass.common.util.BattlePassUtils;

/**
 * A stack by its "modid:name:meta" id, an NBT string (empty for none) and an amount.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BattlePassItemStack implements BattlePassItem {
    /**
     * Field order sets the all-args constructor order: id, nbt, amount.
     */
    private String id;
    private String nbt;
    private int amount;

    /**
     * A new stack on every call, so a given reward never shares its stack with the config.
     */
    public ItemStack getStack() {
        return BattlePassUtils.parseItemStack(id, amount, nbt);
    }

    @Override
    public String getTypeId() {
        return "stack";
    }
}
