// Stand-in for Minecraft 1.7.10 (host): a failure to read the NBT text form.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}
