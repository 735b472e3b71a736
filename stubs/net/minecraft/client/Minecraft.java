// Stand-in for Minecraft's client: the one user, the world it joins, its ticks, key presses and item use.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * A fixed GUI size, unlike Minecraft, which derives it from the window size and the GUI scale.
     */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private final User user = new User("Player");
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public LocalPlayer player;
    public ClientLevel level;
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    private IntegratedServer server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public IntegratedServer getSingleplayerServer() {
        return server;
    }

    public void joinWorld() {
        server = new IntegratedServer();
        Inventory inventory = new Inventory();
        ItemCooldowns cooldowns = new ItemCooldowns();
        UUID uuid = UUID.nameUUIDFromBytes(user.getName().getBytes());
        ServerPlayer serverPlayer = new ServerPlayer(server.overworld(), user.getName(), uuid, inventory, cooldowns);
        server.setPlayer(serverPlayer);
        level = new ClientLevel(server.overworld());
        player = new LocalPlayer(level, user.getName(), uuid, inventory, cooldowns);
        level.addFreshEntity(player);
        for (Player each : new Player[]{serverPlayer, player}) {
            each.setPos(0.5, 64, 0.5);
        }
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public void tick() {
        server.tick();
        player.tick();
        // Only the Post tick event is posted, and the server ticks in step on this thread;
        // Minecraft also posts ClientTickEvent.Pre and runs the integrated server on its own
        // thread.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void pressKey(int glfwKey) {
        for (KeyMapping mapping : RegisterKeyMappingsEvent.MAPPINGS) {
            if (mapping.getKey() == glfwKey) mapping.click();
        }
    }

    public void startUseItem(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return;
        // use runs on the client player and then directly on the server player; Minecraft sends
        // the server side as a packet and first checks what the crosshair points at.
        stack.getItem().use(level, player, hand);
        ServerPlayer serverPlayer = server.getPlayer();
        stack.getItem().use(serverPlayer.level(), serverPlayer, hand);
    }

    public void releaseUseItem() {
        player.releaseUsingItem();
        server.getPlayer().releaseUsingItem();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(float partialTick) {
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        PoseStack poseStack = new PoseStack();
        gameRenderer.getMainCamera().setPosition(player.getEyePosition(partialTick));
        // All stages are posted back to back with one pose stack before any entity is drawn;
        // Minecraft posts each stage between its own drawing passes.
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack));
        }
        Vec3 camera = gameRenderer.getMainCamera().getPosition();
        for (Entity entity : level.getAllEntities()) {
            EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.RENDERERS.get(entity.getType());
            if (provider == null) continue;
            EntityRenderer renderer = entityRenderers.computeIfAbsent(entity.getType(), type -> provider.create(new EntityRendererProvider.Context()));
            if (!renderer.shouldRender(entity, new Frustum(), camera.x, camera.y, camera.z)) continue;
            poseStack.pushPose();
            poseStack.translate(entity.getX() - camera.x, entity.getY() - camera.y, entity.getZ() - camera.z);
            renderer.render(entity, 0, partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
            poseStack.popPose();
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.getItem() instanceof GeoItem geoItem) {
                geoItem.createGeoRenderer(provider -> {
                    if (slot.isArmor()) {
                        ((GeoArmorRenderer<?>) provider.getGeoArmorRenderer(player, stack, slot, null)).renderArmor(stack, partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
                    } else if (provider.getGeoItemRenderer() instanceof BlockEntityWithoutLevelRenderer itemRenderer) {
                        itemRenderer.renderByItem(stack, partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
                    }
                });
            }
        }
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(GUI_WIDTH, GUI_HEIGHT)));
    }

    public List<Component> getTooltip(ItemStack stack) {
        Item item = stack.getItem();
        List<Component> lines = new ArrayList<>();
        lines.add(item.getName(stack));
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        List<ItemAttributeModifiers.Entry> modifiers = item.getDefaultAttributeModifiers(stack).modifiers();
        for (EquipmentSlotGroup group : EquipmentSlotGroup.values()) {
            List<ItemAttributeModifiers.Entry> entries = modifiers.stream().filter(entry -> entry.slot() == group).toList();
            if (!entries.isEmpty()) {
                lines.add(Component.literal(""));
                lines.add(Component.translatable("item.modifiers." + group.name().toLowerCase(java.util.Locale.ROOT)));
            }
            for (ItemAttributeModifiers.Entry entry : entries) {
                // Every amount gets a plus sign and a plain number; Minecraft shows negatives with
                // a minus and multiplying operations as percentages.
                lines.add(Component.literal("+" + new DecimalFormat("#.##").format(entry.modifier().amount()) + " " + Component.translatable(entry.attribute().value().getDescriptionId()).getString()));
            }
        }
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }
}
