package com.syralio.free.model;

public class MenuDTO {
    public String name;
    public int image;


    /**
     * The bitmap argument is an int and is stored as image.
     */
    public MenuDTO(String name, int bitmap) {
        super();
        this.image = bitmap;
        this.name = name;
    }

}
