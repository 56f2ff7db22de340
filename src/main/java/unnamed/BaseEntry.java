/*
 * An abstract type with no members, for other types to extend.
 */
package unnamed;

public abstract class BaseEntry {
}
