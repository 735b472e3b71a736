/*
 * On the client mod bus, during entity renderer registration, attaches GeckoLib render providers
 * to the four armor pieces, the blade and the wand. It also registers renderers for the magic
 * circle and vortex spell entities. Each armor piece gets its own provider, which builds its
 * GeoArmorRenderer lazily on first use. The blade and wand providers instead create their renderer
 * as soon as the provider is made.
 */
package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.client.renderer.MagicCircleRenderer;
import com.ixrevex.arseqmod.client.renderer.VortexSpellRenderer;
import com.ixrevex.arseqmod.entity.ModEntities;
import com.ixrevex.arseqmod.item.ModItems;
import com.ixrevex.arseqmod.item.VioletgoldArmor;
import com.ixrevex.arseqmod.item.VioletgoldArmorModel;
import com.ixrevex.arseqmod.item.VioletgoldBladeRenderer;
import com.ixrevex.arseqmod.item.VioletgoldWandRenderer;
import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

@EventBusSubscriber(modid = "ars_violetgold_equipment", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RegisterRender {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() resolves the deferred item holders, so the items must already be registered when
        // this event fires.
        ModItems.VIOLETGOLD_HELMET.get().geoRenderProvider.setValue(createProvider());
        ModItems.VIOLETGOLD_CHESTPLATE.get().geoRenderProvider.setValue(createProvider());
        ModItems.VIOLETGOLD_LEGGINGS.get().geoRenderProvider.setValue(createProvider());
        ModItems.VIOLETGOLD_BOOTS.get().geoRenderProvider.setValue(createProvider());
        ModItems.VIOLETGOLD_BLADE.get().geoRenderProvider.setValue(createBladeProvider());
        ModItems.VIOLETGOLD_WAND.get().geoRenderProvider.setValue(createWandProvider());
        // 注册实体渲染器
        event.registerEntityRenderer(ModEntities.MAGIC_CIRCLE.get(), MagicCircleRenderer::new);
        event.registerEntityRenderer(ModEntities.VORTEX_SPELL.get(), VortexSpellRenderer::new);
    }


    /**
     * Each call returns a new provider with its own memoized renderer, so the four armor pieces do
     * not share one renderer instance.
     */
    private static GeoRenderProvider createProvider() {
        return new GeoRenderProvider() {
            // memoize builds the renderer on the first get() and returns that same instance
            // afterwards, which puts off construction until the armor is first drawn.
            private final Supplier<HumanoidModel<?>> renderer = Suppliers.memoize(()
                    -> new GeoArmorRenderer<VioletgoldArmor>(new VioletgoldArmorModel()));

            @Override
            public <T extends LivingEntity> HumanoidModel<?> getGeoArmorRenderer(
                    T livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<T> original) {
                // The entity, stack, slot and original model are ignored, and the one cached
                // renderer is returned for all of them.
                return this.renderer.get();
            }
        };
    }

    private static GeoRenderProvider createBladeProvider() {
        return new GeoRenderProvider() {
            // Unlike the armor, this renderer is created at once, while registration runs.
            private final VioletgoldBladeRenderer renderer = new VioletgoldBladeRenderer();
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                return renderer;
            }
        };
    }

    private static GeoRenderProvider createWandProvider() {
        return new GeoRenderProvider() {
            private final VioletgoldWandRenderer renderer = new VioletgoldWandRenderer();
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                return renderer;
            }
        };
    }
}
