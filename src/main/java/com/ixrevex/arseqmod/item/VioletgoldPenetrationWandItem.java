/*
 * Turns a held right-click into a repeating penetration cast. use starts an effectively endless
 * use, and onUseTick calls castAlongLineOfSight once every configured number of ticks. That method
 * pays mana once per volley, then walks the player's view line one block at a time, casting the
 * stored spell on each distinct block and living entity through a resolver that skips mana. The
 * spell lives in the stack's SpellCaster component and is edited through the ICasterTool hooks,
 * which refuse scribed cast methods and prepend Touch, while getManaDiscount offsets Touch's cost.
 * The cast interval is a per-stack data component that setCastInterval clamps into
 * MIN_CAST_INTERVAL..MAX_CAST_INTERVAL, and GeckoLib draws a static model through the
 * render-provider holder and instance cache.
 */
package com.ixrevex.arseqmod.item;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.ModDataComponents;
import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;
import com.hollingsworth.arsnouveau.api.spell.AbstractCaster;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.PlayerCaster;
import com.hollingsworth.arsnouveau.client.gui.SpellTooltip;
import com.hollingsworth.arsnouveau.client.particle.GlowParticleData;
import com.hollingsworth.arsnouveau.client.particle.ParticleColor;
import com.hollingsworth.arsnouveau.client.particle.ParticleUtil;
import com.hollingsworth.arsnouveau.common.perk.RepairingPerk;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentSensitive;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectBurst;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectExplosion;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.mutable.MutableObject;
import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * 紫金穿透法杖：持续使用时按间隔沿视线穿透施法，对路径上的方块与生物逐一施放所编筑的法术。
 *
 * 本物品以 {@link SpellCaster} 组件承载法术，并通过 {@link ICasterTool} 复用 Ars 的编筑 GUI。
 */
public class VioletgoldPenetrationWandItem extends SwordItem implements ICasterTool, GeoItem, IManaDiscountEquipment {

    /** 施法间隔（刻）的合法范围。1 刻为最快。 */
    public static final int MIN_CAST_INTERVAL = 1;
    /**
     * Inclusive upper bound; setCastInterval clamps written values into
     * MIN_CAST_INTERVAL..MAX_CAST_INTERVAL.
     */
    public static final int MAX_CAST_INTERVAL = 40;
    /** 默认施法间隔（刻）。 */
    public static final int DEFAULT_CAST_INTERVAL = 3;
    /** 粒子颜色与杖体一致。 */
    private static final ParticleColor WAND_PARTICLE_COLOR =
            new ParticleColor(180, 80, 255);
    /** 穿透光柱粒子循环颜色：紫金呼应。 */
    private static final ParticleColor[] BEAM_COLORS = new ParticleColor[]{
            new ParticleColor(180, 80, 255),
            new ParticleColor(255, 220, 80),
            new ParticleColor(225, 125, 255),
            new ParticleColor(255, 175, 60)
    };

