/*
 * Represents a position, rotation and scale and maps points between local and parent space by
 * applying them in the order scale, rotate, translate, with the inverse undoing them in reverse.
 * Transforms compose with multiply, invert, interpolate, and convert to and from a 16-slot array
 * whose translation sits in slots 12 to 14. The constructors build new vector and quaternion
 * objects rather than keeping the ones passed in, but the fields are public and the setters write
 * into the existing objects.
 */
package selrivel.severalphysics.vector;

public class Transform {

    public Vector3 position;
    public Quaternion rotation;
    public Vector3 scale;

    public Transform() {
        this.position = new Vector3();
        // Copy so that mutating this transform's rotation never alters the shared identity
        this.rotation = new Quaternion(Quaternion.IDENTITY.x, Quaternion.IDENTITY.y, Quaternion.IDENTITY.z, Quaternion.IDENTITY.w);
        this.scale = new Vector3(1, 1, 1);
    }

    public Transform(Vector3 position, Quaternion rotation, Vector3 scale) {
        // New objects are built here, so later changes to the caller's arguments do not reach this
        // transform through these fields.
        this.position = new Vector3(position);
        this.rotation = new Quaternion(rotation.x, rotation.y, rotation.z, rotation.w);
        this.scale = new Vector3(scale);
    }

    public Transform(Transform other) {
        this.position = new Vector3(other.position);
        this.rotation = new Quaternion(other.rotation.x, other.rotation.y, other.rotation.z, other.rotation.w);
        this.scale = new Vector3(other.scale);
    }

    public Vector3 transformPoint(Vector3 point) {
        // Scale first, then rotate, then translate; inverseTransformPoint applies the opposite
        // steps in reverse order.
        Vector3 scaled = point.multiply(scale);

        Vector3 rotated = rotation.rotateVector(scaled);

        return rotated.add(position);
    }

    public Vector3 inverseTransformPoint(Vector3 point) {

        Vector3 translated = point.subtract(position);

        // The conjugate acts as the inverse rotation only when the quaternion has unit length.
        Vector3 rotated = rotation.conjugate().rotateVector(translated);

        return rotated.divide(scale);
    }

    /**
     * Directions use rotation alone; position and scale are not applied.
     */
    public Vector3 transformDirection(Vector3 direction) {
        return rotation.rotateVector(direction);
    }

    public Vector3 inverseTransformDirection(Vector3 direction) {
        return rotation.conjugate().rotateVector(direction);
    }

    public Transform multiply(Transform other) {
        Transform result = new Transform();

        // The other transform's position is mapped through this whole transform, so this scale,
        // rotation and position all affect where it lands.
        result.position = this.transformPoint(other.position);

        // This rotation is the left operand and the other's the right, the same order used for
        // composing parent and child.
        result.rotation = this.rotation.multiply(other.rotation);

        result.scale = this.scale.multiply(other.scale);

        return result;
    }

    public Transform inverse() {
        Transform result = new Transform();

        result.rotation = rotation.conjugate();

        // Per-axis reciprocal, e.g. a scale of (2, 4, 1) becomes (0.5, 0.25, 1).
        result.scale = new Vector3(1/scale.x, 1/scale.y, 1/scale.z);

        // The negated position is rotated by the inverse rotation, then multiplied by the
        // reciprocal scale.
        result.position = result.rotation.rotateVector(position.negate()).multiply(result.scale);

        return result;
    }

    /**
     * Uses entries 0 to 14 of the rotation's array, scaling the basis triples 0-2, 4-6 and 8-10 by
     * the x, y and z scales.
     */
    public double[] toMatrix() {
        double[] rotMatrix = rotation.toMatrix();

        rotMatrix[0] *= scale.x;
        rotMatrix[1] *= scale.x;
        rotMatrix[2] *= scale.x;

        rotMatrix[4] *= scale.y;
        rotMatrix[5] *= scale.y;
        rotMatrix[6] *= scale.y;

        rotMatrix[8] *= scale.z;
        rotMatrix[9] *= scale.z;
        rotMatrix[10] *= scale.z;

        // Translation goes in slots 12 to 14, where fromMatrix reads it back; every other slot
        // keeps the value the rotation array gave it.
        rotMatrix[12] = position.x;
        rotMatrix[13] = position.y;
        rotMatrix[14] = position.z;

        return rotMatrix;
    }

