package mapwork.swift.draw2d;

// a font handed on to the native engine
public class Font {
}
