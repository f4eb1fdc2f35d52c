package com.sollevik.dxsszl.bean;

/**
 * An article column: only its name is shown, as a page title.
 */
public class Articlec {
    private String name;

    /**
     * Nothing in this class writes name, so a new instance returns null.
     */
    public String getName() {
        return name;
    }
}
