// Stand-in for Ars Nouveau's client config: whether spells show as glyph images in tooltips (default true).
package com.hollingsworth.arsnouveau.setup.config;

import java.util.concurrent.atomic.AtomicBoolean;

public class Config {
    public static final AtomicBoolean GLYPH_TOOLTIPS = new AtomicBoolean(true);
}
