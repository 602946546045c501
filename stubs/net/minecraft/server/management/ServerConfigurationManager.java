// Stand-in for Minecraft 1.7.10 (host): the server's list of logged-in players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {
    public List<EntityPlayerMP> field_72404_b = new ArrayList<>();
}
