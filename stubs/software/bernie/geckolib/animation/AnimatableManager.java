// Stand-in for GeckoLib's AnimatableManager: asks the animatable for its controllers once and keeps them.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager {
    public record ControllerRegistrar(List<Object> controllers) {}

    private final List<Object> controllers = new ArrayList<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(controllers));
    }
}
