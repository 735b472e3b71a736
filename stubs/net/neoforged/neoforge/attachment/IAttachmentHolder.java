// Stand-in for NeoForge's IAttachmentHolder: an object (an entity here) that carries data attachments.
package net.neoforged.neoforge.attachment;

public interface IAttachmentHolder {
}
