// Stand-in for the Radaee PDF library's page: rendering draws nothing.
package com.radaee.pdf;

public class Page {
    public void RenderPrePare(int dib) {
    }

    public void Render(int dib, Matrix matrix) {
    }

    public void Close() {
    }
}
