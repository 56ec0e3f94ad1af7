/*
 * Empty common superclass with no members of its own.
 */
package io.velsavio.capture.framework;

public abstract class BaseObject {
}
