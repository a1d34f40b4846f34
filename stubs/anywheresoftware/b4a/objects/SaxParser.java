// Stand-in for the B4A XmlSax library's SaxParser: only its initialization is used.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class SaxParser {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }
}
