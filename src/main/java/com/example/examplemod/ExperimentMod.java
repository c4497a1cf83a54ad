/*
 * Registers the mod's five sound events and the Stalker entity type through deferred registers,
 * then connects the Stalker's attributes, renderer and config screen to the mod event bus. The
 * registry objects are built as static fields when the class loads. The constructor hands both
 * registers to the mod bus so that their entries are created during the registration phase.
 * STALKER.get() is read only in the later attribute and renderer events. The nested client class
 * installs the config screen factory and a humanoid renderer with a fixed texture.
 */
package com.example.examplemod;

import com.example.examplemod.config.MainConfigScreen;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * No dist is given here, so the static handlers of this class subscribe to the mod bus on both
 * client and dedicated server.
 */
@Mod(ExperimentMod.MODID)
@Mod.EventBusSubscriber(modid = ExperimentMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExperimentMod {
    /**
     * This is the namespace of every registry name and resource location built in this class.
     */
    public static final String MODID = "lurkingdepths";

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    public static final RegistryObject<SoundEvent> HORROR_SOUND1 = registerSound("horror_sound1");
    public static final RegistryObject<SoundEvent> HORROR_SOUND2 = registerSound("horror_sound2");
    public static final RegistryObject<SoundEvent> CAVE_AMBIENCE = registerSound("cave_ambience");
    public static final RegistryObject<SoundEvent> FAKE_ANIMAL_SOUNDS = registerSound("fake_animal_sounds");
    public static final RegistryObject<SoundEvent> CORRUPTED_MUSIC = registerSound("corrupted_music");

    /**
     * The hitbox is 0.6 wide and 1.95 tall, and each Stalker is created through StalkerEntity's
     * (type, level) constructor.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITIES.register("stalker",
            () -> EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("stalker"));

    /**
     * Without the two register calls, the deferred entries would never be added, and STALKER.get()
     * would fail in the events below.
     */
    public ExperimentMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Config.register();
        SOUNDS.register(modBus);
        ENTITIES.register(modBus);
    }

    /**
     * Only a supplier is registered, so the SoundEvent is built when Forge fires registration; for
     * example, "cave_ambience" gives the id lurkingdepths:cave_ambience.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(MODID, name)));
    }

    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // Gives the Stalker the Monster attribute defaults, without which the type has no
        // attribute map. StalkerEntity's constructor then overwrites movement speed and attack
        // damage from Config.
        event.put(STALKER.get(), Monster.m_33035_().m_22265_());
    }

    // Client only: the Stalker's look and the config screen of the mods list
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Resolves under assets/lurkingdepths/ in the mod's resources.
         */
        private static final ResourceLocation STALKER_TEXTURE = new ResourceLocation(MODID, "textures/entity/stalker.png");

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // The factory receives (minecraft, parent) and passes them in swapped order to
            // MainConfigScreen.create, so the open screen becomes its parent.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory(
                            (minecraft, parent) -> MainConfigScreen.create(parent, minecraft)));
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // A humanoid model baked from layer f_171162_ with a 0.5 shadow radius; m_5478_ is
            // overridden so that every Stalker gets the same texture.
            event.registerEntityRenderer(STALKER.get(), context -> new HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>>(
                    context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F) {
                @Override
                public ResourceLocation m_5478_(StalkerEntity entity) {
                    return STALKER_TEXTURE;
                }
            });
        }
    }
}
