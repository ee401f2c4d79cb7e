/*
 * Holds one integer resource id, abc_vector_test, in a public static, non-final field.
 */
package app.vectors;

public abstract class TestResources {
    public static int abc_vector_test = 2131230857;
}
