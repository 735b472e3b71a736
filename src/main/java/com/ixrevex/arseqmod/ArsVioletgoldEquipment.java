package com.ixrevex.arseqmod;

import com.ixrevex.arseqmod.entity.ModEntities;
import com.ixrevex.arseqmod.event.ClientEvents;
import com.ixrevex.arseqmod.event.ItemTooltip;
import com.ixrevex.arseqmod.item.ModCreativeModeTabs;
import com.ixrevex.arseqmod.item.ModItems;
import com.ixrevex.arseqmod.item.ModMaterials;
import com.ixrevex.arseqmod.network.NetworkHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(ArsVioletgoldEquipment.MODID)
public class ArsVioletgoldEquipment {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "ars_violetgold_equipment";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers must be attached to the mod bus here, in the constructor, before registry
     * events fire; a register attached later never gets its entries registered.
     */
    public ArsVioletgoldEquipment(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus); // Register entities
        ModItems.ITEMS.register(modEventBus); // Register the Deferred Register to the mod event bus so items get registered
        ModCreativeModeTabs.CREATIVE_MODE_TAB_DEFERRED_REGISTER.register(modEventBus); // Register the Deferred Register to the mod event bus so tabs get registered
        // This subscribes the instance @SubscribeEvent methods, such as onServerStarting, to the
        // game bus. Mod-bus events like setup are added with addListener instead.
        NeoForge.EVENT_BUS.register(this); // Register ourselves for server and other game events we are interested in
        modEventBus.addListener(this::setup); // Setup after items registered
        modEventBus.register(NetworkHandler.class); // Network payload registration

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Client listeners are added only on the client distribution, so a dedicated server never
        // registers handlers that reach client-only classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ClientEvents::registerKeyMappings);
            NeoForge.EVENT_BUS.addListener(ClientEvents::onClientTick);
            NeoForge.EVENT_BUS.addListener(ItemTooltip::onItemTooltip);
        }
    }

    /**
     * Example: prefix("geo/x.geo.json") gives "ars_violetgold_equipment:geo/x.geo.json".
     */
    public static ResourceLocation prefix(String s) {
        return ResourceLocation.fromNamespaceAndPath(MODID, s);
    }

    /**
     * Common setup fires after registration, so the items exist by the time armor perks are
     * attached to them.
     */
    public void setup(final FMLCommonSetupEvent event) {
        ModItems.registerArmorPerks();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }
}
