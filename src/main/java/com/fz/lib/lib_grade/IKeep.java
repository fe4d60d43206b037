/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.fz.lib.lib_grade;

public interface IKeep {
}
