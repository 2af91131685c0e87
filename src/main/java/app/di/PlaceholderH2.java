/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package app.di;

public abstract class PlaceholderH2 {

}
