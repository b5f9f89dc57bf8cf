/*
 * Holds one category: a numeric id, an English label and a drawable resource id, filled in by
 * CategoryProvider.
 */
package com.syralio.free.model;

public class CategoryDTO {
    public int id;
    public String english;
    public int image;

    public CategoryDTO() {
        super();
    }

    public CategoryDTO(int id, String english, int image) {
        this.id = id;
        this.english = english;
        this.image = image;
    }
}
