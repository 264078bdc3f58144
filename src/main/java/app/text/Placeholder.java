/*
 * An empty final class with no members, state or behavior.
 */
package app.text;

public final class Placeholder {}
