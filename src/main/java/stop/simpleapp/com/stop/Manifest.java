/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package stop.simpleapp.com.stop;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "stop.simpleapp.com.stop.permission.C2D_MESSAGE";
    }
}