    /**
     * Main-hand attack damage is baseDamage plus the tier bonus, attack speed is added as given,
     * and the spell damage bonus applies in either hand; a SpellCaster component is attached so
     * getSpellCaster has a spell slot to read and write.
     */
    public VioletgoldPenetrationWandItem(Tier tier, int baseDamage, float baseAttackSpeed, Properties properties) {
        super(tier, properties
                .component(DataComponents.TOOL, createToolProperties())
                .attributes(ItemAttributeModifiers.builder()
                        .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
                                baseDamage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE),
                                EquipmentSlotGroup.MAINHAND)
                        .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, baseAttackSpeed,
                                AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                        // 手持时法术伤害加成 +4
                        .add(PerkAttributes.SPELL_DAMAGE_BONUS, new AttributeModifier(
                                ArsVioletgoldEquipment.prefix("wand_spell_bonus"), 4.0,
                                AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HAND)
                        .build())
                .component(DataComponentRegistry.SPELL_CASTER, new SpellCaster()));
    }

    /**
     * 读取施法间隔（刻）；物品为空时返回默认值。
     */
    public static int getCastInterval(ItemStack stack) {
        // A null or empty stack has nothing to read, so the default is returned; a stack whose
        // component was never set also yields DEFAULT_CAST_INTERVAL.
        if (stack == null || stack.isEmpty()) return DEFAULT_CAST_INTERVAL;
        return stack.getOrDefault(ModDataComponents.WAND_CAST_INTERVAL, DEFAULT_CAST_INTERVAL);
    }

    /** 写入并自动夹取到合法范围，返回夹取后的最终值。 */
    public static int setCastInterval(ItemStack stack, int value) {
        if (stack == null || stack.isEmpty()) return DEFAULT_CAST_INTERVAL;
        // Clamp example: 0 becomes 1, 100 becomes 40, 5 stays 5; nothing is written for a null or
        // empty stack.
        int clamped = Math.max(MIN_CAST_INTERVAL, Math.min(MAX_CAST_INTERVAL, value));
        stack.set(ModDataComponents.WAND_CAST_INTERVAL, clamped);
        return clamped;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // castAlongLineOfSight repeats this check, so turning the option off also stops a use that
        // is already in progress.
        if (!Config.allowVioletgoldWand.get()) {
            // 禁用时放行，不开始使用。
            return InteractionResultHolder.pass(stack);
        }
        // Starting the use is what makes onUseTick run every tick while the button is held.
        player.startUsingItem(hand);
        if (!level.isClientSide) {
            ArsVioletgoldEquipment.LOGGER.info("[Server] Player {} started casting with the violetgold wand.", player.getName().getString());
        }
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void onUseTick(@NotNull Level level, @NotNull LivingEntity entity, @NotNull ItemStack stack, int remainingUseTicks) {
        if (level.isClientSide || !(entity instanceof Player player)) {
            return;
        }
        // remainingUseTicks counts down from getUseDuration, so this difference is the number of
        // ticks since the use began.
        int elapsedTicks = getUseDuration(stack, entity) - remainingUseTicks;
        int interval = getCastInterval(stack);
        // Keeps the modulo below away from zero or negative values, which setCastInterval never
        // writes but a stored component could still hold.
        if (interval < 1) interval = 1;
        // With interval 3, volleys fire at elapsed ticks 3, 6, 9 and so on; tick 0 is skipped, so
        // the first volley comes one interval after pressing.
        if (elapsedTicks > 0 && elapsedTicks % interval == 0) {
            castAlongLineOfSight((ServerLevel) level, player, stack);
        }
    }

    private void castAlongLineOfSight(ServerLevel level, Player player, ItemStack stack) {
        // 总开关关闭时不施法。
        if (!Config.allowVioletgoldWand.get()) {
            return;
        }
        AbstractCaster<?> caster = getSpellCaster(stack);
        // A missing caster or empty spell ends the volley before any mana is checked.
        if (caster == null || caster.getSpell().isEmpty()) {
            return;
        }
        // Lets the caster adjust the stored spell for this cast; a null or empty result is treated
        // like no spell.
        Spell spell = caster.modifySpellBeforeCasting(level, player, InteractionHand.MAIN_HAND, caster.getSpell());
        if (spell == null || spell.isEmpty()) {
            return;
        }
        // 无施法方式的法术不施放。
        if (spell.unsafeList().stream().noneMatch(AbstractCastMethod.class::isInstance)) {
            return;
        }

        // 受限符文（爆发/爆炸/敏感）在配置未允许时禁用：
        // 检测法术配方里是否包含受限部件，命中即提示玩家并整轮跳过，不施放、不扣蓝。
        List<AbstractSpellPart> recipe = spell.unsafeList();
        // Each flag is true only when the part is in the recipe and its config option is off; this
        // runs before the mana step, so a blocked volley costs nothing.
        boolean burstBlocked = recipe.contains(EffectBurst.INSTANCE)
                && !Config.allowWandBurstGlyph.get();
        boolean explosionBlocked = recipe.contains(EffectExplosion.INSTANCE)
                && !Config.allowWandExplosionGlyph.get();
        boolean sensitiveBlocked = recipe.contains(AugmentSensitive.INSTANCE)
                && !Config.allowWandSensitiveGlyph.get();
        if (burstBlocked || explosionBlocked || sensitiveBlocked) {
            List<String> disabled = new ArrayList<>();
            if (burstBlocked) disabled.add(EffectBurst.INSTANCE.getLocaleName());
            if (explosionBlocked) disabled.add(EffectExplosion.INSTANCE.getLocaleName());
            if (sensitiveBlocked) disabled.add(AugmentSensitive.INSTANCE.getLocaleName());
            // All blocked glyph names are joined into one translation argument, and the no-spam
            // send keeps repeated volleys from flooding chat.
            PortUtil.sendMessageNoSpam(player,
                    Component.translatable(
                            "message.ars_violetgold_equipment.wand_disabled_glyph",
                            String.join("、", disabled)
                    ).withStyle(ChatFormatting.RED));
            return;
        }

        // 以 PlayerCaster 包装玩家作为施法者。
        PlayerCaster wrapped = new PlayerCaster(player);

        // 每轮施法只结算一次耗蓝：先以普通 SpellResolver 检查并扣除法力，
        // 路径上的各次命中再用免耗蓝的解析器施放。
        SpellContext castContext = new SpellContext(level, spell, player, wrapped, stack);
        // This is the only resolver in a volley that checks and spends mana; failing here also
        // skips the beam and every hit.
        SpellResolver costResolver = new SpellResolver(castContext);
        if (!costResolver.canCast(player)) {
            return;
        }
        // Spent once per volley, however many blocks or entities are hit below.
        costResolver.expendMana();

        // 带敏感增强时，空气方块也作为施法目标。
        boolean sensitive = spell.unsafeList().contains(AugmentSensitive.INSTANCE);
        // Read on every volley, so a config change applies from the next cast.
        int distance = Config.wandPenetrationDistance.getAsInt();
        Vec3 eye = player.getEyePosition(1.0F);
        // The look vector is unit length, so each step below advances one block; beamFace takes
        // the opposite of its dominant axis, e.g. looking mostly north hits the SOUTH face.
        Vec3 look = player.getLookAngle();
        // 方块命中面取视线主方向的反方向。
        Direction beamFace = Direction.getNearest(look.x, look.y, look.z).getOpposite();

        // 光柱：播放一串闪烁的发光粒子。
        spawnBeamEffect(level, eye, look, distance);

        Set<Entity> hitEntities = new HashSet<>();
        Set<BlockPos> hitBlocks = new HashSet<>();

        // 沿视线逐格步进 0…distance（距离可配置），
        // 对路径上的每个方块/生物各施放一次。
        for (int step = 0; step <= distance; step++) {
            // With distance 8 the loop samples nine points, from the eye position to 8 blocks
            // ahead; a distance of 0 samples only the eye.
            Vec3 point = eye.add(look.scale(step));
            BlockPos pos = BlockPos.containing(point);
            BlockState state = level.getBlockState(pos);

            // 非空气方块总会施法；敏感时空气方块同样施法（起点格除外）。
            boolean castBlock = !state.isAir() || (sensitive && step > 0);
            // Non-air blocks are always hit; with Sensitive, air counts too except at step 0, the
            // eye position. hitBlocks.add is false for a position already cast on, so a block
            // reached by two samples gets one cast.
            if (castBlock && hitBlocks.add(pos)) {
                castOnBlock(level, player, stack, spell, wrapped, pos, beamFace, point);
            }

            // 以采样点为中心、向外扩 1 格的范围检测生物。
            for (Entity target : level.getEntities(player, new AABB(point, point).inflate(1.0))) {
                // The box reaches one block each way around the sample, so neighbouring samples
                // overlap; hitEntities limits each living entity to one cast per volley, and the
                // player and non-living entities are skipped.
                if (target == player || !(target instanceof LivingEntity livingTarget) || !hitEntities.add(target)) {
                    continue;
                }
                castOnEntity(level, player, stack, spell, wrapped, livingTarget);
            }
        }
    }

    /** 对生物施法：建立新上下文并调用 onCastOnEntity。 */
    private void castOnEntity(ServerLevel level, Player player, ItemStack stack, Spell spell, PlayerCaster wrapped, LivingEntity target) {
        // Each target gets a fresh SpellContext instead of reusing castContext; the no-mana
        // resolver keeps per-hit casts from charging again.
        SpellContext context = new SpellContext(level, spell, player, wrapped, stack);
        new NoManaSpellResolver(context).onCastOnEntity(stack, target, InteractionHand.MAIN_HAND);
    }

    /** 对方块施法：建立新上下文并调用 onCastOnBlock。 */
    private void castOnBlock(ServerLevel level, Player player, ItemStack stack, Spell spell, PlayerCaster wrapped,
                             BlockPos pos, Direction face, Vec3 hitLocation) {
        SpellContext context = new SpellContext(level, spell, player, wrapped, stack);
        // The hit is built from the sample point, the beam face and the block position, with false
        // marking it as not inside the block.
        BlockHitResult blockHit = new BlockHitResult(hitLocation, face, pos, false);
        new NoManaSpellResolver(context).onCastOnBlock(blockHit);
    }

    /**
     * 「穿透光柱」——沿视线自眼部向前播放紫金交替的发光粒子，末端生成触碰特效。
     */
    private void spawnBeamEffect(ServerLevel level, Vec3 eye, Vec3 look, double distance) {
        // Particles are half a block apart: distance 8 gives 16 steps and 17 particles cycling
        // through the four BEAM_COLORS, and distance 0 still draws two.
        int steps = Math.max(1, (int) Math.ceil(distance * 2)); // 0.5 格步进
        Vec3 flow = look.scale(1.2); // 粒子沿视线方向流动
        for (int s = 0; s <= steps; s++) {
            Vec3 p = eye.add(look.scale(s * 0.5));
            // 沿射线微抖，令亮点闪烁而非成实线
            double jx = (level.random.nextDouble() - 0.5) * 0.3;
            double jy = (level.random.nextDouble() - 0.5) * 0.3;
            double jz = (level.random.nextDouble() - 0.5) * 0.3;
            level.sendParticles(GlowParticleData.createData(
                            BEAM_COLORS[s % BEAM_COLORS.length], false, 0.12f, 0.5f, 28),
                    p.x + jx, p.y + jy, p.z + jz, 1, flow.x, flow.y, flow.z, 0.0);
        }
        // 末端触碰特效。
        Vec3 end = eye.add(look.scale(distance));
        // The touch effect plays in the block at the far end of the beam whether or not anything
        // was hit there.
        ParticleUtil.spawnTouchPacket(
                level, BlockPos.containing(end), WAND_PARTICLE_COLOR);
    }

    /**
     * 跳过法力检查与扣除的 {@link SpellResolver}；每轮耗蓝已在 castAlongLineOfSight 中统一结算。
     */
    private static class NoManaSpellResolver extends SpellResolver {
        /**
         * Used only for the per-target casts, after costResolver has already charged the volley.
         */
        NoManaSpellResolver(SpellContext context) {
            super(context);
        }

        @Override
        public boolean canCast(LivingEntity caster) {
            return true;
        }

        @Override
        public void expendMana() {
            // 不扣蓝。
        }
    }

    /**
     * With this duration, the elapsed-tick count in onUseTick stays positive for as long as the
     * button is held.
     */
    @Override
    public int getUseDuration(@NotNull ItemStack stack, LivingEntity entity) {
        // 足以令连点可无限期持续的上限值。
        return 1000000000;
    }

    @Override
    public void inventoryTick(@NotNull ItemStack stack, @NotNull Level world, @NotNull Entity entity, int slot, boolean selected) {
        super.inventoryTick(stack, world, entity, slot, selected);
        if (entity instanceof Player player) {
            // Runs on every inventory tick while a player carries the wand, not only while it is
            // selected.
            RepairingPerk.attemptRepair(stack, player);
        }
    }

    // —— ICasterTool：编筑 GUI 接线 ———————————
    @Override
    public boolean isScribedSpellValid(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell spell) {
        // Accepts only recipes without a cast method, because scribeModifiedSpell supplies one; a
        // recipe naming its own method is refused and sendInvalidMessage is shown.
        return spell.unsafeList().stream().noneMatch(AbstractCastMethod.class::isInstance);
    }

    @Override
    public void sendInvalidMessage(Player player) {
        PortUtil.sendMessageNoSpam(player, Component.translatable("ars_nouveau.sword.invalid"));
    }

    @Override
    public void scribeModifiedSpell(AbstractCaster<?> caster, Player player, InteractionHand hand, ItemStack stack, Spell.Mutable spell) {
        // Prepends Touch so the stored spell always has the cast method castAlongLineOfSight
        // requires, e.g. a recipe of effects A, B is stored as Touch, A, B.
        ArrayList<AbstractSpellPart> recipe = new ArrayList<>();
        recipe.add(MethodTouch.INSTANCE);
        recipe.addAll(spell.recipe);
        spell.recipe = recipe;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, Item.@NotNull TooltipContext context, @NotNull List<Component> tooltip, @NotNull TooltipFlag flagIn) {
        // Full spell text is listed when Shift is held or glyph tooltips are off; in both cases
        // getTooltipImage returns empty, so the text and the glyph image never appear together.
        if (Screen.hasShiftDown() || !com.hollingsworth.arsnouveau.setup.config.Config.GLYPH_TOOLTIPS.get()) {
            this.getInformation(stack, context, tooltip, flagIn);
        }
        // 始终显示施法间隔，以便玩家知悉当前节奏。
        tooltip.add(Component.translatable(
                "hud.ars_violetgold_equipment.wand_interval", getCastInterval(stack)));
        super.appendHoverText(stack, context, tooltip, flagIn);
    }

    @Override
    public @NotNull Optional<TooltipComponent> getTooltipImage(@NotNull ItemStack stack) {
        AbstractCaster<?> caster = getSpellCaster(stack);
        // The glyph image needs a caster, a visible non-empty spell, Shift released and glyph
        // tooltips enabled.
        return caster != null && !Screen.hasShiftDown() && com.hollingsworth.arsnouveau.setup.config.Config.GLYPH_TOOLTIPS.get() && !caster.isSpellHidden() && !caster.getSpell().isEmpty() ? Optional.of(new SpellTooltip(caster)) : Optional.empty();
    }

    // —— GeckoLib 3D 模型接线 ——————————————————————————————————
    /**
     * 本物品的渲染器提供者，由 {@link #createGeoRenderer} 交给 GeckoLib。
     */
    public final MutableObject<GeoRenderProvider> geoRenderProvider = new MutableObject<>();

    /**
     * Holds GeckoLib's per-item animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 静态模型，不注册动画控制器。
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // Hands GeckoLib whatever provider the public holder contains at call time, so its value
        // can be set from outside this class.
        consumer.accept(geoRenderProvider.getValue());
    }

    /**
     * Touch is prepended to every scribed spell, so discounting exactly its casting cost offsets
     * that automatic addition.
     */
    @Override
    public int getManaDiscount(ItemStack stack, Spell spell) {
        // 抵消自动添加的 Touch 施法方式的法力消耗。
        return MethodTouch.INSTANCE.getCastingCost();
    }
}
