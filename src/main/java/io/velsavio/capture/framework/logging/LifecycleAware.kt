package io.velsavio.capture.framework.logging

/**
 * Marks the classes whose lifecycle calls are logged under the tag [tagFor] gives them.
 */
interface LifecycleAware
