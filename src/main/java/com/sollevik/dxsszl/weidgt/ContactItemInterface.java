package com.sollevik.dxsszl.weidgt;

/**
 * A row of a contact-style list: the text that it shows.
 */
public interface ContactItemInterface {
    String getDisplayInfo();
}
