/*
 * Implements a sword that casts its inscribed spell on every target it hits, and has a
 * hold-to-charge right-click skill. use starts an endless item use on the main hand and, on the
 * server, spawns a magic circle whose entity id is kept per player UUID in a static map. onUseTick
 * measures elapsed ticks against the huge getUseDuration and emits particles for the first 40
 * ticks. releaseUsing then either tells the circle to cancel, or sets a cooldown, tells the circle
 * to release, and spawns a disc of vortex entities whose positions and delays go to the caster in
 * one packet. Scribing puts four fixed spell parts in front of the player's spell, and the mana
 * discount equals the summed cost of those four parts.
 */
package com.ixrevex.arseqmod.item;

import alexthw.ars_elemental.common.glyphs.EffectNullify;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.entity.MagicCircleEntity;
import com.ixrevex.arseqmod.entity.ModEntities;
import com.ixrevex.arseqmod.entity.VortexSpellEntity;
import com.ixrevex.arseqmod.network.VortexSpellSyncPayload;
import com.hollingsworth.arsnouveau.ArsNouveau;
import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.EntitySpellResolver;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.IWrappedCaster;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.LivingCaster;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.PlayerCaster;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.client.particle.GlowParticleData;
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentExtendTime;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectSnare;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.mutable.MutableObject;
import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 金砂剑 (violetgold_blade)
 *
 * 被动：命中实体时对目标施放剑上刻写的法术。
 * 右键技能：按住蓄力 2 秒并生成魔法阵，松开后在周围生成旋涡法术并进入 90 秒冷却；
 *           蓄力不足 2 秒松开则收束魔法阵。
 */
public class VioletgoldBladeItem extends SwordItem implements ICasterTool, GeoItem, IManaDiscountEquipment {

    /**
     * createGeoRenderer hands GeckoLib whatever value this holder contains at the moment it is
     * called.
     */
    public final MutableObject<GeoRenderProvider> geoRenderProvider =
            new MutableObject<>();

    /**
     * Per-item GeckoLib animation cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    // ===== 技能参数 =====
    private static final int CHARGE_COMPLETE_TICKS = 40;    // 蓄力完成 2 秒
    /**
     * At 20 ticks per second, 40 ticks is 2 s of charging and 1800 ticks is a 90 s cooldown; the
     * cooldown is set only by a full-charge release, never by a cancel.
     */
    private static final int COOLDOWN_TICKS = 1800;         // 技能冷却 90 秒

    // ===== 粒子参数 =====
    // 紫色 / 金色 - RGB 归一化
    private static final Vector3f PARTICLE_COLOR_PURPLE = new Vector3f(0.6f, 0.0f, 1.0f);   // #9900FF
    private static final Vector3f PARTICLE_COLOR_GOLD   = new Vector3f(1.0f, 0.8f, 0.0f);    // #FFCC00
    private static final Vector3f DUST_PURPLE = new Vector3f(0.6f, 0.0f, 1.0f);
    private static final Vector3f DUST_GOLD   = new Vector3f(1.0f, 0.8f, 0.0f);

    // 紫 / 金颜色分量
    private static final float PURPLE_R = 0.6f, PURPLE_G = 0.0f, PURPLE_B = 1.0f;
    private static final float GOLD_R   = 1.0f, GOLD_G   = 0.8f, GOLD_B   = 0.0f;

    /**
     * Static and shared by every blade: maps a player's UUID to the entity id of their current
     * magic circle. Ids are looked up in whichever level is passed in, and getMagicCircleEntity
     * removes entries whose entity is gone.
     */
    private static final Map<UUID, Integer> CIRCLE_ENTITY_IDS =
            new ConcurrentHashMap<>();