    public static Transform fromMatrix(double[] matrix) {
        Transform transform = new Transform();

        transform.position = new Vector3(matrix[12], matrix[13], matrix[14]);

        // Each scale is the length of its basis triple, so it is never negative.
        double sx = new Vector3(matrix[0], matrix[1], matrix[2]).length();
        double sy = new Vector3(matrix[4], matrix[5], matrix[6]).length();
        double sz = new Vector3(matrix[8], matrix[9], matrix[10]).length();

        transform.scale = new Vector3(sx, sy, sz);

        // With any zero scale the rotation stays the identity set by the constructor, since the
        // basis triples cannot be normalized.
        if (sx != 0 && sy != 0 && sz != 0) {
            double invSx = 1.0 / sx;
            double invSy = 1.0 / sy;
            double invSz = 1.0 / sz;

            double m00 = matrix[0] * invSx;
            double m01 = matrix[1] * invSx;
            double m02 = matrix[2] * invSx;
            double m10 = matrix[4] * invSy;
            double m11 = matrix[5] * invSy;
            double m12 = matrix[6] * invSy;
            double m20 = matrix[8] * invSz;
            double m21 = matrix[9] * invSz;
            double m22 = matrix[10] * invSz;

            // Rotation matrix to quaternion, branching on the largest diagonal term for stability
            double trace = m00 + m11 + m22;
            // E.g. an unscaled identity matrix gives trace 3, so s = 0.5 / 2 = 0.25, w = 1, and x,
            // y and z are 0.
            if (trace > 0) {
                double s = 0.5 / Math.sqrt(trace + 1.0);
                transform.rotation.w = 0.25 / s;
                transform.rotation.x = (m12 - m21) * s;
                transform.rotation.y = (m20 - m02) * s;
                transform.rotation.z = (m01 - m10) * s;
            } else if (m00 > m11 && m00 > m22) {
                double s = 2.0 * Math.sqrt(1.0 + m00 - m11 - m22);
                transform.rotation.w = (m12 - m21) / s;
                transform.rotation.x = 0.25 * s;
                transform.rotation.y = (m01 + m10) / s;
                transform.rotation.z = (m02 + m20) / s;
            } else if (m11 > m22) {
                double s = 2.0 * Math.sqrt(1.0 + m11 - m00 - m22);
                transform.rotation.w = (m20 - m02) / s;
                transform.rotation.x = (m01 + m10) / s;
                transform.rotation.y = 0.25 * s;
                transform.rotation.z = (m12 + m21) / s;
            } else {
                double s = 2.0 * Math.sqrt(1.0 + m22 - m00 - m11);
                transform.rotation.w = (m01 - m10) / s;
                transform.rotation.x = (m02 + m20) / s;
                transform.rotation.y = (m12 + m21) / s;
                transform.rotation.z = 0.25 * s;
            }
        }

        return transform;
    }

    /**
     * Position and scale interpolate linearly and rotation by slerp; alpha is passed to each part
     * unchanged, with no clamping here.
     */
    public Transform lerp(Transform target, double alpha) {
        Transform result = new Transform();

        result.position = this.position.lerp(target.position, alpha);

        result.rotation = this.rotation.slerp(target.rotation, alpha);

        result.scale = this.scale.lerp(target.scale, alpha);

        return result;
    }

    public void setPosition(double x, double y, double z) {
        position.set(x, y, z);
    }

    /**
     * Components are stored as given with no normalization here.
     */
    public void setRotation(double x, double y, double z, double w) {
        rotation.x = x;
        rotation.y = y;
        rotation.z = z;
        rotation.w = w;
    }

    public void setScale(double x, double y, double z) {
        scale.set(x, y, z);
    }

    /**
     * One shared instance with public fields, so any change made to it is seen by every holder of
     * IDENTITY.
     */
    public static final Transform IDENTITY = new Transform();
}
