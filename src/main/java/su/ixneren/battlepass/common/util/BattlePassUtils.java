/*
 * Builds an ItemStack from a "modid:name:meta" id, a stack size and optional NBT text, logging
 * every failure instead of throwing. A bad id gives a fallback stack of Blocks.field_150346_d,
 * while bad NBT only leaves the stack without its tag.
 */
package su.ixneren.battlepass.common.util;

import cpw.mods.fml.common.registry.GameRegistry;

import lombok.experimental.UtilityClass;
import lombok.extern.log4j.Log4j2;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

@UtilityClass
@Log4j2
public class BattlePassUtils {

    public ItemStack parseItemStack(
            String id,
            int amount,
            String nbt
    ) {
        try {
            // "minecraft:wool:14" splits into minecraft, wool and 14. An id with no colon makes
            // idSplit[1] throw, and a null id throws on split; the outer catch turns both into the
            // fallback.
            String[]
                    idSplit
                    =
                    id.split(":");
            Item
                    item =
                    GameRegistry
                            .findItem(
                                    idSplit[0],
                                    idSplit[1]
                            );
            // Exactly three parts are required, so "minecraft:stone" finds the item but still
            // lands in the invalid-id branch.
            if (idSplit.length
                    == 3
                    && item
                    != null) {
                // The third part is the damage value, so "minecraft:wool:14" with amount 3 gives 3
                // items with damage 14. A non-numeric third part throws NumberFormatException,
                // which the outer catch handles.
                ItemStack
                        itemStack
                        =
                        new ItemStack(
                                item,
                                amount,
                                Integer.parseInt(idSplit[2])
                        );
                if (nbt != null
                        && !nbt.isEmpty()) {
                    try {
                        // The cast expects a compound; a parse error or a result of another tag
                        // type is caught below, and the stack is returned without NBT.
                        NBTTagCompound
                                nbtTagCompound
                                =
                                (NBTTagCompound) JsonToNBT
                                        .func_150315_a(
                                                nbt);
                        if (nbtTagCompound
                                != null) {
                            itemStack.func_77982_d(
                                    nbtTagCompound
                            );
                        }
                        return itemStack;
                    } catch (
                            Exception
                                    e
                    ) {
                        log.error(
                                "Error while parsing NBT for item {}, nbt {}",
                                id
                                , nbt);
                        return itemStack;
                    }
                }
                return itemStack;
            } else {
                log.error(
                        "ItemStackUtils: Invalid item id: {}",
                        id);
            }
        } catch (Throwable ex) {
            log.error(
                    "Ошибка распарса айтемстака: {} {} {}",
                    id,
                    nbt,
                    amount,
                    ex
            );
        }
        // Fallback for any failure in the id part: a single item of this block.
        return new ItemStack(Blocks
                                     .field_150346_d
        );
    }

}
