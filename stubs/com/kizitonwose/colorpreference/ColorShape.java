// Stand-in for the unavailable library com.kizitonwose.colorpreference (ColorShape): the swatch shape.
package com.kizitonwose.colorpreference;

public enum ColorShape {
    SQUARE, CIRCLE
}