    /**
     * Every modifier applies in the main hand only. Attack damage is baseDamage plus the tier
     * bonus (for example 3 + 4 = 7 added), reach is +5 blocks, speed adds baseAttackSpeed, and
     * spell damage is +4. The empty SpellCaster component is the slot that scribing writes the
     * spell into.
     */
    public VioletgoldBladeItem(Tier tier, int baseDamage, float baseAttackSpeed, Item.Properties properties) {
        super(tier, properties
                .component(DataComponents.TOOL, createToolProperties())
                .attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE,
                                new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                                        baseDamage + tier.getAttackDamageBonus(),
                                        AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ENTITY_INTERACTION_RANGE,
                                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "attack_range_bonus"),
                                        5.0,
                                        AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED,
                                new AttributeModifier(BASE_ATTACK_SPEED_ID,
                                        baseAttackSpeed,
                                        AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        // 法术伤害额外 +4
                        .add(PerkAttributes.SPELL_DAMAGE_BONUS,
                                new AttributeModifier(ArsNouveau.prefix("sword_spell_bonus"),
                                        4,
                                        AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .build())
                // 挂 SpellCaster 组件，用于刻写法术
                .component(DataComponentRegistry.SPELL_CASTER, new SpellCaster())
        );
    }

    // ===== 右键按下：开始蓄力，生成魔法阵 =====
    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the main hand starts charging; off-hand use passes so other handling can run.
        if (hand == InteractionHand.MAIN_HAND) {
            player.startUsingItem(hand);
            // Only the server spawns the circle entity; the client just logs, and sees the circle
            // once the entity syncs.
            if (!level.isClientSide) {
                ArsVioletgoldEquipment.LOGGER.info("[Server] Player {} started charging skill.", player.getName().getString());
                spawnMagicCircle(level, player);
            } else {
                ArsVioletgoldEquipment.LOGGER.info("[Client] Started charging skill.");
            }
            // Consume keeps the use going, so onUseTick and releaseUsing are called later.
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    // ===== 蓄力中（每 tick 调用） =====
    @Override
    public void onUseTick(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack, int remainingUseTicks) {
        // Elapsed ticks are the fixed duration minus the remaining ticks: remaining 999999960
        // gives 1000000000 - 999999960 = 40, the first tick of the hold phase.
        int useTicks = getUseDuration(stack, entity) - remainingUseTicks;
        if (!level.isClientSide) {
            // Charging particles come only on the server and only below 40 ticks; from tick 40
            // until release nothing is spawned and only logging runs.
            if (useTicks < CHARGE_COMPLETE_TICKS) {
                // 阶段一：蓄力中
                if (useTicks % 10 == 0) {
                    ArsVioletgoldEquipment.LOGGER.info("[Server] Charging phase 1... ({} ticks)", useTicks);
                }
                // 粒子效果：紫/金粒子，随蓄力时长增多
                if (entity instanceof Player player) {
                    spawnChargingParticles(level, player, useTicks);
                }
            } else {
                // 阶段二：蓄力完成，保持
                if (useTicks == CHARGE_COMPLETE_TICKS) {
                    ArsVioletgoldEquipment.LOGGER.info("[Server] Charge complete! Magic circle solidified, particles stopped.");
                } else if (useTicks % 20 == 0) {
                    ArsVioletgoldEquipment.LOGGER.info("[Server] Holding phase 2... ({} ticks)", useTicks);
                }
            }
        } else {
            // The client branch only logs; the visible effects come from server-sent particles and
            // the circle entity.
            if (useTicks < CHARGE_COMPLETE_TICKS) {
                if (useTicks % 10 == 0) {
                    ArsVioletgoldEquipment.LOGGER.info("[Client] Charging phase 1... ({} ticks)", useTicks);
                }
            } else {
                if (useTicks == CHARGE_COMPLETE_TICKS) {
                    ArsVioletgoldEquipment.LOGGER.info("[Client] Charge complete! Particles stop, circle solid.");
                } else if (useTicks % 20 == 0) {
                    ArsVioletgoldEquipment.LOGGER.info("[Client] Holding phase 2... ({} ticks)", useTicks);
                }
            }
        }
    }

    // ===== 右键松开：根据时长分流 =====
    @Override
    public void releaseUsing(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int remainingUseTicks) {
        // Non-player users return at once, so their circle state and cooldown are left untouched.
        if (!(entity instanceof Player player)) return;
        int useTicks = getUseDuration(stack, entity) - remainingUseTicks;

        if (!level.isClientSide) {
            // The threshold is exclusive: releasing at 39 ticks cancels, while 40 or more fires
            // the skill.
            if (useTicks < CHARGE_COMPLETE_TICKS) {
                // 短按（不足 2 秒）：取消，收束魔法阵，不触发冷却
                ArsVioletgoldEquipment.LOGGER.info("[Server] Skill cancelled: under 2 seconds ({} ticks).", useTicks);
                cancelMagicCircle(level, player);
            } else {
                // 蓄力满 2 秒：触发冷却 + 魔法阵展开发射法术
                ArsVioletgoldEquipment.LOGGER.info("[Server] Skill released! Starting summoning after 2s charge ({} ticks).", useTicks);
                // The cooldown is keyed to the item registered as VIOLETGOLD_BLADE, so it covers
                // every stack of that item this player holds.
                player.getCooldowns().addCooldown(ModItems.VIOLETGOLD_BLADE.get(), COOLDOWN_TICKS);

                // Both calls use the same player; if the circle has already gone, only the
                // vortices appear.
                releaseMagicCircle(level, player);
                // 在周围生成旋涡法术实体
                spawnVortexSpell(level, player);
            }
        } else {
            if (useTicks < CHARGE_COMPLETE_TICKS) {
                ArsVioletgoldEquipment.LOGGER.info("[Client] Skill cancelled: under 2 seconds.");
            } else {
                ArsVioletgoldEquipment.LOGGER.info("[Client] Skill released! Trigger expansion and lightning VFX.");
            }
        }
    }

    // ===== 粒子：蓄力期间（紫/金，随时长增多）=====
    private void spawnChargingParticles(Level level, Player player, int useTicks) {
        // The particles are sent from the server, which broadcasts them to nearby clients.
        if (!(level instanceof ServerLevel serverLevel)) return;
        RandomSource r = player.getRandom();

        // 粒子数随蓄力时长线性增长
        int count = 1 + useTicks / 10;  // 每 0.5 秒增 1 个，蓄力阶段最多 4 个

        // count = 1 + useTicks / 10 with integer division: ticks 0–9 give 1, 10–19 give 2, 30–39
        // give 4.
        for (int i = 0; i < count; i++) {
            // Each particle is picked as purple or gold with equal chance.
            ParticleColor color = r.nextBoolean()
                    ? new ParticleColor(180, 80, 255)   // 紫色
                    : new ParticleColor(255, 220, 80);  // 金色

            // Spawn points lie within ±1.25 blocks horizontally of the player and 0.5 to 2.5
            // blocks above the feet.
            double x = player.getX() + (r.nextDouble() - 0.5) * 2.5;
            double y = player.getY() + 0.5 + r.nextDouble() * 2.0;  // 从腰部到头顶上方
            double z = player.getZ() + (r.nextDouble() - 0.5) * 2.5;
            // 随机水平偏移，向上偏移
            double vx = (r.nextDouble() - 0.5) * 0.8;
            // Because the count passed to sendParticles is 1, the client reads these three values
            // as the Gaussian spread of the spawn position, and reads 0.005 as the speed scale.
            double vy = r.nextDouble() * 0.005 + 0.2;
            double vz = (r.nextDouble() - 0.5) * 0.8;

            // 发送发光粒子
            serverLevel.sendParticles(
                    GlowParticleData.createData(color, false, 0.08F, 0.5F, 100),
                    x, y, z, 1, vx, vy, vz, 0.005);
        }
    }

    // ===== 辅助 =====
    /** 取玩家当前缓存的魔法阵实体（存活才返回，已死清缓存） */
    @Nullable
    private MagicCircleEntity getMagicCircleEntity(Level level, Player player) {
        // Returns the circle only if the stored id resolves, in this level, to a live
        // MagicCircleEntity; otherwise it drops the stale entry so the next lookup starts clean.
        Integer id = CIRCLE_ENTITY_IDS.get(player.getUUID());
        if (id != null) {
            Entity e = level.getEntity(id);
            if (e instanceof MagicCircleEntity c && c.isAlive()) return c;
            CIRCLE_ENTITY_IDS.remove(player.getUUID());
        }
        return null;
    }

    // ===== 生成/收束魔法阵 =====
    private void spawnMagicCircle(Level level, Player player) {
        // Discarding any live previous circle first keeps each player to at most one tracked
        // circle, even when use is pressed again before the old one finishes.
        MagicCircleEntity existing = getMagicCircleEntity(level, player);
        if (existing != null) existing.discard();

        MagicCircleEntity circle = new MagicCircleEntity(ModEntities.MAGIC_CIRCLE.get(), level);
        circle.setOwner(player);
        circle.initTimers();
        circle.setPos(player.getX(), player.getY(), player.getZ());
        level.addFreshEntity(circle);
        // The map entry is overwritten with the new id, so later cancel or release calls reach
        // this circle.
        CIRCLE_ENTITY_IDS.put(player.getUUID(), circle.getId());
    }

    /**
     * Does nothing if the circle has already gone; otherwise it moves the circle into its cancel
     * sequence.
     */
    private void cancelMagicCircle(Level level, Player player) {
        MagicCircleEntity c = getMagicCircleEntity(level, player);
        if (c != null) c.startCancelling();
    }

    /**
     * Does nothing if the circle has already gone; otherwise it moves the circle into its release
     * sequence.
     */
    private void releaseMagicCircle(Level level, Player player) {
        MagicCircleEntity c = getMagicCircleEntity(level, player);
        if (c != null) c.startReleasing();
    }

    // ===== 生成 VortexSpellEntity（按离中心距离递增延迟 + 给施法者发 sync 包）=====
    private void spawnVortexSpell(Level level, Player player) {
        // Both values come from config: radius bounds the disc and step is the grid spacing in
        // blocks.
        int radius = Config.bladeSkillRadius.getAsInt();
        int step = Config.bladeSkillDensity.getAsInt();

        double cx = player.getX();
        double cz = player.getZ();
        double playerY = player.getY();
        // One reference game time is shared by every vortex and by the packet, so server and
        // client count each delay from the same tick.
        long refTime = level.getGameTime();

        // 记录本次所有 vortex 的坐标/delay，全部生成完后统一发送 VortexSpellSyncPayload
        ArrayList<Double> px = new ArrayList<>();
        ArrayList<Double> py = new ArrayList<>();
        ArrayList<Double> pz = new ArrayList<>();
        ArrayList<Integer> delays = new ArrayList<>();

        // The grid walks a square around the player and keeps points inside the circle. With
        // radius 4 and step 2, the 25 grid points drop to 13: the centre, (±2,0), (0,±2), (±4,0),
        // (0,±4) and (±2,±2).
        for (double x = cx - radius; x <= cx + radius; x += step) {
            for (double z = cz - radius; z <= cz + radius; z += step) {
                double dx = x - cx;
                double dz = z - cz;
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius) continue;
                BlockPos spawnPos =
                        VortexSpellEntity.findVortexSpawnPos(level, x, z, playerY);
                // Grid points where findVortexSpawnPos finds no position are skipped, and are left
                // out of the packet as well.
                if (spawnPos == null) continue;

                // The delay grows linearly with distance and is truncated: with radius 4, distance
                // 2 gives 10 ticks and distance 4 gives 20.
                int delay = (int) ((dist / radius) * 20);   // 中心 0，边缘 20 tick
                // The vortex is centred on the block in x and z and stands at the block's base y.
                double sx = spawnPos.getX() + 0.5;
                double sy = spawnPos.getY();
                double sz = spawnPos.getZ() + 0.5;
                px.add(sx); py.add(sy); pz.add(sz); delays.add(delay);

                VortexSpellEntity vortex =
                        new VortexSpellEntity(ModEntities.VORTEX_SPELL.get(), level);
                // Each vortex gets the shared refTime, its own delay, the caster and the caster's
                // main-hand stack.
                vortex.init(refTime, delay, player, player.getMainHandItem());
                vortex.setPos(sx, sy, sz);
                level.addFreshEntity(vortex);
            }
        }

        // 一个 sync 包一次发给施法者
        if (!px.isEmpty() && player instanceof ServerPlayer sp) {
            double[] ax = new double[px.size()], ay = new double[py.size()], az = new double[pz.size()];
            int[] ad = new int[delays.size()];
            for (int i = 0; i < px.size(); i++) {
                ax[i] = px.get(i); ay[i] = py.get(i); az[i] = pz.get(i); ad[i] = delays.get(i);
            }
            VortexSpellSyncPayload payload =
                    new VortexSpellSyncPayload(refTime, ax, ay, az, ad);
            PacketDistributor.sendToPlayer(sp, payload);
            ArsVioletgoldEquipment.LOGGER.info(
                    "Sent vortex sync packet: {} vortices, refTime={}", px.size(), refTime);
        }
    }

    // ===== Caster 支持 =====
    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean isSelected) {
        // For player holders, RepairingPerk.attemptRepair runs on every inventory tick.
        super.inventoryTick(stack, world, entity, slot, isSelected);
        if (entity instanceof Player player) {
            RepairingPerk.attemptRepair(stack, player);
        }
    }

