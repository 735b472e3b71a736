// Stand-in for Ars Nouveau's AttachmentsRegistry: the per-entity mana attachment.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.common.capability.ManaData;
import java.util.function.Supplier;
import net.neoforged.neoforge.attachment.AttachmentType;

public class AttachmentsRegistry {
    /**
     * Not registered with NeoForge, unlike Ars Nouveau's attachment, which is a registry entry.
     */
    private static final AttachmentType<ManaData> MANA = AttachmentType.builder(ManaData::new).build();
    public static final Supplier<AttachmentType<ManaData>> MANA_ATTACHMENT = () -> MANA;
}
