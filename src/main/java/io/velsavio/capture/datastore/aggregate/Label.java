/*
 * Mutable holder for a single public text value, with no behaviour.
 */
package io.velsavio.capture.datastore.aggregate;

public final class Label {

    public String text;
}
