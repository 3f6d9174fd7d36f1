/*
 * Three-component double vector used by Quaternion. Its arithmetic methods return new vectors and
 * work component by component: multiply and divide are per axis, not dot or cross products.
 * Dividing by a zero component gives infinity or NaN, as Java doubles do. Of the methods, only set
 * changes the vector in place.
 */
package selrivel.severalphysics.vector;

public class Vector3 {

    public double x;
    public double y;
    public double z;

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vector3 other) {
        this(other.x, other.y, other.z);
    }

    public Vector3 add(Vector3 other) {
        return new Vector3(x + other.x, y + other.y, z + other.z);
    }

    public Vector3 subtract(Vector3 other) {
        return new Vector3(x - other.x, y - other.y, z - other.z);
    }

    public Vector3 multiply(Vector3 other) {
        return new Vector3(x * other.x, y * other.y, z * other.z);
    }

    public Vector3 divide(Vector3 other) {
        return new Vector3(x / other.x, y / other.y, z / other.z);
    }

    public Vector3 negate() {
        return new Vector3(-x, -y, -z);
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * alpha 0 gives this vector and 1 gives target; values outside 0..1 extrapolate along the same
     * line.
     */
    public Vector3 lerp(Vector3 target, double alpha) {
        return new Vector3(x + (target.x - x) * alpha, y + (target.y - y) * alpha, z + (target.z - z) * alpha);
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
