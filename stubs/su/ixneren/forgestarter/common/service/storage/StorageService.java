// Stand-in for the maker's player-storage library: one storage per player and type, saved per world.
package su.ixneren.forgestarter.common.service.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import lombok.SneakyThrows;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

import su.ixneren.component.annotation.Component;
import su.ixneren.component.annotation.PostConstruct;
import su.ixneren.forgestarter.common.service.storage.api.AbstractExtendedPlayerStorage;
import su.ixneren.forgestarter.common.service.storage.api.PlayerStorage;

@Component
public class StorageService {
    private final Map<EntityPlayer, Map<Class<?>, AbstractExtendedPlayerStorage>> storages = new IdentityHashMap<>();
    // The saved compound of each logged-in server player, one entry per storage name.
    private final Map<EntityPlayer, NBTTagCompound> roots = new IdentityHashMap<>();

    @PostConstruct
    public void init() {
        FMLCommonHandler.instance().bus().register(this);
    }

    @SneakyThrows
    @SuppressWarnings("unchecked")
    public <T extends AbstractExtendedPlayerStorage> T get(EntityPlayer player, Class<T> type) {
        Map<Class<?>, AbstractExtendedPlayerStorage> own = storages.computeIfAbsent(player, p -> new HashMap<>());
        T storage = (T) own.get(type);
        if (storage == null) {
            storage = type.getDeclaredConstructor().newInstance();
            storage.setPlayer(player);
            own.put(type, storage);
            storage.load(initial(storage));
        }
        return storage;
    }

    // A server storage starts from the saved data; a client one as a copy of the server's (the login sync).
    private NBTTagCompound initial(AbstractExtendedPlayerStorage storage) {
        EntityPlayer player = storage.getPlayer();
        if (player instanceof EntityPlayerMP) return root(player).func_74775_l(name(storage));
        NBTTagCompound compound = new NBTTagCompound();
        EntityPlayer server = storage.isSyncableToSelf() ? serverPlayer(player.func_110124_au()) : null;
        if (server != null) get(server, storage.getClass()).save(compound);
        return compound;
    }

    public void sync(AbstractExtendedPlayerStorage storage) {
        EntityPlayer player = storage.getPlayer();
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (!storage.isSyncableToSelf() || !(player instanceof EntityPlayerMP) || client == null
                || !client.func_110124_au().equals(player.func_110124_au())) return;
        NBTTagCompound compound = new NBTTagCompound();
        storage.save(compound);
        get(client, storage.getClass()).load(compound);
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) root(event.player);
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        EntityPlayer player = event.player;
        if (!(player instanceof EntityPlayerMP)) return;
        NBTTagCompound root = root(player);
        for (AbstractExtendedPlayerStorage storage : storages.getOrDefault(player, Map.of()).values()) {
            NBTTagCompound compound = new NBTTagCompound();
            storage.save(compound);
            root.func_74782_a(name(storage), compound);
        }
        write(file(player), root);
        roots.remove(player);
        UUID id = player.func_110124_au();
        storages.keySet().removeIf(p -> p.func_110124_au().equals(id));
    }

    private static EntityPlayer serverPlayer(UUID id) {
        for (EntityPlayerMP p : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b)
            if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    private static String name(AbstractExtendedPlayerStorage storage) {
        return storage.getClass().getAnnotation(PlayerStorage.class).value();
    }

    private NBTTagCompound root(EntityPlayer player) {
        return roots.computeIfAbsent(player, p -> read(file(p)));
    }

    private static Path file(EntityPlayer player) {
        return DimensionManager.getCurrentSaveRootDirectory().toPath()
                .resolve("playerdata").resolve(player.func_110124_au().toString());
    }

    @SneakyThrows
    private static NBTTagCompound read(Path file) {
        return Files.exists(file) ? (NBTTagCompound) JsonToNBT.func_150315_a(Files.readString(file)) : new NBTTagCompound();
    }

    @SneakyThrows
    private static void write(Path file, NBTTagCompound root) {
        Files.createDirectories(file.getParent());
        Files.writeString(file, root.toString());
    }
}
