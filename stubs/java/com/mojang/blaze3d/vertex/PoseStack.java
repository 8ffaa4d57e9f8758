// Stand-in for Blaze3D's pose stack: only what the mod and the launcher call.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A stack of 3D transforms for world drawing, starting at the identity. */
public class PoseStack {
    private final ArrayDeque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /** Where the current transform puts the origin. */
    public Vector3f translation() {
        return stack.peek().getTranslation(new Vector3f());
    }

    /** The current scale along x. */
    public float scale() {
        return stack.peek().getScale(new Vector3f()).x;
    }
}
