package params

/**
 * Sealed root of the parameter types, so its subclasses must be declared in this package and
 * module.
 */
sealed class ParamsBase {

}
