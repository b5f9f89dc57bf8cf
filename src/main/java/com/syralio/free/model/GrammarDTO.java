/*
 * Holds one grammar point. Its id, name and int favourite value can be read and written, while
 * type, category and level can only be set.
 */
package com.syralio.free.model;

public class GrammarDTO {
    private String id;
    private String name;
    private String type;
    private String category;
    private String level;
    private int favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
