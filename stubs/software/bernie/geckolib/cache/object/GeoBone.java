// Stand-in for GeckoLib's GeoBone: a named bone of a model with its rotation in radians.
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public class GeoBone {
    private final String name;
    private final Vector3f rotation = new Vector3f();

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Vector3f getRotation() {
        return new Vector3f(rotation);
    }

    public void setRotY(float value) {
        rotation.y = value;
    }
}
