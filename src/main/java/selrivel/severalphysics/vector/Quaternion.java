/*
 * Rotation math on quaternions of doubles: the Hamilton product composes rotations and the
 * conjugate inverts them. The class also rotates Vector3s, interpolates spherically and converts
 * to a 4x4 matrix. The fields are public and mutable, but every method returns a new object and
 * leaves this one unchanged. rotateVector and toMatrix give a proper rotation only when the
 * quaternion has length 1.
 */
package selrivel.severalphysics.vector;

public class Quaternion {

    /**
     * x, y and z form the vector part and w the scalar part, so w = 1 with a zero vector part
     * means no rotation.
     */
    public static final Quaternion IDENTITY = new Quaternion(0, 0, 0, 1);

    public double x;
    public double y;
    public double z;
    public double w;

    public Quaternion(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    // Hamilton product: the result rotates by other, then by this
    public Quaternion multiply(Quaternion other) {
        return new Quaternion(
                w * other.x + x * other.w + y * other.z - z * other.y,
                w * other.y - x * other.z + y * other.w + z * other.x,
                w * other.z + x * other.y - y * other.x + z * other.w,
                w * other.w - x * other.x - y * other.y - z * other.z);
    }

    public Quaternion conjugate() {
        return new Quaternion(-x, -y, -z, w);
    }

    public Vector3 rotateVector(Vector3 v) {
        // v + w * t + q x t, with t = 2 * (q x v)
        double tx = 2 * (y * v.z - z * v.y);
        double ty = 2 * (z * v.x - x * v.z);
        double tz = 2 * (x * v.y - y * v.x);
        return new Vector3(
                v.x + w * tx + y * tz - z * ty,
                v.y + w * ty + z * tx - x * tz,
                v.z + w * tz + x * ty - y * tx);
    }

    /**
     * Example: from IDENTITY to (0, 0, 0.7071, 0.7071) at alpha 0.5 gives dot 0.7071 and angle
     * π/4. Both weights are then sin(π/8)/sin(π/4) ≈ 0.5412, which gives (0, 0, 0.3827, 0.9239), a
     * 45° turn about z.
     */
    public Quaternion slerp(Quaternion target, double alpha) {
        double dot = x * target.x + y * target.y + z * target.z + w * target.w;
        // Take the shorter way round
        double sign = dot < 0 ? -1 : 1;
        dot *= sign;
        double from = 1 - alpha;
        double to = alpha * sign;
        // Below this threshold the true slerp weights are used. Near 1 the sine of the angle nears
        // zero, so the linear weights set above are kept and the renormalisation below restores
        // unit length.
        if (dot < 0.9995) {
            double angle = Math.acos(dot);
            double sin = Math.sin(angle);
            from = Math.sin((1 - alpha) * angle) / sin;
            to = Math.sin(alpha * angle) / sin * sign;
        }
        Quaternion result = new Quaternion(
                x * from + target.x * to, y * from + target.y * to, z * from + target.z * to, w * from + target.w * to);
        double length = Math.sqrt(result.x * result.x + result.y * result.y + result.z * result.z + result.w * result.w);
        return new Quaternion(result.x / length, result.y / length, result.z / length, result.w / length);
    }

    // Rotation matrix in column-major order: row r, column c at index 4 * c + r
    public double[] toMatrix() {
        return new double[] {
                1 - 2 * (y * y + z * z), 2 * (x * y + z * w), 2 * (x * z - y * w), 0,
                2 * (x * y - z * w), 1 - 2 * (x * x + z * z), 2 * (y * z + x * w), 0,
                2 * (x * z + y * w), 2 * (y * z - x * w), 1 - 2 * (x * x + y * y), 0,
                0, 0, 0, 1};
    }
}
