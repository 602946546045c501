// Stand-in for Minecraft 1.7.10 (host): the client's own player.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(String name) {
        super(name);
    }
}
