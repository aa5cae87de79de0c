// Stand-in (stubs/) for Glide's RequestOptions under its shrunk name: keeps the transformation.
package g4;

import a4.i_2;

public class e_2 {
    public i_2 transformation;

    public e_2 o(i_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    public e_2 i() {
        return this;
    }

    public e_2 e() {
        return this;
    }
}
