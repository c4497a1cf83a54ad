// Stand-in of the game (stubs/): loads the mods in its class folder as Forge does, makes an overworld with a grass
// floor, a few torches and one player, and runs it tick by tick. Run: java -cp target/classes host.ExampleHost N
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static boolean loaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server, Level.f_46428_);
    public final ServerPlayer player = new ServerPlayer(level);
    public final Minecraft minecraft = new Minecraft();

    public ExampleHost() throws Exception {
        loadMods();
        layer(new BlockPos(0, 63, 0));
        for (BlockPos torch : List.of(new BlockPos(3, 64, 3), new BlockPos(-5, 64, 2), new BlockPos(12, 64, 0))) {
            level.m_7731_(torch, Blocks.f_50081_.m_49966_(), 3);
        }
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        level.changed.clear();
        level.added.clear();
    }

    // Once, as Forge does: construct each @Mod class, register the event subscribers of the client and post the
    // registration, attribute and client events on the mod bus
    private static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        // Mods are found by walking this program's own class folder and loading every class in it,
        // whereas Forge reads mod files and their scanned annotation data.
        Path classes = Path.of(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = classes.relativize(file).toString().replace(".class", "").replace('/', '.');
                found.add(Class.forName(name, false, ExampleHost.class.getClassLoader()));
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : found) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : found) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // A single RegisterEvent is posted here, whereas Forge posts one for each registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
    }

    // A 33 by 33 grass layer around the center
    public void layer(BlockPos center) {
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.m_7731_(center.m_7918_(x, 0, z), Blocks.f_50440_.m_49966_(), 3);
            }
        }
        level.changed.clear();
    }

    // One server tick: time, the level's entities, then the player's and the server's tick events
    public void tick() {
        level.gameTime++;
        level.dayTime++;
        for (Entity entity : List.copyOf(level.entities)) {
            entity.m_8119_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
    }

    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 24000;
        ExampleHost host = new ExampleHost();
        Level.out = System.out::println;
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
        System.out.println(ticks + " ticks run; day time " + host.level.m_46468_());
    }
}
