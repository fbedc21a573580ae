/*
 * An empty final class with no fields, constructors or methods of its own, so it carries no state
 * or behavior.
 */
package com.fenreria.sdk;

public final class EmptyMarker {
}
