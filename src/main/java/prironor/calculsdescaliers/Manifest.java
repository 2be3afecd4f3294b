/*
 * Exposes the package-qualified name of the app's C2D_MESSAGE permission as a string constant.
 */
package prironor.calculsdescaliers;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "prironor.calculsdescaliers.permission.C2D_MESSAGE";
    }
}
