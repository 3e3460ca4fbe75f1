// Stand-in for the Radaee PDF library's render matrix (scale and offset).
package com.radaee.pdf;

public class Matrix {
    public Matrix(float scaleX, float scaleY, float x0, float y0) {
    }

    public void Destroy() {
    }
}
