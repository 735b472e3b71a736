/*
 * Checks the blade and the wand as spell holders. Scribing a spell onto the blade stores touch,
 * nullify, snare and extend time in front of it, while the wand stores touch in front. A spell
 * that brings its own cast method is refused with one chat message. Other tests cover the blade's
 * main-hand attributes, its on-hit cast and mana cost, casting by a mob, and what the ring and
 * amulet add when worn as curios.
 */
package com.ixrevex.arseqmod;

import static org.junit.jupiter.api.Assertions.*;

import alexthw.ars_elemental.common.glyphs.EffectNullify;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.util.CuriosUtil;
import com.hollingsworth.arsnouveau.common.capability.ManaData;
import com.hollingsworth.arsnouveau.common.spell.augment.AugmentExtendTime;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectHarm;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectSnare;
import com.hollingsworth.arsnouveau.common.spell.method.MethodTouch;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;
import com.ixrevex.arseqmod.item.ModItems;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpellTest {
    static final AbstractSpellPart TOUCH = MethodTouch.INSTANCE, HARM = EffectHarm.INSTANCE;

    @BeforeEach
    void boot() {
        TestHost.boot();
    }

    static List<AbstractSpellPart> stored(ItemStack stack) {
        // This reads the glyph list stored in the stack's SPELL_CASTER component.
        return stack.get(DataComponentRegistry.SPELL_CASTER).getSpell().unsafeList();
    }

    static ManaData mana(ServerPlayer player, double amount) {
        ManaData mana = player.getData(AttachmentsRegistry.MANA_ATTACHMENT);
        mana.setMana(amount);
        return mana;
    }

    @Test
    void scribingPrefixesTheStoredSpell() {
        assertEquals(List.of(TOUCH, EffectNullify.INSTANCE, EffectSnare.INSTANCE, AugmentExtendTime.INSTANCE, HARM),
                stored(TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), HARM)));
        assertEquals(List.of(TOUCH, HARM), stored(TestHost.scribed(ModItems.VIOLETGOLD_WAND.get(), HARM)));
        // An accepted spell sends no message.
        assertTrue(PortUtil.MESSAGES.isEmpty());
    }

    @Test
    void spellWithCastMethodIsRefusedOnBladeAndWand() {
        for (Item item : List.of(ModItems.VIOLETGOLD_BLADE.get(), ModItems.VIOLETGOLD_WAND.get())) {
            PortUtil.MESSAGES.clear();
            // A TOUCH glyph supplied in front of Harm leaves the stored spell empty. It also sends
            // one "ars_nouveau.sword.invalid" message to the scribing player.
            assertEquals(List.of(), stored(TestHost.scribed(item, TOUCH, HARM)));
            assertEquals(1, PortUtil.MESSAGES.size());
            assertSame(TestHost.server(), PortUtil.MESSAGES.get(0).player());
            assertEquals("ars_nouveau.sword.invalid", PortUtil.MESSAGES.get(0).message().getString());
        }
    }

    @Test
    void bladeHitCastsItsSpellAtHalfTheNetCost() {
        ServerPlayer player = TestHost.server();
        ItemStack blade = TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), HARM);
        player.getInventory().setItem(0, blade);
        // In the main hand the blade gives attack damage 1 + 13, attack speed 4 - 2.4 = 1.6,
        // interaction reach 3 + 5 and spell damage bonus 4.
        assertEquals(1 + 13, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(4 - 2.4, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);
        assertEquals(3 + 5, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE));
        assertEquals(4, player.getAttributeValue(PerkAttributes.SPELL_DAMAGE_BONUS));
        assertEquals(6000, blade.getMaxDamage());
        ManaData mana = mana(player, 100);
        Zombie zombie = TestHost.zombie(1.5, 64, 0.5);
        player.attack(zombie);
        // The zombie loses exactly the 14 of the attack damage. Only one spell cast is recorded,
        // carrying the blade's full stored spell, with the zombie as target and the player as
        // caster.
        assertEquals(20 - 14, zombie.getHealth());
        assertEquals(1, SpellResolver.CASTS.size());
        SpellResolver.Cast cast = SpellResolver.CASTS.get(0);
        assertEquals(stored(blade), cast.spell().unsafeList());
        assertSame(zombie, cast.target());
        assertSame(player, cast.caster());
        assertEquals(100 - 12, mana.getMana()); // (80 - 55) * 0.5 = 12.5, truncated
    }

    @Test
    void bladeModifiersApplyOnlyInTheMainHand() {
        // Slot 40 is the off hand, and there the blade adds neither attack damage nor spell
        // damage.
        TestHost.server().getInventory().setItem(40, new ItemStack(ModItems.VIOLETGOLD_BLADE.get()));
        assertEquals(1, TestHost.server().getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(0, TestHost.server().getAttributeValue(PerkAttributes.SPELL_DAMAGE_BONUS));
    }

    @Test
    void nonPlayerCasterCastsWithoutMana() {
        ItemStack blade = TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), HARM);
        Zombie attacker = TestHost.zombie(1.5, 64, 0.5), target = TestHost.zombie(1.5, 64, 0.5);
        // Calling hurtEnemy with a zombie as the attacker still records a cast, with the zombie as
        // caster, even though it holds no mana.
        blade.getItem().hurtEnemy(blade, target, attacker);
        assertEquals(1, SpellResolver.CASTS.size());
        assertSame(target, SpellResolver.CASTS.get(0).target());
        assertSame(attacker, SpellResolver.CASTS.get(0).caster());
    }

    @Test
    void ringAndAmuletWornAsCurios() {
        ServerPlayer player = TestHost.server();
        ManaData mana = mana(player, 100);
        CuriosUtil.getWorn(player).add(new ItemStack(ModItems.VIOLETGOLD_RING_OF_DISCOUNT.get()));
        // The ring adds 25 max mana and 2 regen.
        assertEquals(100 + 25, mana.getMaxMana());
        assertEquals(5 + 2, mana.getManaRegen());
        player.getInventory().setItem(0, TestHost.scribed(ModItems.VIOLETGOLD_BLADE.get(), HARM, HARM, HARM, HARM));
        player.attack(TestHost.zombie(1.5, 64, 0.5));
        // With four Harm glyphs the cost is 155 less the same 55 as in the one-glyph case, less a
        // further 35 with the ring worn.
        assertEquals(100 - 32, mana.getMana()); // (155 - 55 - 35) * 0.5 = 32.5, truncated
        CuriosUtil.getWorn(player).add(new ItemStack(ModItems.VIOLETGOLD_AMULET.get()));
        // The amulet adds another 100 max mana and 6 regen.
        assertEquals(100 + 25 + 100, mana.getMaxMana());
        assertEquals(5 + 2 + 6, mana.getManaRegen());
    }
}