    // ICasterTool: 只要不含 CastMethod 的法术都可以挂上去
    @Override
    public boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell spell) {
        // A spell is rejected if any of its parts is a cast method, because scribeModifiedSpell
        // supplies the touch method itself.
        return spell.unsafeList().stream().noneMatch(s -> s instanceof AbstractCastMethod);
    }

    @Override
    public void sendInvalidMessage(Player player) {
        // Uses the no-spam sender so repeated invalid attempts don't flood chat.
        PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.sword.invalid"));
    }

    @Override
    public void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell.Mutable spell) {
        // Builds a new recipe with four fixed parts first: scribing [EffectHarm] stores [Touch,
        // Nullify, Snare, ExtendTime, Harm].
        ArrayList<AbstractSpellPart> recipe = new ArrayList<>();
        recipe.add(MethodTouch.INSTANCE);
        recipe.add(EffectNullify.INSTANCE);
        recipe.add(EffectSnare.INSTANCE);
        recipe.add(AugmentExtendTime.INSTANCE);
        recipe.addAll(spell.recipe);
        spell.recipe = recipe;
    }

    @Override
    public boolean hurtEnemy(@NotNull ItemStack stack, LivingEntity target, @NotNull LivingEntity entity) {
        // A player attacker is wrapped as PlayerCaster with a SpellResolver; any other living
        // attacker gets LivingCaster with an EntitySpellResolver.
        AbstractCaster<?> caster = getSpellCaster(stack);
        IWrappedCaster wrappedCaster;
        if (entity instanceof Player player) {
            wrappedCaster = new PlayerCaster(player);
        } else {
            wrappedCaster = new LivingCaster(entity);
        }
        SpellContext context = new SpellContext(
                entity.level(),
                caster.modifySpellBeforeCasting((ServerLevel) target.level(),
                         entity, InteractionHand.MAIN_HAND, caster.getSpell()),
                entity, wrappedCaster, stack);
        SpellResolver spellResolver = (entity instanceof Player)
                ? new SpellResolver(context)
                : new EntitySpellResolver(context);
        // The stored spell is cast straight onto the hit target, then the sword's normal hit
        // handling runs.
        spellResolver.onCastOnEntity(stack, target, InteractionHand.MAIN_HAND);
        return super.hurtEnemy(stack, target, entity);
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, Item.@NotNull TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // Text info shows when Shift is held or glyph tooltips are off; these are exactly the
        // cases where getTooltipImage returns empty.
        if (Screen.hasShiftDown() || !com.hollingsworth.arsnouveau.setup.config.Config.GLYPH_TOOLTIPS.get()) {
            getInformation(stack, context, tooltip, flagIn);
        }
        super.appendHoverText(stack, context, tooltip, flagIn);
    }

    @Override
    @NotNull
    public Optional<TooltipComponent> getTooltipImage(@NotNull ItemStack stack) {
        AbstractCaster<?> caster = getSpellCaster(stack);
        // The spell image is shown only when Shift is up, glyph tooltips are on, and the caster
        // has a visible, non-empty spell.
        if (caster != null && !Screen.hasShiftDown() && com.hollingsworth.arsnouveau.setup.config.Config.GLYPH_TOOLTIPS.get()
                && !caster.isSpellHidden() && !caster.getSpell().isEmpty()) {
            return Optional.of(new SpellTooltip(caster));
        }
        return Optional.empty();
    }

    // ===== GeckoLib =====
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The current holder value is passed to the consumer as it is.
        consumer.accept(geoRenderProvider.getValue());
    }

    @Override
    public int getManaDiscount(ItemStack stack, Spell spell) {
        // The discount ignores its arguments and is always the summed casting cost of the four
        // parts that scribeModifiedSpell puts first.
        return MethodTouch.INSTANCE.getCastingCost() + EffectNullify.INSTANCE.getCastingCost() + EffectSnare.INSTANCE.getCastingCost() + AugmentExtendTime.INSTANCE.getCastingCost();
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, LivingEntity entity) {
        // 给一个极大值防止使用自动结束（完全靠玩家松开右键控制）
        return 1000000000;
    }
}
