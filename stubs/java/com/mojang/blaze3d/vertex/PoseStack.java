// Stand-in for Blaze3D's pose stack: only what the mod and the launcher call.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A stack of 3D transforms for world drawing; starts at the identity. */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /** Saves the current transform so {@link #popPose} can return to it. */
    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** Returns to the transform saved by the matching {@link #pushPose}. */
    public void popPose() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose");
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

    /** The current transform, live. */
    public Matrix4f pose() {
        return stack.peek();
    }

    /** Where the current transform puts the origin. */
    public Vector3f translation() {
        return stack.peek().getTranslation(new Vector3f());
    }

    /** The current scale along x; rotations do not change it. */
    public float scale() {
        return stack.peek().getScale(new Vector3f()).x;
    }
}
