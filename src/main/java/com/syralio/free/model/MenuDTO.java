/*
 * Pairs a display name with a drawable resource id, both set once by the constructor.
 */
package com.syralio.free.model;

public class MenuDTO {
    public String name;
    public int image;


    public MenuDTO(String name, int image) {
        super();
        this.image = image;
        this.name = name;
    }

}
