/*
 * The kinds of point symbol that GetType reports; Font is the only one.
 */
package mapwork.swift.draw2d;

public enum PointSymbolType {
	Font
}
