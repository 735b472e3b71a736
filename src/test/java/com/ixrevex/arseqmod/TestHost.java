/*
 * Gives every test the same starting world on one shared client and integrated server. boot starts
 * the game only on its first call in a JVM. Each later call reloads the mod config instead. After
 * either path it empties the client inventory, resets both players, removes cooldowns and all
 * non-player entities, and clears the static lists that record casts, packets, messages and
 * drawing. Tests act and then read those lists, so boot must run before each test. The other
 * helpers reach the server player and overworld, scribe spells, spawn zombies and advance client
 * ticks.
 */
package com.ixrevex.arseqmod;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.util.CuriosUtil;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.PacketDistributor;

import software.bernie.geckolib.renderer.GeoRenderer;

/** Boots the stand-in host once per JVM (a first start: no config file yet) and puts the world back between tests. */
public final class TestHost {
    private static boolean booted;

    public static synchronized Minecraft boot() {
        try {
            if (!booted) {
                // The flag is set before Main.boot, so if boot throws, later calls take the reload
                // branch instead of booting again.
                booted = true;
                // The common config is deleted before the first boot, so the mod starts as on a
                // first run with no config file.
                Files.deleteIfExists(Path.of("config", ArsVioletgoldEquipment.MODID + "-common.toml"));
                Main.boot();
            } else {
                // Deleting the file and loading the spec from that path again means values written
                // by setConfig in an earlier test are no longer on disk.
                Files.deleteIfExists(config().getFullPath());
                config().getSpec().load(config().getFullPath());
            }
        } catch (Exception e) {
            // Checked IO exceptions are wrapped so that tests can call boot from @BeforeEach
            // without declaring throws.
            throw new IllegalStateException(e);
        }
        Minecraft minecraft = Minecraft.getInstance();
        for (int i = 0; i < minecraft.player.getInventory().getContainerSize(); i++) {
            minecraft.player.getInventory().setItem(i, ItemStack.EMPTY);
        }
        // Slot 0 is selected because the tests put the item they use there.
        minecraft.player.getInventory().selected = 0;
        // The client and server players are separate entities, so each one gets the same reset.
        for (Player player : new Player[]{minecraft.player, server()}) {
            player.stopUsingItem();
            player.moveTo(0.5, 64, 0.5, 0, 0);
            player.setHealth(player.getMaxHealth());
            // Mana starts at 0, and a test that casts sets its own amount.
            player.getData(AttachmentsRegistry.MANA_ATTACHMENT).setMana(0);
        }
        // Cooldowns are cleared for every registered item, so an item used in one test is never
        // still cooling down in the next.
        for (Item item : BuiltInRegistries.ITEM) {
            minecraft.player.getCooldowns().removeCooldown(item);
        }
        // Players are kept so that minecraft.player and server() stay valid. Every other entity,
        // such as a zombie from an earlier test, is discarded.
        for (Entity entity : level().getAllEntities()) {
            if (!(entity instanceof Player)) entity.discard();
        }
        CuriosUtil.getWorn(server()).clear();
        PacketDistributor.SENT_TO_SERVER.clear();
        PacketDistributor.SENT_TO_PLAYER.clear();
        SpellResolver.CASTS.clear();
        PortUtil.MESSAGES.clear();
        MultiBufferSource.BufferSource.QUADS.clear();
        GeoRenderer.DRAWS.clear();
        GuiGraphics.STRINGS.clear();
        return minecraft;
    }

    public static ModConfig config() {
        // Returns the first config registered under the mod's id; boot and setConfig delete, edit
        // and reload this one.
        return ModLoader.MODS.get(ArsVioletgoldEquipment.MODID).getConfigs().get(0);
    }

    /** Edits one value in the config file and has the config read it again, as a restart would. */
    public static void setConfig(String key, Object value) {
        try {
            Path file = config().getFullPath();
            // With (?m), ^ and $ match at each line, so only a line starting with "key = " is
            // rewritten. The value is written with its string form, so
            // setConfig("allowVioletgoldWand", false) gives the line "allowVioletgoldWand =
            // false". If no line matches, the file is unchanged.
            Files.writeString(file, Files.readString(file).replaceAll("(?m)^" + key + " = .*$", key + " = " + value));
            config().getSpec().load(file);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scribes the glyphs onto a new stack of the item at the host's scribing path. */
    public static ItemStack scribed(Item item, AbstractSpellPart... glyphs) {
        // The item is cast to ICasterTool, and it is scribed by the server player's main hand at
        // (0, 64, 0). The boolean that onScribe returns is ignored.
        ItemStack stack = new ItemStack(item);
        ((ICasterTool) item).onScribe(level(), new BlockPos(0, 64, 0), server(), InteractionHand.MAIN_HAND, stack, new Spell(glyphs));
        return stack;
    }

    public static Zombie zombie(double x, double y, double z) {
        Zombie zombie = EntityType.ZOMBIE.create(level());
        zombie.setPos(x, y, z);
        // The zombie is added to the server overworld, so the next boot finds it in getAllEntities
        // and discards it.
        level().addFreshEntity(zombie);
        return zombie;
    }

    public static ServerPlayer server() {
        return Minecraft.getInstance().getSingleplayerServer().getPlayer();
    }

    public static ServerLevel level() {
        return Minecraft.getInstance().getSingleplayerServer().overworld();
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Each step runs one full client tick.
            Minecraft.getInstance().tick();
        }
    }
}
