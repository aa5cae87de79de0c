// Stand-in (stubs/) for Glide's RequestOptions under its shrunk name: keeps the transformation and two option switches.
package g4;

import a4.i_2;

public class e_2 {
    public i_2 transformation;
    public boolean optionI;
    public boolean optionE;

    public e_2 o(i_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    public e_2 i() {
        optionI = true;
        return this;
    }

    public e_2 e() {
        optionE = true;
        return this;
    }
}
