/*
 * Tests Transform, a position, quaternion rotation and scale, by mapping one fixed point. The
 * checks cover round trips through inverse operations, composition, 4x4 matrix conversion and
 * halfway interpolation. Results are compared with a tolerance of 1e-9 per component.
 */
package selrivel.severalphysics.vector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransformTest {

    private static final Vector3 POINT = new Vector3(1.5, -2, 0.25);

    /**
     * Builds the rotation of the given degrees about the axis, with the scalar part last. Every
     * call passes a unit axis, so the quaternion is unit length; for example, 90 degrees about z
     * gives (0, 0, 0.7071, 0.7071).
     */
    private static Quaternion turn(double degrees, double ax, double ay, double az) {
        double half = Math.toRadians(degrees) / 2;
        return new Quaternion(ax * Math.sin(half), ay * Math.sin(half), az * Math.sin(half), Math.cos(half));
    }

    private static void assertVector(Vector3 expected, Vector3 actual) {
        assertEquals(expected.x, actual.x, 1e-9);
        assertEquals(expected.y, actual.y, 1e-9);
        assertEquals(expected.z, actual.z, 1e-9);
    }

    @Test
    public void pointsComposeAndInvert() {
        Transform a = new Transform(new Vector3(1, 2, 3), turn(40, 0, 0, 1), new Vector3(2, 2, 2));
        Transform b = new Transform(new Vector3(-4, 0.5, 1), turn(70, 1, 0, 0), new Vector3(1, 3, 0.5));

        assertVector(POINT, b.inverseTransformPoint(b.transformPoint(POINT)));
        // Mapping through a.multiply(b) must equal applying b first and then a.
        assertVector(a.transformPoint(b.transformPoint(POINT)), a.multiply(b).transformPoint(POINT));
        // inverse() is checked only on a, whose scale (2, 2, 2) is uniform.
        assertVector(POINT, a.inverse().transformPoint(a.transformPoint(POINT)));
    }

    @Test
    public void matrixMapsPointsAndComesBackInEachBranch() {
        // Trace 1 + 2cos(theta) is 1 for the 90 degree turn and about -0.73 for the 150 degree
        // ones, whose largest diagonal entry lies on x, y and z in turn.
        Quaternion[] rotations = {turn(90, 0, 0, 1), turn(150, 1, 0, 0), turn(150, 0, 1, 0), turn(150, 0, 0, 1)};
        for (Quaternion rotation : rotations) {
            Transform transform = new Transform(new Vector3(3, -1, 2), rotation, new Vector3(1, 2, 3));
            // The matrix is column-major: translation sits in m[12] to m[14], and row i of the
            // linear part is m[i], m[4+i], m[8+i].
            double[] m = transform.toMatrix();
            assertVector(transform.transformPoint(POINT), new Vector3(
                    m[0] * POINT.x + m[4] * POINT.y + m[8] * POINT.z + m[12],
                    m[1] * POINT.x + m[5] * POINT.y + m[9] * POINT.z + m[13],
                    m[2] * POINT.x + m[6] * POINT.y + m[10] * POINT.z + m[14]));

            Transform back = Transform.fromMatrix(m);
            assertVector(transform.position, back.position);
            assertVector(transform.scale, back.scale);
            // Mapped points are compared instead of quaternions, because q and -q describe the
            // same rotation.
            assertVector(transform.transformPoint(POINT), back.transformPoint(POINT));
        }
    }

    @Test
    public void lerpHalfwayMeetsInTheMiddle() {
        // Halfway values of (1, 2, -3) and scale 2 show the default transform has position zero
        // and scale (1, 1, 1).
        Transform from = new Transform();
        Transform to = new Transform(new Vector3(2, 4, -6), turn(90, 0, 0, 1), new Vector3(3, 3, 3));
        Transform half = from.lerp(to, 0.5);

        assertVector(new Vector3(1, 2, -3), half.position);
        assertVector(new Vector3(2, 2, 2), half.scale);
        // Half of a 90 degree z turn is 45 degrees, which sends the x axis to (cos 45, sin 45, 0).
        assertVector(new Vector3(Math.sqrt(0.5), Math.sqrt(0.5), 0), half.rotation.rotateVector(new Vector3(1, 0, 0)));
    }
}
