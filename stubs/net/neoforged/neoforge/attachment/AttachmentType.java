// Stand-in for NeoForge's AttachmentType: how to create the value an attachment holder carries for this type.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * build hands over only the factory: no serializer can be set here, so attached values are never
 * saved with their holder, unlike NeoForge when serialize is set.
 */
public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> factory;

    private AttachmentType(Function<IAttachmentHolder, T> factory) {
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> factory) {
        return new Builder<>(factory);
    }

    public static <T> Builder<T> builder(Supplier<T> factory) {
        return new Builder<>(holder -> factory.get());
    }

    public T create(IAttachmentHolder holder) {
        return factory.apply(holder);
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> factory;

        private Builder(Function<IAttachmentHolder, T> factory) {
            this.factory = factory;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(factory);
        }
    }
}
