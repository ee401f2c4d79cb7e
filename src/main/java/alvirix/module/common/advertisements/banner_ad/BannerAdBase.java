/*
 * Declares an empty abstract base type with no fields or methods.
 */
package alvirix.module.common.advertisements.banner_ad;

public abstract class BannerAdBase {
}
